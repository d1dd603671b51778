/*
 * Builds and holds the bricks for one game and answers hits reported by index. Each
 * generateBasicBoard method fills the list with 65 bricks, 13 per row from the top row down, and
 * gives each brick its list index so a physics contact can report it back. The variants differ
 * only in which cells are indestructible or empty. hitDetected forwards a hit to the brick at that
 * index, then tells the game master the level is complete once no destructible brick is alive.
 * Brick spacing comes from the green sprite's size.
 */
package com.welbelor.apps.breakoutgdx.model;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.welbelor.apps.breakoutgdx.BreakoutGdx;
import com.welbelor.apps.breakoutgdx.objects.brick.Brick;
import com.welbelor.apps.breakoutgdx.objects.brick.IndestructibleBrick;
import com.welbelor.apps.breakoutgdx.objects.brick.NoBrick;
import com.welbelor.apps.breakoutgdx.objects.brick.SimpleBrick;
import com.welbelor.apps.breakoutgdx.views.GameScreen;

import java.util.ArrayList;

/**
 * BrickManager
 */
public class BrickManager {
    
    /**
     * Pixel position of the brick at column 0, row 0; each later row sits one brick height lower.
     */
    private static final float XPOS       = 64F;
    private static final float YPOS       = 550F;
    /**
     * Index of the bottom row, used by the board variants to pick border cells; it must equal
     * BASIC_BOARD_SIZE / COLS - 1.
     */
    private static final int   LAST_ROW   = 4;
    private static final int   COLS       = 13;
    /**
     * 65 bricks at 13 per row give 5 rows, indices 0 to LAST_ROW.
     */
    private static final int   BASIC_BOARD_SIZE = 65;

    /**
     * Pixel size of one brick, read from the green sprite region; it spaces both columns and rows.
     */
    private int brickWidth;
    private int brickHeight;

    private GameScreen gameScreen;
    private GameMaster gameMaster;
    private TextureAtlas spriteAtlas;

    // Brick List
    private ArrayList<Brick> brickList;

    public BrickManager(GameScreen gameScreen, GameMaster gameMaster) {
        this.gameScreen = gameScreen;
        this.gameMaster = gameMaster;

        this.spriteAtlas = BreakoutGdx.getInstance().getAssetManager().manager.get("sprites/breakout_sprites.atlas");

        brickList = new ArrayList<Brick>();
        
        // This sprite exists only to read its region size. The list stays empty until a generate
        // method runs.
        Sprite measureSprite = this.spriteAtlas.createSprite("green");

        this.brickWidth = measureSprite.getRegionWidth();
        this.brickHeight = measureSprite.getRegionHeight();
    }

    /**
     * generateBasicBoard -
     */
    public void generateBasicBoard() {
        // Create the Generic / Basic Board
        
        if (brickList == null) {
			brickList = new ArrayList<Brick>();
		}
		// Clearing makes a repeated call replace the board instead of appending to it.
		if (brickList.size() > 0) {
			brickList.clear();
        }
        
        int colNum = 0;
        int rowNum = 0;

        float brickX = 0;
        float brickY = 0;

        // The loop index i is also the brick's position in the list, and it is handed to the brick
        // so a contact can identify it.
        for (int i = 0; i < BrickManager.BASIC_BOARD_SIZE; i++) {

            // For i = 14, colNum is 1 and rowNum is 1, so x = brickWidth + 64 and y = 550 -
            // brickHeight.
            brickX = colNum * brickWidth + BrickManager.XPOS; 
            brickY = BrickManager.YPOS - (rowNum * brickHeight);

            // Introduce some colour into the game
            String brickString = "green";
            // Even indices are blue, odd multiples of 3 are red, and the rest are green: i = 0 is
            // blue, 3 is red, 5 is green, 9 is red.
            if ((i % 2) == 0) {
				brickString = "blue";
			}
			else if ((i % 3) == 0) {
				brickString = "red";
            }

            // Create the Simple Brick
            SimpleBrick simpleBrick = new SimpleBrick(brickX, brickY, this, brickString, gameScreen.getWorld(), i, gameScreen);

            brickList.add(simpleBrick);

            // Wraps to the next row after column 12. Because colNum + 1 never exceeds COLS, this
            // test equals colNum == COLS - 1.
            if (((colNum+1) % COLS) == 0) {
				colNum = 0;
				rowNum++;
            } 
            else {
				colNum++;
            }

        }
    }
    
    /**
     * generateBasicBoard2 -
     */
    public void generateBasicBoard2() {
        // Create the Generic / Basic Board
        
        if (brickList == null) {
			brickList = new ArrayList<Brick>();
		}
		if (brickList.size() > 0) {
			brickList.clear();
        }
        
        int colNum = 0;
        int rowNum = 0;

        float brickX = 0;
        float brickY = 0;

        for (int i = 0; i < BrickManager.BASIC_BOARD_SIZE; i++) {

            brickX = colNum * brickWidth + BrickManager.XPOS; 
            brickY = BrickManager.YPOS - (rowNum * brickHeight);

            // Introduce some colour into the game
            String brickString = "green";
            if ((i % 2) == 0) {
				brickString = "blue";
			}
			else if ((i % 3) == 0) {
				brickString = "red";
			}

            Brick brick = null;
            // Check if it's an indestructible brick, at the ends of the top and bottom rows of this board
            if (((colNum == 0) || (colNum == (COLS-1))) && ((rowNum == 0) || (rowNum == LAST_ROW))) {
                brick = new IndestructibleBrick(brickX, brickY, this, gameScreen.getWorld(), i, gameScreen);
            }
            else {
                // Create the Simple Brick
                brick = new SimpleBrick(brickX, brickY, this, brickString, gameScreen.getWorld(), i, gameScreen);
            }

            brickList.add(brick);

            if (((colNum+1) % COLS) == 0) {
				colNum = 0;
				rowNum++;
            } 
            else {
				colNum++;
            }

        }
    }
    
    /**
     * generateBasicBoard3 -
     */
    public void generateBasicBoard3() {
        // Create the Generic / Basic Board
        
        if (brickList == null) {
			brickList = new ArrayList<Brick>();
		}
		if (brickList.size() > 0) {
			brickList.clear();
        }
        
        int colNum = 0;
        int rowNum = 0;

        float brickX = 0;
        float brickY = 0;

        for (int i = 0; i < BrickManager.BASIC_BOARD_SIZE; i++) {

            brickX = colNum * brickWidth + BrickManager.XPOS; 
            brickY = BrickManager.YPOS - (rowNum * brickHeight);

            // Introduce some colour into the game
            String brickString = "green";
            if ((i % 2) == 0) {
				brickString = "blue";
			}
			else if ((i % 3) == 0) {
				brickString = "red";
			}

            Brick brick = null;
            // Create the correct brick according to the position
            if ((colNum == 0) || (colNum == (COLS-1))) {
                if ((rowNum == 0) || (rowNum == LAST_ROW)) {
                    // Indestructible brick
                    brick = new IndestructibleBrick(brickX, brickY, this, gameScreen.getWorld(), i, gameScreen);
                }
                else {
                    // Non Existent
                    brick = new NoBrick(brickX, brickY, this, gameScreen.getWorld(), i, gameScreen);
                }
            }
            else {
                if ((rowNum == 0) || (rowNum == LAST_ROW)) {
                    // Non Existing Brick
                    brick = new NoBrick(brickX, brickY, this, gameScreen.getWorld(), i, gameScreen);
                }
                else {
                    // Basic Brick
                    brick = new SimpleBrick(brickX, brickY, this, brickString, gameScreen.getWorld(), i, gameScreen);
                }
            }

            brickList.add(brick);

            if (((colNum+1) % COLS) == 0) {
				colNum = 0;
				rowNum++;
            } 
            else {
				colNum++;
            }

        }
    }

    /**
     * update -
     */
    public void update() {
    }

    /**
     * render -
     */
    public void render(SpriteBatch batch) {
        if (brickList != null && brickList.size() > 0) {
			for (Brick brick: brickList) {
                brick.render(batch);
            }
        }
    }

    /**
     * dispose -
     */
    public void dispose() {
        // Nothing to dispose: the sprite atlas belongs to the asset manager, and the next game
        // reuses it.
    }

    /**
     * hitDetected -
     */
    public void hitDetected(int hitIndex) {
        // An index past the end is skipped, but the completion check below still runs.
        if (brickList.size() > hitIndex) {
			brickList.get(hitIndex).onHit();
        }

        // Level ends only when no more bricks are destructible and alive
        boolean levelCompleteCond = true;
        // Every hit rescans the whole list. A single alive destructible brick keeps the level
        // going; if only indestructible corners remain, the level completes.
        for (int i = 0; i < brickList.size(); i++) {
            if (brickList.get(i).isDestructible() && brickList.get(i).isAlive()) {
				levelCompleteCond = false;
			}
        }

        // GameMaster then stops the music and plays the completion sound.
        if (levelCompleteCond) {
			gameMaster.setLevelComplete(true);
        }
    }

    /**
     * getSprite - 
     */
    public Sprite getSprite(String spriteName) {
        // Each call returns a new Sprite, so callers can position or tint their own copy without
        // affecting others.
        return this.spriteAtlas.createSprite(spriteName);
    }
}
