/*
 * Box2D contact callback that reacts when a ball body starts touching another body, identifying
 * each body by the ContactType stored as its user data. When the ball touches the top wall, a side
 * wall or the paddle, the wall-hit sound plays if sound effects are enabled. When it touches a
 * brick, the brick fixture's user data, an index, is passed to the game master's brick manager.
 * Only beginContact does anything.
 */
package com.welbelor.apps.breakoutgdx;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.welbelor.apps.breakoutgdx.helper.ContactType;
import com.welbelor.apps.breakoutgdx.model.GameMaster;

/**
 * GameContactListener
 */
public class GameContactListener implements ContactListener
{

    private GameMaster gameMaster;

    private Sound wallHitSound;

    /**
     * Constructor
     */
    public GameContactListener(GameMaster gameMaster)
    {
        this.gameMaster  = gameMaster;
        // The sound is fetched once here, so the asset manager must have finished loading before a
        // listener is built.
        this.wallHitSound = BreakoutGdx.getInstance().getAssetManager().manager.get("sounds/wall_hit.ogg");
    }

    @Override
    public void beginContact(Contact contact) {
        Fixture fa = contact.getFixtureA();
        Fixture fb = contact.getFixtureB();
        // If either fixture is missing, the contact is ignored.
        if(fa == null || fb == null)
            return;
        
        // A contact in which either body has no user data is ignored.
        if(fa.getBody().getUserData() != null && fb.getBody().getUserData() != null) {
            // Only contacts involving the ball go further. The checks below test both sides, so
            // the order in which Box2D passes the fixtures does not matter.
            if(fa.getBody().getUserData() == ContactType.BALL || fb.getBody().getUserData() == ContactType.BALL) {
                if(fa.getBody().getUserData() == ContactType.TOP_WALL || fb.getBody().getUserData() == ContactType.TOP_WALL) {
                    if(BreakoutGdx.getInstance().getPreferences().isSoundEffectsEnabled())
                        wallHitSound.play(BreakoutGdx.getInstance().getPreferences().getSoundVolume());
                }
                if(fa.getBody().getUserData() == ContactType.SIDE_WALL || fb.getBody().getUserData() == ContactType.SIDE_WALL) {
                    if(BreakoutGdx.getInstance().getPreferences().isSoundEffectsEnabled())
                        wallHitSound.play(BreakoutGdx.getInstance().getPreferences().getSoundVolume());
                }
                if(fa.getBody().getUserData() == ContactType.PADDLE || fb.getBody().getUserData() == ContactType.PADDLE) {
                    if(BreakoutGdx.getInstance().getPreferences().isSoundEffectsEnabled())
                        wallHitSound.play(BreakoutGdx.getInstance().getPreferences().getSoundVolume());
                }
                // The brick's index sits in the fixture's user data, not the body's. It must be an
                // Integer, or the unboxing cast throws.
                if(fa.getBody().getUserData() == ContactType.BRICK || fb.getBody().getUserData() == ContactType.BRICK) {
                    // Check what the brick hit was
                    if(fa.getBody().getUserData() == ContactType.BRICK) {
                        gameMaster.getBrickManager().hitDetected((int)fa.getUserData());
                    }
                    else if(fb.getBody().getUserData() == ContactType.BRICK) {
                        gameMaster.getBrickManager().hitDetected((int)fb.getUserData());
                    }
                }
            }
        }
    }

    @Override
    public void endContact(Contact contact) {

    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {

    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {

    }
}
