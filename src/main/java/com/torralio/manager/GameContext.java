/*
 * Holds, in one lazily created instance, the engine objects stored by prepare, flags and counters
 * for the player's place in the game, and the texture regions, fonts, music and sounds the scenes
 * read. Image loading is split by scene. loadLevelSelectResources creates and fills its atlas only
 * while the field is null, then calls f() on it each time. release calls g() on that same atlas
 * and clears the level select fields. loadGameResources returns early once its atlas exists. Both
 * loaders go through tiled and build and use the activity, so prepare must run first.
 */
package com.torralio.manager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.torralio.GameActivity;
import com.torralio.base.BaseScene;
import com.torralio.level.GameScene;
import com.torralio.level.StoreScene;

/**
 * The game's shared state: the engine, the activity and the camera, the resources loaded for each scene and where
 * the player is in the game.
 */
public final class GameContext {
    /**
     * Created on the first getInstance call and returned from then on.
     */
    private static GameContext instance;

    /**
     * These four are set together by prepare, which the loaders and closeScene depend on.
     */
    public org.andengine.b.a_2 engine;
    public GameActivity activity;
    public org.andengine.b.a.a_2 camera;
    public org.andengine.opengl.d.e vbom;
    /**
     * Copied once from camera.i() in prepare, so it is a snapshot, not a live value.
     */
    public float cameraWidth;

    /**
     * Client for Google Play services. The start-up test expects it connected after start and
     * again after a restart.
     */
    public GoogleApiClient googleApiClient;
    public boolean googleServicesDisabled;
    public boolean inAppPurchasesDisabled;

    /**
     * The running level, and whether it has been disposed.
     */
    public GameScene gameScene;
    public boolean gameSceneDisposed;
    /**
     * True from the moment reloadGameScene shows the loading scene until its timer has set the new
     * GameScene.
     */
    public boolean loading;
    /** the menu while it is shown */
    public BaseScene menuScene;
    /** the store while it is open */
    public StoreScene storeScene;
    public com.torralio.level.LevelSelectScene levelSelectScene;
    /**
     * Set by reloadGameScene before the loading scene is shown.
     */
    public int currentLevel;
    /** the world the level select opens on; -1 lets it follow the saved progress */
    public int selectedWorld = -1;
    /**
     * Starts at 3, the same number resetLevel restores, so change both together.
     */
    public int lives = 3;
    public boolean inLevel;
    public boolean inShop;
    public boolean levelCompleted;
    public boolean levelSelectShown;
    public boolean showWorldMap;
    /** the music of the running level, and whether it should play */
    public org.andengine.a.b.a_2 music;
    public boolean musicEnabled;

    public org.andengine.opengl.c.a.a.a_2 splashTextureAtlas;
    /**
     * The level select and game atlases stay null until their loaders run, and each loader's null
     * check depends on that.
     */
    public org.andengine.opengl.c.a.a.c backgroundTextureAtlas;
    public org.andengine.opengl.c.a.a.c menuTextureAtlas;
    public org.andengine.opengl.c.a.a.c buttonTextureAtlas;
    public org.andengine.opengl.c.a.a.c levelSelectTextureAtlas;
    public org.andengine.opengl.c.a.a.c gameTextureAtlas;

    public org.andengine.opengl.c.c.b splashRegion;
    public org.andengine.opengl.c.c.b backgroundRegion;
    public org.andengine.opengl.c.c.b loadingBackgroundRegion;
    public org.andengine.opengl.c.c.b soundAdjustScreenRegion;
    public org.andengine.opengl.c.c.b playBigRegion;
    public org.andengine.opengl.c.c.c menuEffectsRegion;
    public org.andengine.opengl.c.c.c rateMenuRegion;
    public org.andengine.opengl.c.c.c moreGamesRegion;
    public org.andengine.opengl.c.c.b menuSoundRegion;
    public org.andengine.opengl.c.c.c sliderButtonRegion;
    public org.andengine.opengl.c.c.c confirmButtonRegion;
    public org.andengine.opengl.c.c.c cancelButtonRegion;
    public org.andengine.opengl.c.c.c achievementsButtonRegion;
    public org.andengine.opengl.c.c.c leaderboardsButtonRegion;
    public org.andengine.opengl.c.c.c storeButtonRegion;
    public org.andengine.opengl.c.c.c storeSmallButtonRegion;
    public org.andengine.opengl.c.c.c storeIconsRegion;
    public org.andengine.opengl.c.c.c buyButtonRegion;
    public org.andengine.opengl.c.c.c freeGoldButtonRegion;
    public org.andengine.opengl.c.c.b videoFreeRegion;
    public org.andengine.opengl.c.c.b installFreeRegion;
    public org.andengine.opengl.c.c.b inviteTexture;
    public org.andengine.opengl.c.c.b handClickRegion;
    public org.andengine.opengl.c.c.b boardMainRegion;

    /**
     * Filled the first time loadLevelSelectResources runs.
     */
    public org.andengine.opengl.c.c.c backButtonRegion;
    public org.andengine.opengl.c.c.c arrowRegion;
    public org.andengine.opengl.c.c.c levelButtonRegion;
    public org.andengine.opengl.c.c.b chestRegion;
    public org.andengine.opengl.c.c.c starRegion;

    /**
     * Filled by the one call of loadGameResources that finds gameTextureAtlas null.
     */
    public org.andengine.opengl.c.c.c resumeButtonRegion;
    public org.andengine.opengl.c.c.c restartButtonRegion;
    public org.andengine.opengl.c.c.c worldSelectButtonRegion;
    public org.andengine.opengl.c.c.c nextLevelRegion;
    public org.andengine.opengl.c.c.c playerRegion;
    public org.andengine.opengl.c.c.b groundRegion;
    public org.andengine.opengl.c.c.c blockRegion;
    public org.andengine.opengl.c.c.c trapRegion;
    public org.andengine.opengl.c.c.c shooterRegion;
    public org.andengine.opengl.c.c.c bossRegion;
    public org.andengine.opengl.c.c.b exitRegion;
    public org.andengine.opengl.c.c.b coinTexture;
    public org.andengine.opengl.c.c.c starTexture;
    public org.andengine.opengl.c.c.c diamondTexture;
    public org.andengine.opengl.c.c.b mushroomTexture;
    public org.andengine.opengl.c.c.c powerUpTexture;
    public org.andengine.opengl.c.c.b balloonTexture;
    public org.andengine.opengl.c.c.c shotTexture;
    public org.andengine.opengl.c.c.c bossProjectileTexture;

    public org.andengine.opengl.a.a titleFont;
    public org.andengine.opengl.a.a subtitleFont;
    public org.andengine.opengl.a.a font;

    /**
     * MenuScene.resume checks this for null before using it.
     */
    public org.andengine.a.b.a_2 menuMusic;
    public org.andengine.a.b.a_2 world1Music;
    public org.andengine.a.b.a_2 castleMusic;
    public org.andengine.a.b.a_2 bossMusic;
    public org.andengine.a.b.a_2 cloudsBonusMusic;
    public org.andengine.a.b.a_2 waterBonusMusic;
    public org.andengine.a.b.a_2 undergroundBonusMusic;
    public org.andengine.a.b.a_2 starBonusMusic;

    /**
     * The menu handlers play this only when it is not null.
     */
    public org.andengine.a.c.a_2 clickSound;
    public org.andengine.a.c.a_2 pickupSound;
    public org.andengine.a.c.a_2 jumpSound;
    public org.andengine.a.c.a_2 jumpWaterSound;
    public org.andengine.a.c.a_2 mushroomSound;
    public org.andengine.a.c.a_2 mushroomCatchSound;
    public org.andengine.a.c.a_2 pipeEnterSound;
    public org.andengine.a.c.a_2 trampolineSound;
    public org.andengine.a.c.a_2 trampolineJumpSound;
    public org.andengine.a.c.a_2 gameOverSound;
    public org.andengine.a.c.a_2 hitBlockSound;
    public org.andengine.a.c.a_2 blockDestroyedSound;
    public org.andengine.a.c.a_2 playerDecreaseSound;
    public org.andengine.a.c.a_2 shotSound;
    public org.andengine.a.c.a_2 killedByBulletSound;
    public org.andengine.a.c.a_2 levelCompleteSound;
    public org.andengine.a.c.a_2 flagDownSound;
    public org.andengine.a.c.a_2 bonusSound;
    public org.andengine.a.c.a_2 iceBlockSound;
    public org.andengine.a.c.a_2 slidingBounceSound;
    public org.andengine.a.c.a_2 fallingBlockSound;
    public org.andengine.a.c.a_2 balloonSound;
    public org.andengine.a.c.a_2 birdStoneSound;
    public org.andengine.a.c.a_2 bossStartSound;
    public org.andengine.a.c.a_2 ghostSound;
    public org.andengine.a.c.a_2 flyingFishSound;
    public org.andengine.a.c.a_2 highScoreSound;
    public org.andengine.a.c.a_2 hurryUpSound;
    public org.andengine.a.c.a_2 snowmanSound;
    public org.andengine.a.c.a_2 bossStepSound;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static GameContext getInstance() {
        if (instance == null) {
            instance = new GameContext();
        }
        return instance;
    }

    /**
     * Stores the engine objects in the shared instance, creating it if needed. A second call
     * overwrites them.
     */
    public static void prepare(org.andengine.b.a_2 engine, GameActivity activity, org.andengine.b.a.a_2 camera,
            org.andengine.opengl.d.e vbom) {
        GameContext context = getInstance();
        context.engine = engine;
        context.activity = activity;
        context.camera = camera;
        context.vbom = vbom;
        context.cameraWidth = camera.i();
    }

    /** Starts the next run of levels with full lives. */
    public static void resetLevel() {
        // Only lives changes. The current level, the selected world and all flags keep their
        // values.
        getInstance().lives = 3;
    }

    /** Takes a scene off the screen: a child scene leaves its parent, and the scene is disposed. */
    public void closeScene(org.andengine.c.c.e scene) {
        // Only a scene that has a parent scene calls q() on that parent. A top-level scene goes
        // straight to V().
        if (scene.getParentScene() != null) {
            scene.getParentScene().q();
        }
        scene.V();
    }

    /** Releases what the level select holds: its images and its place in the context. */
    public void release() {
        // The scene reference and shown flag are cleared first. The atlas field must already be
        // set, since g() is called on it without a null check.
        levelSelectScene = null;
        levelSelectShown = false;
        levelSelectTextureAtlas.g();
    }

    /** Loads the images of the level select (again after a release). */
    public void loadLevelSelectResources() {
        // The atlas and its regions are created only while the field is null. release leaves the
        // field set, so later calls, including those after a release, skip straight to the f()
        // call below.
        if (levelSelectTextureAtlas == null) {
            levelSelectTextureAtlas = new org.andengine.opengl.c.a.a.c(activity.k(), 1024, org.andengine.opengl.c.f.b);
            org.andengine.opengl.c.a.a.b.a("gfx/");
            // tiled passes each count with a fixed 1: 2 for the back button and arrow, 3 for the
            // level buttons and stars.
            backButtonRegion = tiled(levelSelectTextureAtlas, "back_button.png", 2);
            arrowRegion = tiled(levelSelectTextureAtlas, "arrow.png", 2);
            levelButtonRegion = tiled(levelSelectTextureAtlas, "level_button.png", 3);
            // The chest is loaded as a single image, without a count.
            chestRegion = org.andengine.opengl.c.a.a.b.a(levelSelectTextureAtlas, activity, "chest.png");
            starRegion = tiled(levelSelectTextureAtlas, "star.png", 3);
            // build must follow the last region of this atlas.
            build(levelSelectTextureAtlas);
        }
        // Runs on every call, whether or not the atlas was built just now.
        levelSelectTextureAtlas.f();
    }

    /** Loads, once, the images of the levels, of their pause panel and of their results panel. */
    public void loadGameResources() {
        // Once the game atlas exists, later calls return here, so every level reuses the same
        // regions.
        if (gameTextureAtlas != null) {
            return;
        }
        gameTextureAtlas = new org.andengine.opengl.c.a.a.c(activity.k(), 2048, org.andengine.opengl.c.f.b);
        org.andengine.opengl.c.a.a.b.a("gfx/");
        resumeButtonRegion = tiled(gameTextureAtlas, "resume_button.png", 2);
        restartButtonRegion = tiled(gameTextureAtlas, "restart_button.png", 2);
        worldSelectButtonRegion = tiled(gameTextureAtlas, "world_select_button.png", 2);
        nextLevelRegion = tiled(gameTextureAtlas, "next_level_button.png", 2);
        // The counts vary per image: 3 for the player and trap, 5 for the shooter, 8 for the boss,
        // and 1 for the items.
        playerRegion = tiled(gameTextureAtlas, "player.png", 3);
        groundRegion = org.andengine.opengl.c.a.a.b.a(gameTextureAtlas, activity, "ground.png");
        blockRegion = tiled(gameTextureAtlas, "block.png", 2);
        trapRegion = tiled(gameTextureAtlas, "trap.png", 3);
        shooterRegion = tiled(gameTextureAtlas, "shooter.png", 5);
        bossRegion = tiled(gameTextureAtlas, "boss.png", 8);
        exitRegion = org.andengine.opengl.c.a.a.b.a(gameTextureAtlas, activity, "exit.png");
        coinTexture = org.andengine.opengl.c.a.a.b.a(gameTextureAtlas, activity, "coin.png");
        starTexture = tiled(gameTextureAtlas, "star_item.png", 1);
        diamondTexture = tiled(gameTextureAtlas, "diamond.png", 1);
        mushroomTexture = org.andengine.opengl.c.a.a.b.a(gameTextureAtlas, activity, "mushroom.png");
        powerUpTexture = tiled(gameTextureAtlas, "power_up.png", 1);
        balloonTexture = org.andengine.opengl.c.a.a.b.a(gameTextureAtlas, activity, "balloon.png");
        shotTexture = tiled(gameTextureAtlas, "shot.png", 1);
        bossProjectileTexture = tiled(gameTextureAtlas, "boss_projectile.png", 1);
        // All game regions are assigned before build is called on the atlas.
        build(gameTextureAtlas);
    }

    /**
     * Loads an image with a column count by passing the atlas, the activity, the name, the count
     * and a fixed 1 to the library loader.
     */
    private org.andengine.opengl.c.c.c tiled(org.andengine.opengl.c.a.a.c atlas, String name, int columns) {
        return org.andengine.opengl.c.a.a.b.a(atlas, activity, name, columns, 1);
    }

    /**
     * Both atlas calls share one try. If the first throws the caught exception, the f() call is
     * skipped and the method returns normally, leaving the caller with the regions already
     * assigned.
     */
    private static void build(org.andengine.opengl.c.a.a.c atlas) {
        try {
            atlas.a(new org.andengine.opengl.c.a.b.a.a_2(1, 1));
            atlas.f();
        } catch (org.andengine.opengl.c.a.b.a.b.a_2 e) {
            org.andengine.g.d.a_2.b();
        }
    }
}
