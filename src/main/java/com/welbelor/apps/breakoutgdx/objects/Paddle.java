/*
 * Steers a paddle body toward the mouse's horizontal position and draws its sprite where the body
 * is. The constructor loads the sprite from the shared atlas and the body from a shape file. Each
 * update copies the body's position into xPos and yPos, so render draws the position from the last
 * update. Body positions are in meters and are scaled by Const.PPM only when drawn.
 */
package com.welbelor.apps.breakoutgdx.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.welbelor.apps.breakoutgdx.BreakoutGdx;
import com.welbelor.apps.breakoutgdx.helper.BodyHelper;
import com.welbelor.apps.breakoutgdx.helper.Const;
import com.welbelor.apps.breakoutgdx.helper.ContactType;
import com.welbelor.apps.breakoutgdx.views.GameScreen;

public class Paddle {

	private GameScreen gameScreen;
	private Body body;
	private Sprite paddleSprite;
	private TextureAtlas spriteAtlas;

	private float xPos;

	private float yPos;
	/**
	 * Reused by every update call instead of allocating a new vector each frame.
	 */
	private Vector3 mousePos = new Vector3();

	private static float DENSITY = 1000f;

	public Paddle(float x, float y, GameScreen gameScreen) {
		xPos = x;
		yPos = y;
		this.gameScreen = gameScreen;

		spriteAtlas = BreakoutGdx.getInstance().getAssetManager().manager.get("sprites/breakout_sprites.atlas");
		paddleSprite = spriteAtlas.createSprite("paddleBlu");

		// Load Paddle Position and Body
		body = BodyHelper.loadBodyFromDef(x, y, "PaddleBlu",
				"bodies/paddleBody.json", false, 10f, 2.4f, gameScreen.getWorld(), ContactType.PADDLE);

	}

	public void update() {
		this.xPos = body.getPosition().x;
		this.yPos = body.getPosition().y;
		// Input coordinates are screen pixels with y pointing down, so they are unprojected
		// through the camera before use.
		mousePos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
		// Turns screen coordinates into world pixels so they can be compared with the body after
		// dividing by Const.PPM.
		gameScreen.getCamera().unproject(mousePos);
		// Move toward the mouse, with a small dead zone around the target (32 pixels per meter)
		if (mousePos.x / Const.PPM > body.getPosition().x + paddleSprite.getWidth() / 2 / Const.PPM
				+ .25) {
			// The target is the body x plus half the sprite width, with a 0.25 meter dead zone
			// each side; at 32 pixels per meter, a 64 pixel sprite gives target x + 1, so the
			// paddle holds still while the mouse is between x + 0.75 and x + 1.25.
			body.setLinearVelocity(new Vector2(30, 0));
		} else if (mousePos.x
				/ Const.PPM < body.getPosition().x + paddleSprite.getWidth() / 2 / Const.PPM - .25) {
			body.setLinearVelocity(new Vector2(-30, 0));
		} else {
			// Velocity is set outright every frame, so zero here stops any earlier motion.
			body.setLinearVelocity(new Vector2(0, 0));
		}
	}

	/**
	 * Draws the sprite's lower-left corner at the body position, with no centring offset.
	 */
	public void render(SpriteBatch batch) {
		batch.draw(paddleSprite, xPos * Const.PPM,
				yPos * Const.PPM);
	}

	public void dispose() {

	}

}
