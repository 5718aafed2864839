// Stand-in for AndEngine's PhysicsWorld over the real Box2D World: steps it each update (32 pixels to a metre)
// and then moves the connected entities to their bodies.
package org.andengine.d.a.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;

public class e implements org.andengine.b.b.c {
    public static final float PIXEL_TO_METER_RATIO = 32f;
    private static final float MAX_STEP = 1 / 20f;

    static {
        Box2D.init();
    }

    private final World world;
    private final ArrayList<b> connectors = new ArrayList<>();

    public e(Vector2 gravity, boolean allowSleep) {
        world = new World(gravity, allowSleep);
    }

    @Override
    public void a_(float secondsElapsed) {
        // The step is capped at 1/20 s here, while AndEngine's PhysicsWorld passes the elapsed
        // seconds to Box2D unchanged.
        world.step(Math.min(secondsElapsed, MAX_STEP), 8, 3);
        for (b connector : new ArrayList<>(connectors)) {
            connector.update();
        }
    }

    @Override
    public void a_() {
    }

    public Body createBody(BodyDef definition) {
        return world.createBody(definition);
    }

    public void registerPhysicsConnector(b connector) {
        connectors.add(connector);
    }

    public void setContactListener(ContactListener listener) {
        world.setContactListener(listener);
    }

    public void dispose() {
        world.dispose();
    }
}
