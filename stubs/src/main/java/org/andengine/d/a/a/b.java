// Stand-in for AndEngine's PhysicsConnector: keeps an entity at its body's position.
package org.andengine.d.a.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

public class b {
    private final org.andengine.c.a_2 entity;
    private final Body body;

    public b(org.andengine.c.a_2 entity, Body body) {
        this.entity = entity;
        this.body = body;
    }

    void update() {
        Vector2 position = body.getPosition();
        entity.b(position.x * e.PIXEL_TO_METER_RATIO, position.y * e.PIXEL_TO_METER_RATIO);
    }
}
