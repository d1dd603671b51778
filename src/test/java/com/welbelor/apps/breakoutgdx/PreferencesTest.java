/*
 * Checks the preferences screen on the headless game. Each control is operated in table order. The
 * results are then checked through a new AppPreferences, through the calls on the mocked music,
 * through a newly built screen's starting state, and through Back.
 */
package com.welbelor.apps.breakoutgdx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.welbelor.apps.breakoutgdx.views.MenuScreen;
import com.welbelor.apps.breakoutgdx.views.PreferencesScreen;
import org.junit.jupiter.api.Test;

class PreferencesTest {

    @Test
    void controlsStoreTheirSettingsAndActOnTheMusic() throws Exception {
        BreakoutGdx game = TestGame.start();
        Music music = game.getGameMusic();
        game.changeScreen(BreakoutGdx.PREFERENCES);
        PreferencesScreen screen = (PreferencesScreen) game.getScreen();

        // The checkbox starts checked from the default true, so one click switches it off.
        TestGame.click(screen, CheckBox.class, 0);
        // Setting a slider's value fires its change event as a drag would, so the listener stores
        // it.
        TestGame.find(screen, Slider.class, 0).setValue(0.2f);
        TestGame.click(screen, CheckBox.class, 1);
        TestGame.find(screen, Slider.class, 1).setValue(0.8f);

        // A new AppPreferences reads what was stored, as after a restart.
        AppPreferences stored = new AppPreferences();
        assertFalse(stored.isMusicEnabled());
        assertEquals(0.2f, stored.getMusicVolume(), 1e-6f);
        assertFalse(stored.isSoundEffectsEnabled());
        assertEquals(0.8f, stored.getSoundVolume(), 1e-6f);
        verify(music).stop();
        verify(music).setVolume(0.2f);
        // A newly built screen takes its checkbox state from the stored settings, not from the
        // first screen.
        assertFalse(TestGame.find(new PreferencesScreen(), CheckBox.class, 0).isChecked());

        TestGame.click(screen, CheckBox.class, 0);
        // Two plays: one at start-up and one from switching music back on.
        verify(music, times(2)).play();
        // Back is the only TextButton on this screen.
        TestGame.click(screen, TextButton.class, 0);
        assertInstanceOf(MenuScreen.class, game.getScreen());
    }
}
