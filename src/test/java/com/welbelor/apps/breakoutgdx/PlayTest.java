/*
 * Plays whole games on the headless TestGame setup, with a new game for each test. The tests place
 * the ball by hand and render frames of 1/60 s, then check the bodies in the Box2D world, the
 * mocked Sound objects, the game music and the current screen. Helpers find bricks by the index
 * their fixture carries, aim the ball straight up under a brick, drop balls below the screen, and
 * tell whether play has frozen. Counts and positions assume board 3 on an 800 × 600 window at 32
 * pixels a metre, a 25 × 18.75 m field.
 */
package com.welbelor.apps.breakoutgdx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;
import com.welbelor.apps.breakoutgdx.helper.ContactType;
import com.welbelor.apps.breakoutgdx.model.BrickManager;
import com.welbelor.apps.breakoutgdx.views.GameScreen;
import com.welbelor.apps.breakoutgdx.views.MenuScreen;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PlayTest {

    // Board 3: 4 indestructible corners and 33 simple bricks; index 40 is the lowest simple brick
    // of the second column, with a gap below it.
    private static final int CORNER = 0;
    private static final int SIMPLE = 40;

    private BreakoutGdx game;
    private GameScreen screen;
    private World world;

    @BeforeEach
    void newGame() throws Exception {
        game = TestGame.start();
        // Changing to APPLICATION builds the GameScreen with its world and board; the world is
        // kept so that the helpers can search its bodies.
        game.changeScreen(BreakoutGdx.APPLICATION);
        screen = (GameScreen) game.getScreen();
        world = screen.getWorld();
        // The first frame gives the ball its starting push.
        screen.render(1 / 60f);
    }

    private Sound sound(String name) {
        return game.getAssetManager().manager.get("sounds/" + name + ".ogg");
    }

    private Array<Body> bricks() {
        return TestGame.bodies(world, ContactType.BRICK);
    }

    private Body brick(int index) {
        for (Body brick : bricks()) {
            // Fixture user data is the boxed brick index, so equals compares it, not ==; an index
            // whose brick is gone gives null.
            if (brick.getFixtureList().first().getUserData().equals(index)) {
                return brick;
            }
        }
        return null;
    }

    /** The ball in play: a lost ball stays below the screen until the frame after its reset. */
    private Body ball() {
        Body current = null;
        for (Body ball : TestGame.bodies(world, ContactType.BALL)) {
            // A lost ball sits at y = -3 and a reset one at 9.375, so taking the higher y picks
            // the ball in play.
            if (current == null || ball.getPosition().y > current.getPosition().y) {
                current = ball;
            }
        }
        return current;
    }

    /** Sends the ball straight up from the point, in metres, and plays until it has bounced. */
    private void hitFrom(float x, float y) {
        ball().setTransform(x, y, 0);
        // 10 m/s upward; the loop stops once the y velocity is no longer positive, meaning the
        // ball has bounced, or after 120 frames (2 s) if nothing is hit.
        ball().setLinearVelocity(0, 10);
        for (int frame = 0; frame < 120 && ball().getLinearVelocity().y > 0; frame++) {
            screen.render(1 / 60f);
        }
    }

    private void hit(Body brick) {
        // The ball starts 1.5 m below the brick's centre on the same x, so that brick is what it
        // meets going up, provided nothing lies in between.
        hitFrom(brick.getPosition().x, brick.getPosition().y - 1.5f);
    }

    private void loseBalls(int count) {
        for (int i = 0; i < count; i++) {
            for (Body ball : TestGame.bodies(world, ContactType.BALL)) {
                // Every ball, not only the one in play, goes to y = -3 m, below the open bottom;
                // the one frame after that lets the game register the loss.
                ball.setTransform(ball.getPosition().x, -3, 0);
            }
            screen.render(1 / 60f);
        }
    }

    private boolean frozen() {
        Vector2 before = ball().getPosition().cpy();
        screen.render(1 / 60f);
        // The ball moves in normal play, so an unchanged position after a frame means the world
        // did not step, which GameScreen skips when the game is inactive.
        return before.equals(ball().getPosition());
    }

    @Test
    void aSimpleBrickBreaksOnOneHitAndAnIndestructibleOneStays() {
        assertEquals(37, bricks().size);
        Body simple = brick(SIMPLE);
        hit(simple);
        assertFalse(bricks().contains(simple, true));
        // 0.5 is the default sound volume, since each test starts with fresh preferences.
        verify(sound("brick_hit")).play(0.5f);

        Body corner = brick(CORNER);
        hit(corner);
        assertTrue(bricks().contains(corner, true));
        verify(sound("metal_thud")).play(0.5f);
        assertFalse(frozen());
    }

    @Test
    void thePaddleFollowsTheMouse() {
        when(Gdx.input.getX()).thenReturn(700);
        for (int frame = 0; frame < 60; frame++) {
            screen.render(1 / 60f);
        }
        // The paddle, 2.4 m wide, stops with its centre near the pointer.
        Body paddle = TestGame.bodies(world, ContactType.PADDLE).first();
        // A pointer at 700 px is 700 / 32 = 21.875 m; the paddle body's origin plus half its
        // width, 1.2 m, is taken as its centre and must lie within 0.5 m of it.
        assertEquals(700 / 32f, paddle.getPosition().x + 1.2f, 0.5f);
    }

    @Test
    void soundSettingsGovernTheSounds() {
        // The setting is flushed to the store the game reads, so the next hit already plays no
        // sound.
        game.getPreferences().setSoundEffectsEnabled(false);
        hit(brick(SIMPLE));
        verify(sound("brick_hit"), never()).play(anyFloat());

        game.getPreferences().setSoundEffectsEnabled(true);
        game.getPreferences().setSoundVolume(0.3f);
        // Straight up into the top wall, through the gap in the top row.
        hitFrom(12.5f, 17.75f);
        // The stored 0.3 reaches play unchanged, which shows the volume is read again at each hit.
        verify(sound("wall_hit")).play(0.3f);
    }

    @Test
    void theLevelCompletesWhenNoDestructibleBrickIsLeft() {
        Array<Body> simpleBricks = bricks();
        // Indices 0, 12, 52 and 64 are the four indestructible corners; removing them leaves the
        // 33 simple bricks.
        simpleBricks.removeAll(new Array<Body>(new Body[] {brick(0), brick(12), brick(52), brick(64)}), true);
        // Lowest first, so that nothing stands between the ball and the next brick.
        simpleBricks.sort((a, b) -> Float.compare(a.getPosition().y, b.getPosition().y));
        for (Body brick : simpleBricks) {
            // Checked before every hit, so the level-complete sound may come only with the last
            // brick.
            verify(sound("level_complete"), never()).play(anyFloat());
            hit(brick);
        }

        assertEquals(4, bricks().size);
        verify(sound("level_complete")).play(0.5f);
        verify(game.getGameMusic()).stop();
        // Once the level is complete the world no longer steps, so the ball stays where it is.
        assertTrue(frozen());
    }

    @Test
    void theFourthLostBallEndsTheGame() {
        // Three losses leave the game running with a new ball at 12.5, 9.375 m, the centre of the
        // 25 × 18.75 m field.
        loseBalls(3);
        verify(sound("game_over"), never()).play(anyFloat());
        assertTrue(ball().getPosition().epsilonEquals(12.5f, 9.375f), "a new ball starts from the centre");

        loseBalls(1);
        verify(sound("game_over")).play(0.5f);
        verify(game.getGameMusic()).stop();
        assertTrue(frozen());
    }

    @Test
    void rAfterTheGameEndsStartsAFreshGame() {
        loseBalls(4);
        // The stub keeps reporting R as pressed; the next frame replaces the screen with a new
        // game.
        when(Gdx.input.isKeyPressed(Keys.R)).thenReturn(true);
        screen.render(1 / 60f);

        GameScreen fresh = assertInstanceOf(GameScreen.class, game.getScreen());
        assertNotSame(screen, fresh);
        // Two plays: one at start-up and one from the reset.
        verify(game.getGameMusic(), times(2)).play();
        assertEquals(37, TestGame.bodies(fresh.getWorld(), ContactType.BRICK).size);
        TextureAtlas sprites = game.getAssetManager().manager.get("sprites/breakout_sprites.atlas");
        // The GL mock gives handle 1 to every created texture, and disposing a texture sets its
        // handle to 0, so a non-zero handle shows the shared atlas outlived the old screen.
        assertNotEquals(0, sprites.getTextures().first().getTextureObjectHandle(), "the sprites are still there");
        // One frame on the new screen must run without error.
        fresh.render(1 / 60f);
    }

    @Test
    void escapeReturnsToTheMenuAndNewGameResumesTheGame() {
        when(Gdx.input.isKeyPressed(Keys.ESCAPE)).thenReturn(true);
        screen.render(1 / 60f);
        MenuScreen menu = assertInstanceOf(MenuScreen.class, game.getScreen());

        // Escape is released before the click, so the stub no longer reports it once the game
        // screen is back.
        when(Gdx.input.isKeyPressed(Keys.ESCAPE)).thenReturn(false);
        TestGame.click(menu, TextButton.class, 0);
        // assertSame: New Game brings back the paused screen, world and all, rather than building
        // a new one.
        assertSame(screen, game.getScreen());
    }

    @Test
    void theOtherBoardsAreFullBoardsWithBodies() {
        // No hit below completes a level, so these boards need no game master.
        BrickManager brickManager = new BrickManager(screen, null);
        // Each board adds 65 bodies to the same world on top of board 3's 37; hitDetected's index
        // refers to the board just generated, where index 0 breaks on the basic board but is
        // indestructible on board 2.
        brickManager.generateBasicBoard();
        assertEquals(37 + 65, bricks().size);
        brickManager.hitDetected(CORNER);
        verify(sound("brick_hit")).play(0.5f);

        brickManager.generateBasicBoard2();
        assertEquals(37 + 65 + 65, bricks().size);
        brickManager.hitDetected(CORNER);
        verify(sound("metal_thud")).play(0.5f);
    }
}
