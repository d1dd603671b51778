/*
 * Game entry point that loads every asset synchronously, starts looping background music according
 * to saved preferences, and switches between the menu, game, preferences and blank screens. The
 * constructor stores the instance in a static field so other classes can reach the asset manager,
 * preferences and music through getInstance. changeScreen creates screens lazily and reuses them,
 * while resetGame discards the game screen and builds a fresh one. All game screens share one
 * orthographic camera, sized to the window in create.
 */
package com.welbelor.apps.breakoutgdx;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.welbelor.apps.breakoutgdx.views.BlankScreen;
import com.welbelor.apps.breakoutgdx.views.GameScreen;
import com.welbelor.apps.breakoutgdx.views.MenuScreen;
import com.welbelor.apps.breakoutgdx.views.PreferencesScreen;

public class BreakoutGdx extends Game {

    /**
     * private static BreakoutGdx INSTANCE
     */
    private static BreakoutGdx INSTANCE;
    /**
     * Static, and replaced each time a BreakoutGdx is constructed, so it belongs to the most
     * recently built game.
     */
    private static BreakoutAssetManager assetManager;

    /**
     * Window size in pixels, read once in create; later resizes do not update these.
     */
    private int screenWidth;
    private int screenHeight;

    private OrthographicCamera orthographicCamera;
    private BlankScreen blankScreen;
    private GameScreen gameScreen;
    private MenuScreen menuScreen;
    private AppPreferences appPreferences;
    private PreferencesScreen preferencesScreen;

    private Music gameMusic;

    /**
     * Screen identifiers passed to changeScreen; 3 matches none of them.
     */
    public static final int MENU = 0;
    public static final int APPLICATION = 1;
    public static final int PREFERENCES = 2;
    public static final int BLANK_SCREEN = 4;

    /**
     * getInstance
     */
    public static BreakoutGdx getInstance() {
        // Normally returns the object the constructor stored; if none exists yet it builds one,
        // whose screens, music and preferences stay null until create runs on it.
        if (INSTANCE == null) {
            INSTANCE = new BreakoutGdx();
        }
        return INSTANCE;
    }

    public BreakoutGdx() {
        // Each construction overwrites INSTANCE, so getInstance returns the game built last.
        INSTANCE = this;
        assetManager = new BreakoutAssetManager();
    }

    @Override
    public void create() {
        assetManager.loadMusic();
        assetManager.loadSounds();
        assetManager.loadSkin();
        assetManager.loadSprites();
        assetManager.loadFonts();

        // Blocks until every queued asset is loaded, because the get call below and the screen
        // constructors fetch assets directly.
        assetManager.manager.finishLoading();

        // Resource handles
        gameMusic = assetManager.manager.get("music/Dark_Fantasy-Particle_Voyager.mp3");

        screenWidth = Gdx.graphics.getWidth();
        screenHeight = Gdx.graphics.getHeight();

        orthographicCamera = new OrthographicCamera();
        // Viewport size is the window size in pixels; sprites and text are drawn in pixels.
        orthographicCamera.setToOrtho(false, screenWidth, screenHeight);

        menuScreen = new MenuScreen();
        appPreferences = new AppPreferences();
        blankScreen = new BlankScreen();
        gameScreen = new GameScreen(orthographicCamera);

        // Play some music
        gameMusic.setVolume(appPreferences.getMusicVolume());
        gameMusic.setLooping(true);

        if (appPreferences.isMusicEnabled()) {
            gameMusic.play();
        }

        // The menu is the first screen shown and the first to receive input.
        changeScreen(MENU);
    }

    @Override
    public void dispose() {
        if (menuScreen != null) {
            menuScreen.dispose();
        }
        if (gameScreen != null) {
            gameScreen.dispose();
        }
        if (preferencesScreen != null) {
            preferencesScreen.dispose();
        }
        if (gameMusic != null) {
            gameMusic.dispose();
        }
        if (blankScreen != null) {
            blankScreen.dispose();
        }
        assetManager.manager.dispose();
    }

    /**
     * changeScreen
     */
    public void changeScreen(int screen) {
        // A value matching no constant, such as 3, changes neither the screen nor the input. Each
        // case sets the input processor before setScreen, so every screen class must also be an
        // InputProcessor.
        switch (screen) {
        case MENU:
            if (menuScreen == null) {
                menuScreen = new MenuScreen();
            }
            Gdx.input.setInputProcessor(menuScreen);
            this.setScreen(menuScreen);
            break;
        case APPLICATION:
            if (gameScreen == null) {
                gameScreen = new GameScreen(orthographicCamera);
            }
            Gdx.input.setInputProcessor(gameScreen);
            this.setScreen(gameScreen);
            break;
        case PREFERENCES:
            if (preferencesScreen == null) {
                preferencesScreen = new PreferencesScreen();
            }
            Gdx.input.setInputProcessor(preferencesScreen);
            this.setScreen(preferencesScreen);
            break;
        case BLANK_SCREEN:
            if (blankScreen == null) {
                blankScreen = new BlankScreen();
            }
            Gdx.input.setInputProcessor(blankScreen);
            this.setScreen(blankScreen);
            break;
        }
    }

    /**
     * resetGame
     */
    public void resetGame() {
        // setScreen hides the old game screen by switching to the blank one before the old screen
        // is disposed below.
        this.setScreen(blankScreen);

        if (gameScreen != null) {
            gameScreen.dispose();
        }

        // Music that was stopped on game over or level complete plays again here if music is
        // enabled.
        if (appPreferences.isMusicEnabled()) {
            gameMusic.play();
        }

        // The new GameScreen reuses the shared camera and starts a fresh round.
        gameScreen = new GameScreen(orthographicCamera);

        this.setScreen(gameScreen);
    }

    // [GETTERS / SETTERS] //
    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public Music getGameMusic() {
        return gameMusic;
    }

    public AppPreferences getPreferences() {
        return appPreferences;
    }

    public BreakoutAssetManager getAssetManager() {
        return assetManager;
    }
}
