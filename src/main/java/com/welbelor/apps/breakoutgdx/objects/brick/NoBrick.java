package com.welbelor.apps.breakoutgdx.objects.brick;

import com.badlogic.gdx.physics.box2d.World;
import com.welbelor.apps.breakoutgdx.model.BrickManager;
import com.welbelor.apps.breakoutgdx.views.GameScreen;

/**
 * This class is to establish a brick that appears to be missing to the user.  It is used to insert empty spaces in between bricks within levels.
 * 
 *
 */
public class NoBrick extends Brick {
	/**
	 * No body and no hit sound are created, so nothing can collide with it. It is still drawn with
	 * the "no_brick" sprite because isAlive is true.
	 */
	public NoBrick(float x, float y, BrickManager brickManager, World world, int brickIndex, GameScreen gameScreen) {
		this.brickManager = brickManager;
		xPos = x;
		yPos = y;
		isAlive = true;
		isDestructible = false;
		brickLives = 1;
		brickSprite = brickManager.getSprite("no_brick");
		this.brickIndex = brickIndex;
		this.world = world;
		this.gameScreen = gameScreen;
	}
	
	/**
	 * hitSound is never set in this class, so this must not play it.
	 */
	@Override
	public void onHit() {
		// Empty on Hit method, since we are not going to check it.
	}
}
