/*
 * Builds a two-column table of labels and controls whose starting values come from AppPreferences,
 * and handles every control in one change listener on the table. A change is written through
 * AppPreferences at once. The music checkbox also starts or stops the shared game music, and the
 * music slider sets its volume. The sound settings are only stored, for whatever plays effects to
 * read later. Back returns to the menu.
 */
package com.welbelor.apps.breakoutgdx.views;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.welbelor.apps.breakoutgdx.AppPreferences;
import com.welbelor.apps.breakoutgdx.BreakoutGdx;

/**
 * PreferencesScreen - music and sound settings. Each control shows the stored value and stores
 * a change at once; the music settings also act on the playing music.
 */
public class PreferencesScreen extends BlankScreen {

    public PreferencesScreen() {
        final AppPreferences preferences = BreakoutGdx.getInstance().getPreferences();
        final Music gameMusic = BreakoutGdx.getInstance().getGameMusic();
        Skin skin = BreakoutGdx.getInstance().getAssetManager().manager.get("skins/breakoutgdx_skin.json");

        final CheckBox musicCheckBox = new CheckBox("", skin);
        // Setting a starting value fires a change event, but the control is not yet in the table
        // and the listener is added later, so nothing is written back.
        musicCheckBox.setChecked(preferences.isMusicEnabled());
        // Range 0 to 1 in steps of 0.1, the range Music.setVolume takes; a value between steps is
        // rounded to the nearest step when set.
        final Slider musicVolumeSlider = new Slider(0f, 1f, 0.1f, false, skin);
        musicVolumeSlider.setValue(preferences.getMusicVolume());
        final CheckBox soundCheckBox = new CheckBox("", skin);
        soundCheckBox.setChecked(preferences.isSoundEffectsEnabled());
        final Slider soundVolumeSlider = new Slider(0f, 1f, 0.1f, false, skin);
        soundVolumeSlider.setValue(preferences.getSoundVolume());
        final TextButton backButton = new TextButton("Back", skin);

        Table table = new Table();
        table.setFillParent(true);
        // Labels and controls sit left-aligned in their cells; the title and Back span both
        // columns and are centred instead.
        table.defaults().pad(10).left();
        table.add(new Label("Preferences", skin)).colspan(2).center().row();
        table.add(new Label("Music", skin));
        table.add(musicCheckBox).row();
        table.add(new Label("Music Volume", skin));
        table.add(musicVolumeSlider).row();
        table.add(new Label("Sound Effects", skin));
        table.add(soundCheckBox).row();
        table.add(new Label("Sound Volume", skin));
        table.add(soundVolumeSlider).row();
        table.add(backButton).colspan(2).center();

        // Each control's change event bubbles up to the table, which stores the one changed.
        table.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                if (actor == musicCheckBox) {
                    preferences.setMusicEnabled(musicCheckBox.isChecked());
                    // Turning music on plays it right away at its current volume; turning it off
                    // stops it rather than pausing it.
                    if (musicCheckBox.isChecked()) {
                        gameMusic.play();
                    }
                    else {
                        gameMusic.stop();
                    }
                }
                else if (actor == musicVolumeSlider) {
                    preferences.setMusicVolume(musicVolumeSlider.getValue());
                    // The volume goes to the music even while music is switched off, so it already
                    // holds on the next play.
                    gameMusic.setVolume(musicVolumeSlider.getValue());
                }
                else if (actor == soundCheckBox) {
                    // Only stored; the sound volume and switch are read wherever effects are
                    // played, not applied here.
                    preferences.setSoundEffectsEnabled(soundCheckBox.isChecked());
                }
                else if (actor == soundVolumeSlider) {
                    preferences.setSoundVolume(soundVolumeSlider.getValue());
                }
                else if (actor == backButton) {
                    BreakoutGdx.getInstance().changeScreen(BreakoutGdx.MENU);
                }
            }
        });
        addActor(table);
    }
}
