/*
 * Wraps a libGDX AssetManager with the paths of the game's sprite atlas, music, UI skin, fonts and
 * sound effects, plus one method per asset kind that queues them. The load methods only enqueue;
 * nothing can be fetched until the caller drives the manager to completion, as BreakoutGdx.create
 * does with finishLoading. After that, other classes fetch assets by the same path strings.
 */
package com.welbelor.apps.breakoutgdx;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * BreakoutAssetManager
 */
public class BreakoutAssetManager {

    /**
     * Shared by the whole game through BreakoutGdx; disposing it releases every asset it loaded.
     */
    public final AssetManager manager = new AssetManager();

    /**
     * Other classes look assets up by repeating these literal paths, so renaming a file means
     * changing it in both places.
     */
    public final String spriteAtlas = "sprites/breakout_sprites.atlas";
    public final String gameMusic = "music/Dark_Fantasy-Particle_Voyager.mp3";
    public final String uiSkin = "skins/breakoutgdx_skin.json";
    public final String startFont = "skins/press_start.fnt";
    public final String startFontSmall = "skins/press_start_small.fnt";
    public final String metalThud = "sounds/metal_thud.ogg";
    public final String gameOverSound = "sounds/game_over.ogg";
    public final String levelCompSound = "sounds/level_complete.ogg";
    public final String normalBrickHit = "sounds/brick_hit.ogg";
    public final String wallHit = "sounds/wall_hit.ogg";

    public void loadSprites() {
        manager.load(this.spriteAtlas, TextureAtlas.class);
    }

    public void loadMusic() {
        manager.load(this.gameMusic, Music.class);
    }

    public void loadSounds() {
        manager.load(this.metalThud, Sound.class);
        manager.load(this.gameOverSound, Sound.class);
        manager.load(this.levelCompSound, Sound.class);
        manager.load(this.normalBrickHit, Sound.class);
        manager.load(this.wallHit, Sound.class);
    }

    public void loadFonts() {
        manager.load(this.startFont, BitmapFont.class);
        manager.load(this.startFontSmall, BitmapFont.class);
    }

    /**
     * Without parameters, SkinLoader takes the atlas path from the JSON name with its extension
     * swapped: skins/breakoutgdx_skin.atlas.
     */
    public void loadSkin() {
        manager.load(this.uiSkin, Skin.class);
    }
}
