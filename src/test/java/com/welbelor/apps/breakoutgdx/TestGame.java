package com.welbelor.apps.breakoutgdx;

import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.RETURNS_DEFAULTS;
import static org.mockito.Mockito.RETURNS_MOCKS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.IOException;
import java.nio.IntBuffer;
import java.nio.file.Files;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.HeadlessNativesLoader;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;

/**
 * Starts the game as the desktop launcher does, on an 800 × 600 window that the headless backend
 * stands in for: assets are read from the resources, GL, audio and input are mocks, and the
 * preferences live in a fresh folder.
 */
final class TestGame {

    static BreakoutGdx start() throws IOException {
        HeadlessNativesLoader.load();
        Gdx.files = new HeadlessFiles();
        final String prefsDir = Files.createTempDirectory("prefs").toString();
        Gdx.app = mock(Application.class);
        when(Gdx.app.getPreferences(anyString())).thenAnswer(call -> new HeadlessPreferences(Gdx.files.absolute(prefsDir + "/" + call.getArgument(0))));
        Gdx.graphics = mock(Graphics.class);
        when(Gdx.graphics.getWidth()).thenReturn(800);
        when(Gdx.graphics.getHeight()).thenReturn(600);
        Gdx.input = mock(Input.class);
        Gdx.audio = mock(Audio.class, RETURNS_MOCKS);
        // Shaders compile and GL objects get a handle, so that a disposed texture can be told apart.
        Gdx.gl = Gdx.gl20 = mock(GL20.class, call -> {
            String name = call.getMethod().getName();
            if (name.startsWith("glCreate") || name.startsWith("glGen")) {
                return 1;
            }
            if (name.matches("glGet(Shader|Program)iv") && ((int) call.getArgument(1) == GL20.GL_COMPILE_STATUS || (int) call.getArgument(1) == GL20.GL_LINK_STATUS)) {
                ((IntBuffer) call.getArgument(2)).put(0, 1);
            }
            return RETURNS_DEFAULTS.answer(call);
        });
        BreakoutGdx game = new BreakoutGdx();
        game.create();
        return game;
    }

    /** The nth actor of just that type in the screen's table, laid out as the screen draws it. */
    static <T extends Actor> T find(Stage screen, Class<T> type, int nth) {
        screen.act(0);
        screen.draw();
        for (Actor actor : ((Group) screen.getActors().first()).getChildren()) {
            if (actor.getClass() == type && nth-- == 0) {
                return type.cast(actor);
            }
        }
        throw new AssertionError("no such actor");
    }

    /** Clicks the nth actor of the type through the screen's own input. */
    static void click(Stage screen, Class<? extends Actor> type, int nth) {
        Actor actor = find(screen, type, nth);
        Vector2 point = screen.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        screen.touchDown((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
        screen.touchUp((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
    }

    /** The bodies in the world that carry the user data. */
    static Array<Body> bodies(World world, Object userData) {
        Array<Body> all = new Array<Body>();
        world.getBodies(all);
        Array<Body> found = new Array<Body>();
        for (Body body : all) {
            if (body.getUserData() == userData) {
                found.add(body);
            }
        }
        return found;
    }
}
