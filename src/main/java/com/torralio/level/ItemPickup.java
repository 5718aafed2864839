/*
 * Block that pays out once when the player meets it under the tests in onUpdate. A coin is counted
 * at once. A star, diamond, mushroom or power-up is spawned as its own trigger, which holds this
 * block as its RewardBlock and pays on later contact. A balloon is launched with a BalloonSpawner
 * attached. Collecting clears the scene-wide pickupsEnabled flag, so no ItemPickup pays out while
 * that flag stays false.
 */
package com.torralio.level;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.torralio.entity.effect.CoinPickup;
import com.torralio.entity.item.MushroomPickup;

import org.andengine.c.a.i;
import org.andengine.c.a.l;
import org.andengine.c.a.o;
import org.andengine.c.a.p;

/**
 * Pickup that, when touched under the conditions in onUpdate(), hands out the reward named by its
 * tile's first property and then removes itself.
 */
final class ItemPickup extends RewardBlock {

    /**
     * Map tile whose property list e decides the reward; only entry 0 is read.
     */
    final org.andengine.d.b.d tile;

    /**
     * Set on collection so that later updates skip the payout.
     */
    private boolean collected = false;

    ItemPickup(GameScene gameScene, float pX, float pY,
               org.andengine.opengl.c.c.c pTextureRegion,
               org.andengine.opengl.d.e pVBO,
               org.andengine.d.a.a.e pPhysicsWorld,
               FixtureDef pFixtureDef,
               org.andengine.d.b.d tile) {
        super(gameScene, pX, pY,
                pTextureRegion,
                pVBO,
                pPhysicsWorld,
                pFixtureDef);
        this.tile = tile;
    }

    @Override
    public final void onUpdate() {
        // When isOffscreen(camera) is true, every test is skipped for that update.
        if (!isOffscreen(this.gameScene.camera))
        {
            // pickupsEnabled is shared by the whole scene, so one collection blocks every other
            // ItemPickup until something sets it true again.
            if (this.gameScene.pickupsEnabled && !collected)
            {
                if (gameScene.player.a(this))
                {
                    // The player must touch this item, with the y component of its linear velocity
                    // at zero or above.
                    if (gameScene.player.body.getLinearVelocity().y >= 0)
                    {
                        // Requires player.A() to be less than this block's A().
                        if (gameScene.player.A() < A())
                        {
                            // The z() gap must be under half of B(); e.g. B() 32 and z() 100
                            // accept a player.z() strictly between 84 and 116.
                            if (Math.abs(gameScene.player.z() - z()) < B() / 2f)
                            {
                                if (!gameScene.player.dead)
                                {
                                    // Both flags are set before the reward is read, so even an
                                    // empty property list below uses up the block and disables
                                    // pickups.
                                    collected = true;
                                    gameScene.pickupsEnabled = false;

                                    final org.andengine.d.b.i<org.andengine.d.b.g> tiledProperties = tile.e;
                                    // With no properties, the block is removed with no reward and
                                    // no sound.
                                    if (tiledProperties.size() == 0) {
                                        remove();
                                        return;
                                    }
                                    // Values are matched with equals, so they must match exactly,
                                    // including case.
                                    if (tiledProperties.get(0).a.equals("coin"))
                                    {
                                        gameScene.coinCount++;
                                        gameScene.updateCoins();
                                        if (gameScene.resources.pickupSound != null)
                                            gameScene.resources.pickupSound.e();
                                        // ExitListener is wrapped with 0.1F in
                                        // org.andengine.b.b.b.b and registered through a(...); its
                                        // callback calls e() on hitBlockSound when that is not
                                        // null.
                                        ExitListener action1 = new ExitListener(this);
                                        a(new org.andengine.b.b.b.b(0.1F, action1));
                                        // The coin's y is A() plus half of D() plus 20 plus half
                                        // of coinTexture.c(); e.g. A() 200, D() 32 and c() 16 give
                                        // 244.
                                        CoinPickup coinPickup = new CoinPickup(
                                                z(),
                                                A() + D() / 2f + 20 + gameScene.resources.coinTexture.c() / 2f,
                                                gameScene.resources.coinTexture,
                                                gameScene.vbom);
                                        gameScene.attachEntity(coinPickup);
                                        gameScene.addScore(50);
                                    }
                                    else
                                    {
                                        // Every non-coin value, matched or not, calls e() on
                                        // pickupSound first; an unknown value does nothing more
                                        // before remove().
                                        if (gameScene.resources.pickupSound != null)
                                            gameScene.resources.pickupSound.e();
                                        if (tiledProperties.get(0).a.equals("star"))
                                        {
                                            if (gameScene.resources.bonusSound != null)
                                                gameScene.resources.bonusSound.e();
                                            /*
                                             * Star
                                             */
                                            ScoreTrigger star = new ScoreTrigger(
                                                    this,
                                                    z() + 1,
                                                    A() + 11,
                                                    gameScene.resources.starTexture,
                                                    gameScene.vbom);
                                            // Stars go on effectLayer through c(...), not through
                                            // attachEntity.
                                            gameScene.effectLayer.c(star);
                                        }
                                        else
                                        if (tiledProperties.get(0).a.equals("diamond"))
                                        {
                                            if (gameScene.resources.bonusSound != null)
                                                gameScene.resources.bonusSound.e();
                                            /*
                                             * Diamond
                                             */
                                            BonusTrigger diamond = new BonusTrigger(
                                                    this,
                                                    z() + 1,
                                                    A() + D() / 2f + 20,
                                                    gameScene.resources.diamondTexture,
                                                    gameScene.vbom);
                                            // The diamond's y uses the coin's offset without the
                                            // texture term: A() plus half of D() plus 20.
                                            gameScene.attachEntity(diamond);
                                        }
                                        else
                                        if (tiledProperties.get(0).a.equals("mush"))
                                        {
                                            if (gameScene.resources.mushroomSound != null)
                                                gameScene.resources.mushroomSound.e();
                                            /*
                                             * Mushroom
                                             */
                                            if (gameScene.player.powerLevel == 0)
                                            {
                                                // With powerLevel 0 a physics-backed LifeTrigger is
                                                // spawned; any other power level gets a
                                                // PowerUpTrigger instead.
                                                MushroomPickup mush = new LifeTrigger(
                                                        this,
                                                        z(),
                                                        A() + 10,
                                                        gameScene.resources.mushroomTexture,
                                                        gameScene.vbom,
                                                        gameScene.physicsWorld,
                                                        org.andengine.d.a.a.d.a(0, 0, 0, false, GameScene.ITEM, (short) (GameScene.GROUND | GameScene.BLOCK)));
                                                mush.setVariant(0);
                                                // The mushroom is attached to the scene itself,
                                                // while the power-up goes on effectLayer.
                                                gameScene.attachEntity(mush);
                                                gameScene.updatePlayerState();
                                            }
                                            else
                                            {
                                                PowerUpTrigger powerUp = new PowerUpTrigger(
                                                        this,
                                                        z(),
                                                        A() + 11,
                                                        gameScene.resources.powerUpTexture,
                                                        gameScene.vbom);
                                                gameScene.effectLayer.c(powerUp);
                                            }
                                        }
                                        else
                                        if (tiledProperties.get(0).a.equals("baloon"))
                                        {
                                            /*
                                             * Balloon Launch
                                             */
                                            org.andengine.c.e.e baloon = new org.andengine.c.e.e(
                                                    z(),
                                                    800,
                                                    gameScene.resources.balloonTexture,
                                                    gameScene.vbom);
                                            // The sprite is built from this block's z() and a
                                            // fixed 800, and J() is called on it before any
                                            // modifier is added.
                                            baloon.J();
                                            if (gameScene.resources.balloonSound != null)
                                                gameScene.resources.balloonSound.e();
                                            // l runs from the balloon's A() to this block's A()
                                            // plus 160, with 2f; e.g. A() 300 gives 460.
                                            // BalloonSpawner is its last argument, and when the
                                            // spawner's two-argument a(...) is called it registers
                                            // the BalloonUpdater that attaches the player.
                                            l launchMod = new l(
                                                    2f,
                                                    baloon.A(),
                                                    A() + 160f,
                                                    new BalloonSpawner(this, baloon));
                                            baloon.a(launchMod);
                                            // p pairs two o instances whose 0.95f and 1.05f ends
                                            // are swapped, and i wraps p and is added as a second
                                            // modifier.
                                            p scaleMod = new p(
                                                    new o(1, 0.95f, 1.05f),
                                                    new o(1, 1.05f, 0.95f));
                                            i animScale = new i(scaleMod);
                                            baloon.a(animScale);
                                            gameScene.attachEntity(baloon);
                                        }
                                    }
                                    // Reached for every non-empty property list, unknown values
                                    // included, so the block is removed once collected.
                                    remove();
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
