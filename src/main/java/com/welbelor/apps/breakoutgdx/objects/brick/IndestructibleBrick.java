/*
 * A brick that never loses lives or its body; each hit only plays a metal sound when sound effects
 * are enabled.
 */
package com.welbelor.apps.breakoutgdx.objects.brick;

import com.badlogic.gdx.physics.box2d.World;
import com.welbelor.apps.breakoutgdx.BreakoutGdx;
import com.welbelor.apps.breakoutgdx.helper.BodyHelper;
import com.welbelor.apps.breakoutgdx.model.BrickManager;
import com.welbelor.apps.breakoutgdx.views.GameScreen;

public class IndestructibleBrick extends Brick {
	/**
	 * The body is centred on the sprite; region sizes are ints, so halving rounds down, e.g. a 65
	 * pixel wide region puts the centre at x + 32.
	 */
	public IndestructibleBrick(float x, float y, BrickManager brickManager, World world, int brickIndex, GameScreen gameScreen) {
		this.brickManager = brickManager;
		xPos = x;
		yPos = y;
		isAlive = true;
		isDestructible = false;
		// -1 marks infinite lives, and nothing here ever decrements it.
		brickLives = -1;
		brickSprite = brickManager.getSprite("gray_glossy");
		this.brickIndex = brickIndex;
		this.world = world;
		this.gameScreen = gameScreen;
		// The sound must already be loaded by the asset manager, or get fails.
		hitSound = BreakoutGdx.getInstance().getAssetManager().manager.get("sounds/metal_thud.ogg");
		
		// Create the brick's body
		brickBody = BodyHelper.createBrickBody((xPos+(brickSprite.getRegionWidth())/2), 
				(yPos+(brickSprite.getRegionHeight())/2), brickSprite.getRegionWidth(), 
				brickSprite.getRegionHeight(), this.world, brickIndex);
	}
	
	/**
	 * Volume is read from preferences on every hit, so changed settings apply at once.
	 */
	@Override
	public void onHit() {
		// If sound effects are enabled, play the brick hit sound
		if(BreakoutGdx.getInstance().getPreferences().isSoundEffectsEnabled())hitSound.play(BreakoutGdx.getInstance().getPreferences().getSoundVolume());
	}
}
