// Stand-in for AndEngine's PhysicsFactory: fixture definitions and box bodies for entities.
package org.andengine.d.a.a;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public final class d {
    /** createFixtureDef */
    public static FixtureDef a(float density, float elasticity, float friction, boolean sensor, short categoryBits,
            short maskBits) {
        FixtureDef fixture = new FixtureDef();
        fixture.density = density;
        fixture.restitution = elasticity;
        fixture.friction = friction;
        fixture.isSensor = sensor;
        fixture.filter.categoryBits = categoryBits;
        fixture.filter.maskBits = maskBits;
        return fixture;
    }

    /** a body at the entity's place with a box of the entity's scaled size; the entity is its user data */
    public static Body createBoxBody(e world, org.andengine.c.a_2 entity, BodyDef.BodyType type, FixtureDef fixture) {
        Body body = createBoxBody(world, entity.z(), entity.A(), entity.C(), entity.E(), type, fixture);
        body.setUserData(entity);
        return body;
    }

    /** a body with a box of the given centre and size, in pixels */
    public static Body createBoxBody(e world, float x, float y, float width, float height, BodyDef.BodyType type,
            FixtureDef fixture) {
        BodyDef definition = new BodyDef();
        definition.type = type;
        definition.fixedRotation = true;
        definition.position.set(x / e.PIXEL_TO_METER_RATIO, y / e.PIXEL_TO_METER_RATIO);
        Body body = world.createBody(definition);
        PolygonShape box = new PolygonShape();
        box.setAsBox(width / 2 / e.PIXEL_TO_METER_RATIO, height / 2 / e.PIXEL_TO_METER_RATIO);
        fixture.shape = box;
        body.createFixture(fixture);
        fixture.shape = null;
        box.dispose();
        return body;
    }
}
