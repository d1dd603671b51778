package com.welbelor.apps.breakoutgdx.helper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * BodyHelper - builds the Box2D bodies of the game, each tagged with its ContactType as body
 * user data.
 */
public class BodyHelper {

    /**
     * createCircleBody - x and y in pixels, the radius in metres. The ball bounces without losing
     * speed.
     */
    public static Body createCircleBody(float x, float y, float radius, boolean isStatic, float density, World world, ContactType contactType) {
        Body body = createBody(x / Const.PPM, y / Const.PPM, isStatic ? BodyType.StaticBody : BodyType.DynamicBody, world, contactType);
        CircleShape shape = new CircleShape();
        shape.setRadius(radius);
        Fixture fixture = createFixture(body, shape, density);
        fixture.setFriction(0f);
        fixture.setRestitution(1f);
        return body;
    }

    /**
     * createBrickBody - a static box around the brick's centre, all in pixels. Its fixture carries
     * the brick index, the brick's position in the BrickManager's list.
     */
    public static Body createBrickBody(float x, float y, float width, float height, World world, int brickIndex) {
        Body body = createBody(x / Const.PPM, y / Const.PPM, BodyType.StaticBody, world, ContactType.BRICK);
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(width / 2 / Const.PPM, height / 2 / Const.PPM);
        createFixture(body, shape, 0f).setUserData(brickIndex);
        return body;
    }

    /**
     * loadBodyFromDef - x and y in metres. The file maps each body name to its polygons, each a
     * flat list of x, y pairs that the scale multiplies. A body that is not static is kinematic:
     * it moves by the velocity it is given, and collisions do not push it.
     */
    public static Body loadBodyFromDef(float x, float y, String name, String file, boolean isStatic, float density, float scale, World world, ContactType contactType) {
        Body body = createBody(x, y, isStatic ? BodyType.StaticBody : BodyType.KinematicBody, world, contactType);
        for (JsonValue polygon : new JsonReader().parse(Gdx.files.internal(file)).get(name)) {
            float[] vertices = polygon.asFloatArray();
            for (int i = 0; i < vertices.length; i++) {
                vertices[i] *= scale;
            }
            PolygonShape shape = new PolygonShape();
            shape.set(vertices);
            createFixture(body, shape, density);
        }
        return body;
    }

    private static Body createBody(float x, float y, BodyType bodyType, World world, ContactType contactType) {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = bodyType;
        bodyDef.position.set(x, y);
        Body body = world.createBody(bodyDef);
        body.setUserData(contactType);
        return body;
    }

    private static Fixture createFixture(Body body, Shape shape, float density) {
        Fixture fixture = body.createFixture(shape, density);
        shape.dispose();
        return fixture;
    }
}
