package com.welbelor.apps.breakoutgdx.views;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * BlankScreen - a stage shown as a screen: it clears the window and draws its actors, none here.
 * Being a Stage, it is also the InputProcessor that changeScreen hands on. The menu, preferences
 * and game screens build on it.
 */
public class BlankScreen extends Stage implements Screen {

    public BlankScreen() {
    }

    protected BlankScreen(Viewport viewport) {
        super(viewport);
    }

    @Override
    public void show() {
    }

    @Override
    public void render(float delta) {
        ScreenUtils.clear(0, 0, 0, 1);
        act(delta);
        draw();
    }

    @Override
    public void resize(int width, int height) {
        getViewport().update(width, height, true);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }
}
