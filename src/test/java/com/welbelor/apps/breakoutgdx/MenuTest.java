/*
 * Checks start-up and the main menu on the headless game from TestGame. Start must load every
 * asset, start the music looping and hand input to the menu. Clicking each menu button, picked by
 * its order in the table, must reach the screen it names or exit.
 */
package com.welbelor.apps.breakoutgdx;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.welbelor.apps.breakoutgdx.views.GameScreen;
import com.welbelor.apps.breakoutgdx.views.MenuScreen;
import com.welbelor.apps.breakoutgdx.views.PreferencesScreen;
import org.junit.jupiter.api.Test;

class MenuTest {

    @Test
    void startLoadsEverythingAndShowsTheMenuTakingInput() throws Exception {
        BreakoutGdx game = TestGame.start();

        BreakoutAssetManager assets = game.getAssetManager();
        // Each asset path doubles as the assertion message, so a failure names the asset that was
        // not loaded.
        for (String asset : new String[] {assets.spriteAtlas, assets.gameMusic, assets.uiSkin, assets.startFont, assets.startFontSmall,
                assets.metalThud, assets.gameOverSound, assets.levelCompSound, assets.normalBrickHit, assets.wallHit}) {
            assertTrue(assets.manager.isLoaded(asset), asset);
        }
        verify(game.getGameMusic()).setLooping(true);
        verify(game.getGameMusic()).play();
        MenuScreen menu = assertInstanceOf(MenuScreen.class, game.getScreen());
        verify(Gdx.input).setInputProcessor(menu);
    }

    @Test
    void buttonsReachTheScreensTheyName() throws Exception {
        BreakoutGdx game = TestGame.start();
        MenuScreen menu = (MenuScreen) game.getScreen();

        // The same menu instance is clicked throughout; click drives the stage's own touch
        // methods, so it works even after the menu is no longer the current screen.
        TestGame.click(menu, TextButton.class, 0);
        assertInstanceOf(GameScreen.class, game.getScreen());
        TestGame.click(menu, TextButton.class, 1);
        assertInstanceOf(PreferencesScreen.class, game.getScreen());
        TestGame.click(menu, TextButton.class, 2);
        // Gdx.app is a mock here, so exit is only recorded, not carried out.
        verify(Gdx.app).exit();
    }
}
