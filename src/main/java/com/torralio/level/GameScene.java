package com.torralio.level;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.torralio.base.BaseScene;
import com.torralio.entity.Enemy;
import com.torralio.entity.EntityListener;
import com.torralio.entity.PhysicsSprite;
import com.torralio.entity.Player;
import com.torralio.manager.GameContext;
import com.torralio.manager.SceneManager;
import com.torralio.scene.LevelCompleteScene;
import com.torralio.scene.ParallaxLayer;
import com.torralio.soku.main.R;

import java.io.IOException;
import java.util.ArrayList;

/**
 * A level, built from its TMX map: the ground, the hidden and item blocks, the traps, the shooters, the boss and the
 * exit, with the player, the HUD, the timer and the results panel. Holding the left quarter of the screen runs left,
 * holding the second quarter runs right, and a touch on the right half jumps.
 */
public final class GameScene extends BaseScene implements EntityListener {
    /** seconds to finish a level */
    static final int LEVEL_TIME = 200;
    /** how far the boss walks to the left of where it starts */
    private static final int BOSS_RANGE = 300;
    /** collision categories */
    public static final short GROUND = 0x0001;
    public static final short PLAYER = 0x0002;
    public static final short ITEM = 0x0004;
    public static final short BLOCK = 0x0080;
    private static final short ALL = (short) 0xFFFF;
    /** the enemies' shots are sensors that push nothing: they hit by overlapping */
    static final FixtureDef projectileFixture = org.andengine.d.a.a.d.a(0, 0, 0, true, ITEM, (short) 0);

    public Player player;
    public GameContext resources;
    /** the level's Box2D world */
    org.andengine.d.a.a.e physicsWorld;
    public org.andengine.b.a.a.a_2 hud;
    org.andengine.c.a_2 effectLayer;
    public org.andengine.c.f.b_2 timerText;
    private org.andengine.c.f.b_2 scoreText;
    private org.andengine.c.f.b_2 coinsText;
    private org.andengine.c.f.b_2 livesText;
    private org.andengine.c.e.e exit;
    public int timeLeft;
    public boolean paused;
    public int score;
    /** the player's coins: the saved balance and those found in this level */
    public int coinCount;
    public int lives;
    public int stars;
    public int bullets;
    public int currentLevel;
    public boolean bossKilled;
    public boolean finished;
    boolean shootingEnabled;
    /** a hidden block and an item block can each be found once a jump: the player's landing allows the next */
    boolean collectEnabled;
    boolean pickupsEnabled;
    boolean recycle;
    public LevelCompleteScene levelResults;
    ArrayList<Enemy> enemies;
    PhysicsSprite[][] blockGrid;
    public int blockCount;
    SharedPreferences prefs;
    float balloonRopeLength;
    float balloonStiffness;
    float balloonDamping;
    private int runPointer;

    @Override
    public void onLoadScene() {
        resources = gameContext;
        currentLevel = gameContext.currentLevel;
        lives = gameContext.lives;
        prefs = activity.getSharedPreferences("levels", Context.MODE_PRIVATE);
        bullets = prefs.getInt("bullets", 0);
        coinCount = activity.getSharedPreferences("play_games", Context.MODE_PRIVATE).getInt("coinsCollectedGP", 0);
        timeLeft = LEVEL_TIME;
        shootingEnabled = true;
        collectEnabled = true;
        pickupsEnabled = true;
        enemies = new ArrayList<>();
        balloonRopeLength = 100;
        balloonStiffness = 30;
        balloonDamping = 6;
        runPointer = -1;

        physicsWorld = new org.andengine.d.a.a.e(new Vector2(0, -25), false);
        physicsWorld.setContactListener(new FootContacts());
        a(physicsWorld);
        ParallaxLayer background = new ParallaxLayer(camera, 0);
        background.addTile(new ParallaxLayer.ParallaxTile(1,
                new org.andengine.c.e.e(600, 352, 1200, 704, resources.backgroundRegion, vbom)));
        c(background);
        effectLayer = new org.andengine.c.a_2();
        loadMap();
        c(player);
        c(effectLayer);
        camera.a(true);
        camera.p = player;
        createHud();
        levelResults = new LevelCompleteScene(vbom);
        a(new org.andengine.b.b.b.b(1, true, new HurryUpTimer(this)));

        resources.music = currentLevel % 10 == 0 ? resources.bossMusic : resources.world1Music;
        resources.musicEnabled = resources.music != null;
        if (resources.musicEnabled) {
            resources.music.l();
            resources.music.e();
        }
        gameContext.gameScene = this;
        gameContext.gameSceneDisposed = false;
        gameContext.inLevel = true;
    }

    /** Builds the level from the objects of its map, whose y runs down from the map's top. */
    private void loadMap() {
        org.andengine.d.b.m map;
        try {
            map = new org.andengine.d.b.c(activity.getAssets()).a("tmx/level" + currentLevel + ".tmx");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        int mapHeight = map.getTileRows() * map.getTileHeight();
        // the items bought with coins in the store
        SharedPreferences items = activity.getSharedPreferences("in_app_billing_prefs", Context.MODE_PRIVATE);
        blockGrid = new PhysicsSprite[map.getTileRows()][map.getTileColumns()];
        for (org.andengine.d.b.d object : map.getTMXObjects()) {
            float x = object.getX() + object.getWidth() / 2f;
            float y = mapHeight - object.getY() - object.getHeight() / 2f;
            int row = object.getY() / map.getTileHeight();
            int column = object.getX() / map.getTileWidth();
            switch (object.getType()) {
                case "player":
                    player = new Player(x, y, resources.playerRegion, vbom, physicsWorld, this);
                    player.setPowerLevel(items.getBoolean("flower", false) ? 2 : items.getBoolean("mushroom", false) ? 1 : 0);
                    player.shield = items.getBoolean("star", false);
                    break;
                case "ground":
                    org.andengine.c.e.e ground = new org.andengine.c.e.e(x, y, object.getWidth(), object.getHeight(),
                            resources.groundRegion, vbom);
                    org.andengine.d.a.a.d.createBoxBody(physicsWorld, ground, BodyDef.BodyType.StaticBody,
                            org.andengine.d.a.a.d.a(0, 0, 0, false, GROUND, ALL));
                    c(ground);
                    break;
                case "hidden":
                    CoinCollector hidden = new CoinCollector(this, x, y, resources.blockRegion, vbom, physicsWorld,
                            org.andengine.d.a.a.d.a(0, 0, 0, false, BLOCK, ALL), row, column, object);
                    hidden.b(items.getBoolean("hidden_block", false));
                    hidden.body.setActive(false);
                    c(hidden);
                    break;
                case "item":
                    c(new ItemPickup(this, x, y, resources.blockRegion, vbom, physicsWorld,
                            org.andengine.d.a.a.d.a(0, 0, 0, true, BLOCK, ALL), object));
                    break;
                case "trap":
                    TrapSprite trap = new TrapSprite(this, x, y, resources.trapRegion, vbom);
                    trap.body = org.andengine.d.a.a.d.createBoxBody(physicsWorld, trap, BodyDef.BodyType.StaticBody,
                            org.andengine.d.a.a.d.a(0, 0, 0, false, GROUND, ALL));
                    physicsWorld.registerPhysicsConnector(new org.andengine.d.a.a.b(trap, trap.body));
                    c(trap);
                    break;
                case "shooter":
                    c(new ShooterStage(this, x, y, resources.shooterRegion, vbom, physicsWorld,
                            BodyDef.BodyType.StaticBody, org.andengine.d.a.a.d.a(0, 0, 0, false, ITEM, GROUND), camera,
                            this, this));
                    break;
                case "boss":
                    c(new BossStage(this, x, y, resources.bossRegion, vbom, physicsWorld, BodyDef.BodyType.DynamicBody,
                            org.andengine.d.a.a.d.a(1, 0, 0, false, ITEM, GROUND), camera, BOSS_RANGE, this, this,
                            currentLevel / 10));
                    break;
                case "exit":
                    exit = new org.andengine.c.e.e(x, y, resources.exitRegion, vbom);
                    c(exit);
                    break;
                default:
                    break;
            }
        }
        camera.a(0, map.getTileColumns() * map.getTileWidth(), mapHeight);
    }

    /** The HUD: score, coins, lives, time, and the small button that opens the store. */
    private void createHud() {
        hud = new org.andengine.b.a.a.a_2();
        scoreText = hudText(150);
        coinsText = hudText(430);
        livesText = hudText(680);
        timerText = hudText(920);
        org.andengine.c.e.c storeButton = new org.andengine.c.e.c(1130, 660, resources.storeSmallButtonRegion, vbom) {
            @Override
            public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                if (pSceneTouchEvent.f() && !paused && !finished && !player.dead) {
                    openStore();
                } else if (pSceneTouchEvent.e() && resources.clickSound != null) {
                    resources.clickSound.e();
                }
                return true;
            }
        };
        hud.c(storeButton);
        hud.a(storeButton);
        camera.a(hud);
        addScore(0);
        updateCoins();
        updatePlayerState();
        timerText.a(activity.getString(R.string.time) + timeLeft);
    }

    private org.andengine.c.f.b_2 hudText(float x) {
        org.andengine.c.f.b_2 text = new org.andengine.c.f.b_2(x, 660, resources.font, "", vbom);
        text.g(0.6f);
        hud.c(text);
        return text;
    }

    /** Opens the store over the level; its back button closes it and brings the HUD and the music back. */
    private void openStore() {
        stopRunning();
        if (resources.music != null) {
            resources.music.f();
        }
        hud.c(-camera.j());
        a(new StoreScene(camera, gameContext, vbom, this, engine, true, (currentLevel - 1) / 20, null, false), false,
                true, true);
    }

    private void stopRunning() {
        player.stop();
        runPointer = -1;
    }

    @Override
    public boolean a(org.andengine.e.b.a_2 touchEvent) {
        if (super.a(touchEvent) || paused || finished || player.dead) {
            return true;
        }
        float x = touchEvent.a() - camera.getXMin();
        if (touchEvent.e() && x >= camera.i() / 2) {
            player.jump();
        } else if ((touchEvent.e() || touchEvent.g() && touchEvent.c() == runPointer) && x < camera.i() / 2) {
            runPointer = touchEvent.c();
            player.run(x < camera.i() / 4 ? -1 : 1);
        } else if ((touchEvent.f() || touchEvent.h()) && touchEvent.c() == runPointer) {
            stopRunning();
        }
        return true;
    }

    @Override
    protected void a(float secondsElapsed) {
        super.a(secondsElapsed);
        if (getChildScene() != null || finished || player.dead) {
            return;
        }
        if (player.isOnGround()) {
            collectEnabled = true;
            pickupsEnabled = true;
        }
        if (exit != null && player.a(exit)) {
            endLevel(false, false);
        }
    }

    /**
     * Ends the level once: reaching the exit shows the results; a death, which may cost a life, starts the level
     * again two seconds later while lives are left, and else shows the level select on the level's world.
     */
    public void endLevel(boolean died, boolean costsLife) {
        if (finished || player.dead) {
            return;
        }
        stopRunning();
        if (!died) {
            finished = true;
            player.levelComplete = true;
            if (resources.levelCompleteSound != null) {
                resources.levelCompleteSound.e();
            }
            levelResults.show(this, camera, currentLevel, score, timeLeft, coinCount, lives, stars, blockCount);
            return;
        }
        player.dead = true;
        if (costsLife) {
            lives--;
            resources.lives = lives;
            updatePlayerState();
        }
        if (resources.gameOverSound != null) {
            resources.gameOverSound.e();
        }
        // the next level or the level select comes in two seconds, from the engine, between two frames
        engine.a(new org.andengine.b.b.b.b(2, new org.andengine.b.b.b.a_2() {
            @Override
            public void a(org.andengine.b.b.b.b timerHandler) {
                engine.b(timerHandler);
                camera.a(0, 1200f, 704f);
                camera.p = null;
                camera.a(600f, 352f);
                disposeScene();
                gameContext.inLevel = false;
                if (lives > 0) {
                    SceneManager.getInstance().reloadGameScene(engine, currentLevel);
                } else {
                    GameContext.resetLevel();
                    gameContext.selectedWorld = (currentLevel - 1) / 20;
                    SceneManager.getInstance().loadLevelSelectScene(engine);
                }
            }
        }));
    }

    /** Stops the level and shows the pause panel over it. */
    public void pause() {
        if (finished) {
            return;
        }
        paused = true;
        stopRunning();
        if (resources.music != null) {
            resources.music.f();
        }
        hud.c(-camera.j());
        a(new PauseScene(camera, gameContext, vbom, this, engine, currentLevel, null), false, true, true);
    }

    /** The pause panel was closed: the level goes on. */
    public void resumeLevel() {
        paused = false;
    }

    /** The activity is in front again: the music of a running level plays on. */
    @Override
    public void resume() {
        if (!paused && resources.musicEnabled) {
            resources.music.g();
        }
    }

    @Override
    public void disposeScene() {
        gameContext.gameScene = null;
        gameContext.gameSceneDisposed = true;
        resources.musicEnabled = false;
        if (resources.music != null) {
            resources.music.l();
        }
        camera.a((org.andengine.b.a.a.a_2) null);
        // the world goes once the frame that disposed the level is over
        engine.a(new org.andengine.b.b.b.b(0, new org.andengine.b.b.b.a_2() {
            @Override
            public void a(org.andengine.b.b.b.b timerHandler) {
                engine.b(timerHandler);
                physicsWorld.dispose();
            }
        }));
        super.disposeScene();
    }

    @Override
    public void onBackKeyPressed() {
        if (!paused && !player.dead) {
            pause();
        }
    }

    @Override
    public int getSceneType() {
        return SceneManager.SceneType.SCENE_GAME;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void addScore(int points) {
        score += points;
        scoreText.a(activity.getString(R.string.score) + " " + score);
    }

    public void updateCoins() {
        coinsText.a(activity.getString(R.string.coins) + " " + coinCount);
    }

    /** Shows the player's lives. */
    void updatePlayerState() {
        livesText.a("Lives: " + lives);
    }

    /** A block that now fills its cells of the grid is solid, or not. */
    void updateGrid(PhysicsSprite block, boolean solid) {
        block.body.setActive(solid);
    }

    /**
     * Which way an enemy should face to follow the player: 0 to stay as it is (or when it does not follow), 1 to
     * face left, 2 to turn right, 3 to keep facing right.
     */
    int chooseDirection(Player target, Enemy enemy, boolean facingRight, boolean follow) {
        float distance = target.z() - enemy.z();
        if (!follow || Math.abs(distance) < 1) {
            return 0;
        }
        if (distance < 0) {
            return 1;
        }
        return facingRight ? 3 : 2;
    }

    /** Adds a reward, an effect or a shot to the level, over its blocks. */
    void attachEntity(org.andengine.c.b_2 entity) {
        effectLayer.c(entity);
    }

    static void playPickupSound() {
        GameContext context = GameContext.getInstance();
        if (context.mushroomCatchSound != null) {
            context.mushroomCatchSound.e();
        }
    }

    /** Counts what the player's feet stand on. */
    private final class FootContacts implements ContactListener {
        @Override
        public void beginContact(Contact contact) {
            if (isFoot(contact)) {
                player.footContacts++;
            }
        }

        @Override
        public void endContact(Contact contact) {
            if (isFoot(contact)) {
                player.footContacts--;
            }
        }

        @Override
        public void preSolve(Contact contact, Manifold oldManifold) {
        }

        @Override
        public void postSolve(Contact contact, ContactImpulse impulse) {
        }

        private boolean isFoot(Contact contact) {
            return Player.FOOT.equals(contact.getFixtureA().getUserData())
                    || Player.FOOT.equals(contact.getFixtureB().getUserData());
        }
    }
}
