package com.torralio.entity;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.torralio.level.GameScene;
import com.torralio.manager.GameContext;

/**
 * The player: an animated sprite on a Box2D body that runs, jumps from the ground, grows with power-ups, shrinks or
 * dies when it is hurt, and can ride a balloon until it jumps off.
 */
public class Player extends org.andengine.c.e.a_2 {
    /** the user data of the sensor under the player's feet */
    public static final String FOOT = "foot";
    /** speeds in metres a second */
    private static final float RUN_SPEED = 6;
    private static final float JUMP_SPEED = 20;
    private static final float BOUNCE_SPEED = 8;
    /** seconds in which a hurt player cannot be hurt again */
    private static final float HURT_PAUSE = 1;

    public final Body body;
    public boolean dead;
    public boolean levelComplete;
    public int powerLevel;
    public int scoreMultiplier = 1;
    /** the store's shield, which takes the first hurt of the level */
    public boolean shield;
    /** what the feet stand on */
    public int footContacts;
    private final GameScene gameScene;
    private float direction;
    private float hurtPause;
    private org.andengine.c.e.e balloon;
    private float ropeLength;
    private float stiffness;
    private float damping;

    public Player(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom,
            org.andengine.d.a.a.e physicsWorld, GameScene gameScene) {
        super(x, y, region, vbom);
        this.gameScene = gameScene;
        // the body is a pixel smaller than the sprite on each side, so that what the player stands on or pushes
        // against touches the sprite
        body = org.andengine.d.a.a.d.createBoxBody(physicsWorld, x, y, B() - 2, D() - 2, BodyDef.BodyType.DynamicBody,
                org.andengine.d.a.a.d.a(1, 0, 0, false, GameScene.PLAYER, (short) (GameScene.GROUND | GameScene.BLOCK)));
        body.setUserData(this);
        FixtureDef foot = org.andengine.d.a.a.d.a(0, 0, 0, true, GameScene.PLAYER,
                (short) (GameScene.GROUND | GameScene.BLOCK));
        PolygonShape footShape = new PolygonShape();
        float ratio = org.andengine.d.a.a.e.PIXEL_TO_METER_RATIO;
        footShape.setAsBox(B() * 0.4f / ratio, 4 / ratio, new Vector2(0, -(D() / 2 - 1) / ratio), 0);
        foot.shape = footShape;
        body.createFixture(foot).setUserData(FOOT);
        footShape.dispose();
        physicsWorld.registerPhysicsConnector(new org.andengine.d.a.a.b(this, body));
    }

    /** Runs left (-1) or right (1) until stop(). */
    public void run(float direction) {
        this.direction = direction;
    }

    public void stop() {
        direction = 0;
    }

    public boolean isOnGround() {
        return footContacts > 0;
    }

    /** Jumps from the ground, or lets go of the balloon it rides. */
    public void jump() {
        if (balloon != null) {
            balloon = null;
        } else if (isOnGround()) {
            body.setLinearVelocity(body.getLinearVelocity().x, JUMP_SPEED);
            GameContext context = GameContext.getInstance();
            if (context.jumpSound != null) {
                context.jumpSound.e();
            }
        }
    }

    /** A small hop, as after landing on an enemy or taking a star. */
    public void bounce() {
        body.setLinearVelocity(body.getLinearVelocity().x, BOUNCE_SPEED);
    }

    /** 0 is small, 1 big and 2 powered; each shows its own tile. */
    public void setPowerLevel(int level) {
        powerLevel = level;
        aM = Math.min(level, ad() - 1);
    }

    /** A power-up raises the bonus the player earns for a beaten boss. */
    public void onCollect() {
        scoreMultiplier++;
    }

    /** Hangs the player under the balloon on a spring rope. */
    public void attachBalloon(org.andengine.c.e.e balloon, float ropeLength, float stiffness, float damping) {
        this.balloon = balloon;
        this.ropeLength = ropeLength;
        this.stiffness = stiffness;
        this.damping = damping;
    }

    /** Shrinks a grown player; a small one dies and the level ends. A shield takes the hurt instead. */
    public void hurt() {
        if (dead || levelComplete || hurtPause > 0) {
            return;
        }
        if (shield) {
            shield = false;
            hurtPause = HURT_PAUSE;
        } else if (powerLevel > 0) {
            setPowerLevel(powerLevel - 1);
            hurtPause = HURT_PAUSE;
            GameContext context = GameContext.getInstance();
            if (context.playerDecreaseSound != null) {
                context.playerDecreaseSound.e();
            }
        } else {
            gameScene.endLevel(true, true);
        }
    }

    @Override
    protected void a(float secondsElapsed) {
        super.a(secondsElapsed);
        hurtPause = Math.max(0, hurtPause - secondsElapsed);
        Vector2 velocity = body.getLinearVelocity();
        if (dead || levelComplete) {
            body.setLinearVelocity(0, velocity.y);
        } else if (balloon != null) {
            float ratio = org.andengine.d.a.a.e.PIXEL_TO_METER_RATIO;
            float dx = (balloon.z() - z()) / ratio;
            float dy = (balloon.A() - ropeLength - A()) / ratio;
            body.setLinearVelocity(velocity.x + (stiffness * dx - damping * velocity.x) * secondsElapsed,
                    velocity.y + (stiffness * dy - damping * velocity.y) * secondsElapsed);
        } else {
            body.setLinearVelocity(direction * RUN_SPEED, velocity.y);
        }
        if (A() < -D()) {
            gameScene.endLevel(true, true);
        }
    }
}
