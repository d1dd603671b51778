/*
 * Reads and writes four audio settings, two on/off switches and two volumes, under fixed keys in
 * one named libGDX preferences store. Each getter fetches the store again and falls back to a
 * default when its key is absent. Each setter writes a single key, so the screens can read a value
 * back at any moment without holding a copy.
 */
package com.welbelor.apps.breakoutgdx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * AppPreferences - the player's music and sound settings, kept in libGDX preferences and flushed
 * on each change, so they last across restarts.
 */
public class AppPreferences {

    /**
     * Name of the one store every method uses; a different name would find no stored keys, so each
     * getter would return its default.
     */
    private static final String PREFS_NAME = "breakoutgdx";
    private static final String PREF_MUSIC_ENABLED = "music.enabled";
    private static final String PREF_MUSIC_VOLUME = "music.volume";
    private static final String PREF_SOUND_ENABLED = "sound.enabled";
    private static final String PREF_SOUND_VOLUME = "sound.volume";

    /**
     * Looked up on each call rather than kept in a field, so Gdx.app must be set first; with an
     * empty store, music and sound read as on and both volumes as 0.5.
     */
    private Preferences getPrefs() {
        return Gdx.app.getPreferences(PREFS_NAME);
    }

    public boolean isMusicEnabled() {
        return getPrefs().getBoolean(PREF_MUSIC_ENABLED, true);
    }

    public void setMusicEnabled(boolean musicEnabled) {
        getPrefs().putBoolean(PREF_MUSIC_ENABLED, musicEnabled).flush();
    }

    public float getMusicVolume() {
        return getPrefs().getFloat(PREF_MUSIC_VOLUME, 0.5f);
    }

    /**
     * The value is stored as given, with no clamping here; the preferences sliders only ever pass
     * 0 to 1.
     */
    public void setMusicVolume(float musicVolume) {
        getPrefs().putFloat(PREF_MUSIC_VOLUME, musicVolume).flush();
    }

    public boolean isSoundEffectsEnabled() {
        return getPrefs().getBoolean(PREF_SOUND_ENABLED, true);
    }

    public void setSoundEffectsEnabled(boolean soundEffectsEnabled) {
        getPrefs().putBoolean(PREF_SOUND_ENABLED, soundEffectsEnabled).flush();
    }

    public float getSoundVolume() {
        return getPrefs().getFloat(PREF_SOUND_VOLUME, 0.5f);
    }

    public void setSoundVolume(float soundVolume) {
        getPrefs().putFloat(PREF_SOUND_VOLUME, soundVolume).flush();
    }
}
