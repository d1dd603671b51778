/*
 * Shared state for bricks: position, alive flag, lives, body, sprite and hit sound. There is no
 * constructor here, so each subclass must fill these fields itself. render draws only while
 * isAlive is true, and onHit does nothing unless a subclass overrides it.
 */
package com.welbelor.apps.breakoutgdx.objects.brick;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.welbelor.apps.breakoutgdx.model.BrickManager;
import com.welbelor.apps.breakoutgdx.views.GameScreen;

public abstract class Brick implements IHitCallback {
	protected GameScreen gameScreen;
	protected World world;
	protected BrickManager brickManager;
	protected float xPos;
	protected float yPos;
	protected boolean isAlive;
	protected boolean isDestructible;
	// -1 is Infinite, anything else equals the value
	protected int brickLives;
	protected Body brickBody;
	protected TextureAtlas brickAtlas;
	protected Sprite brickSprite;
	protected Sound hitSound;
	protected int brickIndex;
	
	/**
	 * Draws brick to screen
	 */
	public void render(SpriteBatch batch) {
		if(isAlive) {
			// xPos and yPos are used as pixels here, with no scaling.
			batch.draw(brickSprite, xPos, yPos);
		}
	}
	
	public boolean isAlive() {
		return isAlive;
	}
	
	public boolean isDestructible() {
		return isDestructible;
	}
	
	@Override
	public void onHit() {
	}
	
	public Body getBrickBody() {
		return brickBody;
	}
	
}
