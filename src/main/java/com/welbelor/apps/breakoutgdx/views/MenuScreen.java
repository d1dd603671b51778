/*
 * Builds the main menu as one full-window table holding a column of three skin-styled buttons and
 * a version label. A single listener on the table turns a click into a screen change or an exit.
 * The skin must already be loaded in the asset manager, since it is fetched with get rather than
 * loaded here.
 */
package com.welbelor.apps.breakoutgdx.views;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.welbelor.apps.breakoutgdx.BreakoutGdx;
import com.welbelor.apps.breakoutgdx.helper.CoreUtils;

/**
 * MenuScreen - New Game, Preferences and Exit, with the version below them.
 */
public class MenuScreen extends BlankScreen {

    public MenuScreen() {
        Skin skin = BreakoutGdx.getInstance().getAssetManager().manager.get("skins/breakoutgdx_skin.json");

        final TextButton newGameButton = new TextButton("New Game", skin);
        final TextButton preferencesButton = new TextButton("Preferences", skin);
        final TextButton exitButton = new TextButton("Exit", skin);

        Table table = new Table();
        table.setFillParent(true);
        // Every cell stretches its widget across the column and pads it by 10, so the three
        // buttons come out equally wide.
        table.defaults().fillX().pad(10);
        table.add(newGameButton).row();
        table.add(preferencesButton).row();
        table.add(exitButton).row();
        table.add(new Label("Version " + CoreUtils.getVersion(), skin));

        // A button's change event bubbles up to the table, which tells the buttons apart.
        table.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Actors are matched by identity against the final locals; a change from any other
                // actor falls through all three branches and does nothing.
                if (actor == newGameButton) {
                    // changeScreen decides whether the game screen is new or the earlier one;
                    // after Escape, the play test expects the same game to come back.
                    BreakoutGdx.getInstance().changeScreen(BreakoutGdx.APPLICATION);
                }
                else if (actor == preferencesButton) {
                    BreakoutGdx.getInstance().changeScreen(BreakoutGdx.PREFERENCES);
                }
                else if (actor == exitButton) {
                    Gdx.app.exit();
                }
            }
        });
        addActor(table);
    }
}
