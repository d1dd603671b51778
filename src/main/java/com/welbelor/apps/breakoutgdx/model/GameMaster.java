/*
 * Runs one round of play: it owns the paddle, ball and brick manager, lays out the fixed
 * end-of-round texts, and keeps lives, score and the level-complete and game-over flags. Each
 * frame, update moves the entities only while neither flag is set; otherwise it waits for R to
 * rebuild the game through BreakoutGdx.resetGame. render draws the entities, one ball sprite per
 * remaining life, and whichever end text applies. The ball reports a lost ball through ballDead
 * and the brick manager reports a cleared board through setLevelComplete; both paths stop the
 * music.
 */
package com.welbelor.apps.breakoutgdx.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.welbelor.apps.breakoutgdx.BreakoutGdx;
import com.welbelor.apps.breakoutgdx.helper.Const;
import com.welbelor.apps.breakoutgdx.objects.Ball;
import com.welbelor.apps.breakoutgdx.objects.Paddle;
import com.welbelor.apps.breakoutgdx.views.GameScreen;

/**
 * GameMaster
 * 
 * This is the game master which basically "controls and manages" the whole
 * action of the game. He will take care to match all different components,
 * decide whether to end the game or change the level.
 */
public class GameMaster {

    /**
     * Pixel position of the first life icon and the gap between neighbouring icons.
     */
    private static final int LIVES_COUNT_X_POS = 40;
    private static final int LIVES_COUNT_Y_POS = 20;
    private static final int LIVES_COUNT_SEP = 10;
    private static final String GAME_OVER_STRING = "GAME OVER";
    private static final String RESTART_STRING = "Press 'r' to retry";
    private static final String LEVEL_COMPLETE_STRING = "LEVEL COMPLETE!!!";

    private GameScreen gameScreen;

    /**
     * Starts at Const.ORIG_LIFE_NUMBER and drops by one per lost ball until ballDead ends the
     * game.
     */
    private int playerLives;
    private int playerScore;

    // Sound Effects
    private Sound gameOverSound;
    private Sound levelCompSound;

    /**
     * Once either flag is true, update no longer moves the paddle, ball or bricks; only R and ESC
     * still respond.
     */
    private boolean levelComplete;
    private boolean gameOver;
    
    private TextureAtlas paddleBallAtlas;

    // Fonts
    private BitmapFont pressStartFont;
    private BitmapFont pressStartSmallFont;

    /**
     * Each text is laid out once into a cache at a fixed position, so drawing it every frame needs
     * no new layout.
     */
    private BitmapFontCache levelCompleteText;
    private BitmapFontCache gameOverText;
    private BitmapFontCache restartLevelText;

    private GlyphLayout gameOverLayout;
    private GlyphLayout levelCompleteLayout;
    private GlyphLayout restartLevelLayout;

    private Paddle gamePaddle;
    private BrickManager brickManager;
    private Ball gameBall;


    public GameMaster(GameScreen gameScreen) {

        this.gameScreen = gameScreen;

        this.playerLives = Const.ORIG_LIFE_NUMBER; 
        this.playerScore = 0;

        this.levelComplete = false;
        this.gameOver = false;

        // Initialize the Font representing the Game Over String
        this.pressStartFont = BreakoutGdx.getInstance().getAssetManager().manager.get("skins/press_start.fnt", BitmapFont.class);
        this.pressStartSmallFont = BreakoutGdx.getInstance().getAssetManager().manager.get("skins/press_start_small.fnt", BitmapFont.class);

        // Init Sound Effects
        this.gameOverSound = BreakoutGdx.getInstance().getAssetManager().manager.get("sounds/game_over.ogg");
        this.levelCompSound = BreakoutGdx.getInstance().getAssetManager().manager.get("sounds/level_complete.ogg");

        // Initialize the actual texts
        this.gameOverText = new BitmapFontCache(pressStartFont);
        this.gameOverLayout = new GlyphLayout();
        this.gameOverLayout.setText(pressStartFont, GAME_OVER_STRING);
        // Centred by subtracting half the measured width from half the world width, at half the
        // world height. For a world 400 wide and a text 200 wide, x is 100. The viewport must
        // already have its world size when this constructor runs.
        this.gameOverText.addText(GAME_OVER_STRING, ((gameScreen.getViewport().getWorldWidth() / 2F) - (this.gameOverLayout.width / 2F)), (gameScreen.getViewport().getWorldHeight() / 2F));

        this.levelCompleteText = new BitmapFontCache(pressStartFont);
        this.levelCompleteLayout = new GlyphLayout();
        this.levelCompleteLayout.setText(pressStartFont, LEVEL_COMPLETE_STRING);
        this.levelCompleteText.addText(LEVEL_COMPLETE_STRING, ((gameScreen.getViewport().getWorldWidth() / 2F) - (this.levelCompleteLayout.width / 2F)), (gameScreen.getViewport().getWorldHeight() / 2F));

        this.restartLevelText = new BitmapFontCache(pressStartSmallFont);
        this.restartLevelLayout = new GlyphLayout();
        this.restartLevelLayout.setText(pressStartSmallFont, RESTART_STRING);
        final float restartLevelTextXPos = (gameScreen.getViewport().getWorldWidth() / 2F) - (this.restartLevelLayout.width / 2F);
        // The hint sits below the centre line by the game-over text's height plus its own, and it
        // uses that same offset under the level-complete text too.
        final float restartLevelTextYPos = (gameScreen.getViewport().getWorldHeight() / 2F) - (this.gameOverLayout.height) - (this.restartLevelLayout.height);

        this.restartLevelText.addText(RESTART_STRING, restartLevelTextXPos, restartLevelTextYPos);

        // Init the Paddle
        this.gamePaddle = new Paddle(1F, 0.5F, gameScreen);

        // Init the Ball
        this.gameBall = new Ball(250, 250, gameScreen, this);

        // The brick manager must exist before any contact, because the contact listener reaches it
        // through getBrickManager. This round uses the third board variant.
        this.brickManager = new BrickManager(gameScreen, this);
        this.brickManager.generateBasicBoard3();
    }

    /**
     * update - Will be called from the Update method of the GameScreen class
     * and will in turn call all other necessary updates in each element of the screen
     */
    public void update() {

        // If ESC button is pressed exit the level and go to main menu
        if (Gdx.input.isKeyPressed(Keys.ESCAPE)) {
            // ESC only switches to the menu and leaves this round's state untouched.
            BreakoutGdx.getInstance().changeScreen(BreakoutGdx.MENU);
        }

        if (!levelComplete && !gameOver) {
            // Call all updates on all the different entities on the game
            this.gamePaddle.update();
            this.gameBall.update();
            this.brickManager.update();
        }
        else {
            // Level Complete or Game Over
            if (levelComplete) {
                // Both end states handle R the same way. resetGame replaces the whole GameScreen
                // with a new one.
                if (Gdx.input.isKeyPressed(Keys.R)) {
                    System.out.println("Reseting game");
                    BreakoutGdx.getInstance().resetGame();
                }
            }
            else {
                if (Gdx.input.isKeyPressed(Keys.R)) {
                    System.out.println("Reseting game");
                    BreakoutGdx.getInstance().resetGame();
                }
            }
        }
    }

    /**
     * render -
     */
    public void render(SpriteBatch batch) {
        this.gamePaddle.render(batch);
        this.gameBall.render(batch);
        this.brickManager.render(batch);

        // Draws one ball sprite per remaining life from left to right, each offset by the sprite
        // width plus LIVES_COUNT_SEP. With a 16 pixel sprite, the icons start at x 40, 66 and 92.
        int livesCountXPos = LIVES_COUNT_X_POS;
        for (int i = 0; i < playerLives; i++) {
            batch.draw(this.gameBall.getBallSprite(), livesCountXPos, LIVES_COUNT_Y_POS);

            // Increment livesCountXPos
            livesCountXPos = livesCountXPos + this.gameBall.getBallSprite().getRegionWidth() + LIVES_COUNT_SEP;
        }

        // The flags are checked separately, and the restart hint is drawn under whichever heading
        // applies.
        if (this.gameOver) {
            this.gameOverText.draw(batch);
            this.restartLevelText.draw(batch);
        }

        if (this.levelComplete) {
            this.levelCompleteText.draw(batch);
            this.restartLevelText.draw(batch);
        }
    }

    /**
     * dispose -
     */
    public void dispose() {
        gamePaddle.dispose();
        gameBall.dispose();
        brickManager.dispose();
    }

    /**
     * ballDead -
     */
    public void ballDead() {
        // Decrease player lives
        if (playerLives > 0) {
            this.playerLives--;
            this.gameBall.resetBall();
        }
        else {
            // The ball is not reset here; from now on update stops moving it.
            this.gameOver = true;
            BreakoutGdx.getInstance().getGameMusic().stop();
            if (BreakoutGdx.getInstance().getPreferences().isSoundEffectsEnabled())
                gameOverSound.play(BreakoutGdx.getInstance().getPreferences().getSoundVolume());
        }
    }

    /**
     * isGameActive -
     */
    public boolean isGameActive() {
        // True while play continues; false from the first game over or level completion until the
        // game is rebuilt.
        return !this.gameOver && !this.levelComplete;
    }

    /**
     * setLevelComplete -
     */
    public void setLevelComplete(boolean levelComplete) {
        // The music stops and the sound plays whatever value is passed, including false.
        this.levelComplete = levelComplete;
        BreakoutGdx.getInstance().getGameMusic().stop();
        if (BreakoutGdx.getInstance().getPreferences().isSoundEffectsEnabled())
            levelCompSound.play(BreakoutGdx.getInstance().getPreferences().getSoundVolume());
    }

    // Getters and Setters
    public BrickManager getBrickManager() {
        return brickManager;
    }

    public int getPlayerScore() {
        return playerScore;
    }

    public void setPlayerScore(int playerScore) {
        this.playerScore = playerScore;
    }
}
