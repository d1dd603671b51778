package com.welbelor.apps.breakoutgdx;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * DesktopLauncher - starts the game in an 800 × 600 window.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("BreakoutGdx");
        config.setWindowedMode(800, 600);
        // The game moves by one physics step of 1/60 s a frame.
        config.setForegroundFPS(60);
        new Lwjgl3Application(new BreakoutGdx(), config);
    }
}
