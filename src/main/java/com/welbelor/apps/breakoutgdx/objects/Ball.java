package com.welbelor.apps.breakoutgdx.objects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.welbelor.apps.breakoutgdx.BreakoutGdx;
import com.welbelor.apps.breakoutgdx.helper.BodyHelper;
import com.welbelor.apps.breakoutgdx.helper.Const;
import com.welbelor.apps.breakoutgdx.helper.ContactType;
import com.welbelor.apps.breakoutgdx.model.GameMaster;
import com.welbelor.apps.breakoutgdx.views.GameScreen;

/**
 * A ball backed by a circular Box2D body of radius 0.5; its sprite is drawn from the body's
 * position each frame.
 */
public class Ball {
	
	private GameScreen gameScreen;
	private Body body;
	private Sprite ballSprite;
	private TextureAtlas spriteAtlas;
	
	private float xPos;
	private float yPos;
	private static float DENSITY = 1000f;
	@SuppressWarnings("unused")
	private int speed = 1;
	private float xVel = 5;
	private float yVel = 5;
	private GameMaster gameMaster;
	
	public Ball(float x, float y, GameScreen gameScreen, GameMaster gameMaster) {
		xPos = x;
		yPos = y;
		this.gameScreen = gameScreen;
		this.gameMaster = gameMaster;
		
		spriteAtlas = BreakoutGdx.getInstance().getAssetManager().manager.get("sprites/breakout_sprites.atlas");
		ballSprite = spriteAtlas.createSprite("ballBlue");
		
		// Create and reposition the ball's body
		body = BodyHelper.createCircleBody(x,y, 0.5f, false, 0f, gameScreen.getWorld(), ContactType.BALL);
		
		// Set Random Forcing
		float leftRight = (float) (Math.random());
		// Starting push is always 600 upward, with a 600 sideways part whose sign is random.
		Vector2 initForceVector = new Vector2(0, 600);
		// Math.random() is in [0, 1), so above 0.5 goes right; exactly 0.5 or below goes left.
		if(leftRight>0.5) {
			initForceVector.x = 600;
		}
		else {
			initForceVector.x = -600;
		}
		body.applyForceToCenter(initForceVector, true);
	}

	public void update() {
		// Below y = -2 meters the ball counts as lost; ballDead() is called on every update while
		// it stays there.
		if(body.getPosition().y<-2) {
			// If the ball has fallen off, remove a life and reset the ball
			gameMaster.ballDead();
		}
		else {
			// Only an exact zero triggers this, so a ball moving flat keeps bouncing sideways.
			if(body.getLinearVelocity().y==0) {
				// If the ball's y velocity somehow becomes 0, set it back to moving
				body.applyForceToCenter(new Vector2(0,100), true);
			}
			
			// Cached in meters; render scales them to pixels.
			xPos = body.getPosition().x;
			yPos = body.getPosition().y;
		}
	}

	/**
	 * Draws the sprite centered on the body: xPos 5 gives 160 px minus half the sprite width.
	 */
	public void render(SpriteBatch batch) {
		// Body position is in meters; 32 pixels per meter
		batch.draw(ballSprite, (xPos*Const.PPM)-ballSprite.getWidth()/2, (yPos*Const.PPM)-ballSprite.getHeight()/2);
	}

	public void dispose() {
		
	}
	public void resetBall() {
		// Replaces the body with a new one at half the viewport's screen width and height, then
		// pushes it as the constructor does. The lost body leaves the world after the next step.
		gameScreen.destroyLater(body);
		body = BodyHelper.createCircleBody(gameScreen.getViewport().getScreenWidth()/2,gameScreen.getViewport().getScreenHeight()/2, 0.5f, false, 0f, gameScreen.getWorld(), ContactType.BALL);
		
		// Set Random Forcing
		float leftRight = (float) (Math.random());
		Vector2 initForceVector = new Vector2(0, 600);
		if(leftRight>0.5) {
			initForceVector.x = 600;
		}
		else {
			initForceVector.x = -600;
		}
		body.applyForceToCenter(initForceVector, true);
	}
	
	public Sprite getBallSprite() {
		return ballSprite;
	}
	
	public void reverseXVel() {
		xVel = xVel * -1;
	}

	public void reverseYVel() {
		yVel = yVel * -1;
	}

}
