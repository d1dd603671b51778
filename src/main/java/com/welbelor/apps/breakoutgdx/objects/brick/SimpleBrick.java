/*
 * A destructible brick with a single life. Each hit plays a sound when enabled and takes one life.
 * When lives reach zero, the brick stops drawing and its body is handed to the game screen for
 * later removal.
 */
package com.welbelor.apps.breakoutgdx.objects.brick;

import com.badlogic.gdx.physics.box2d.World;
import com.welbelor.apps.breakoutgdx.BreakoutGdx;
import com.welbelor.apps.breakoutgdx.helper.BodyHelper;
import com.welbelor.apps.breakoutgdx.model.BrickManager;
import com.welbelor.apps.breakoutgdx.views.GameScreen;

public class SimpleBrick extends Brick {
	public SimpleBrick(float x, float y, BrickManager brickManager, String brickSpriteString, World world, int brickIndex, GameScreen gameScreen) {
		this.brickManager = brickManager;
		xPos = x;
		yPos = y;
		isAlive = true;
		isDestructible = true;
		brickLives = 1;
		brickSprite = brickManager.getSprite(brickSpriteString);
		this.brickIndex = brickIndex;
		this.world = world;
		this.gameScreen = gameScreen;
		hitSound = BreakoutGdx.getInstance().getAssetManager().manager.get("sounds/brick_hit.ogg");
		
		// Create the brick's body
		brickBody = BodyHelper.createBrickBody((xPos+(brickSprite.getRegionWidth())/2), 
												(yPos+(brickSprite.getRegionHeight())/2), brickSprite.getRegionWidth(), 
												brickSprite.getRegionHeight(), this.world, brickIndex);
	}
	
	/**
	 * Defaults to the "green" sprite.
	 */
	public SimpleBrick(float x, float y, BrickManager brickManager, World world, int brickIndex, GameScreen gameScreen) {
		this(x, y, brickManager, "green", world, brickIndex, gameScreen);
	}
	@Override
	public void onHit() {
		// If sound effects are enabled, play the brick hit sound
		if(BreakoutGdx.getInstance().getPreferences().isSoundEffectsEnabled())hitSound.play(BreakoutGdx.getInstance().getPreferences().getSoundVolume());
		// Guards against hits after death: the first hit takes lives from 1 to 0, and later hits
		// skip this block.
		if(brickLives>0) {
			// Remove the brick's life
			brickLives--;
			if(brickLives==0) {
				// Remove the brick
				isAlive=false;
				// The body is queued through the game screen rather than destroyed inside hit
				// handling.
				gameScreen.destroyLater(brickBody);
			}
		}
	}
}
