package com.welbelor.apps.breakoutgdx.views;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.welbelor.apps.breakoutgdx.BreakoutGdx;
import com.welbelor.apps.breakoutgdx.GameContactListener;
import com.welbelor.apps.breakoutgdx.helper.Const;
import com.welbelor.apps.breakoutgdx.helper.ContactType;
import com.welbelor.apps.breakoutgdx.model.GameMaster;

/**
 * GameScreen - one game: the Box2D world without gravity, its walls and the GameMaster. The
 * viewport's world is the window in pixels; bodies are in metres (Const.PPM pixels a metre).
 */
public class GameScreen extends BlankScreen {

    private World world;
    private GameMaster gameMaster;
    // Bodies cannot be destroyed while the world steps, so they wait here until after the step.
    private Array<Body> bodiesToDestroy = new Array<Body>();

    public GameScreen(OrthographicCamera camera) {
        super(new FitViewport(BreakoutGdx.getInstance().getScreenWidth(), BreakoutGdx.getInstance().getScreenHeight(), camera));

        world = new World(new Vector2(0, 0), true);

        // Left and right walls, and the top one; the bottom stays open, so a ball can fall out.
        float width = getViewport().getWorldWidth();
        float height = getViewport().getWorldHeight();
        createWall(0, 0, 0, height, ContactType.SIDE_WALL);
        createWall(width, 0, width, height, ContactType.SIDE_WALL);
        createWall(0, height, width, height, ContactType.TOP_WALL);

        gameMaster = new GameMaster(this);
        world.setContactListener(new GameContactListener(gameMaster));
    }

    private void createWall(float x1, float y1, float x2, float y2, ContactType contactType) {
        Body wall = world.createBody(new BodyDef());
        EdgeShape shape = new EdgeShape();
        shape.set(x1 / Const.PPM, y1 / Const.PPM, x2 / Const.PPM, y2 / Const.PPM);
        wall.createFixture(shape, 0f);
        shape.dispose();
        wall.setUserData(contactType);
    }

    @Override
    public void render(float delta) {
        ScreenUtils.clear(0, 0, 0, 1);

        // Play freezes after game over or level complete.
        if (gameMaster.isGameActive()) {
            world.step(1 / 60f, 6, 2);
        }
        for (Body body : bodiesToDestroy) {
            world.destroyBody(body);
        }
        bodiesToDestroy.clear();

        SpriteBatch batch = (SpriteBatch) getBatch();
        getViewport().apply();
        batch.setProjectionMatrix(getCamera().combined);
        batch.begin();
        gameMaster.render(batch);
        batch.end();

        // Last: R makes update() call resetGame(), which disposes this screen.
        gameMaster.update();
    }

    @Override
    public void dispose() {
        gameMaster.dispose();
        world.dispose();
        super.dispose();
    }

    /**
     * destroyLater - destroys the body after the current physics step.
     */
    public void destroyLater(Body body) {
        bodiesToDestroy.add(body);
    }

    public World getWorld() {
        return world;
    }
}
