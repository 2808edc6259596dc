/*
 * Shows the menu layout: the start button swaps the menu screen for the game view, and the
 * how-to-play button only reveals its text, which nothing here hides again.
 */
package com.android.boot;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import xx.yy.GameSDK;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        View menuScreen = findViewById(R.id.menu_screen);
        View gameView = findViewById(R.id.game_view);
        View howToPlay = findViewById(R.id.txt_how_to_play_menu);
        findViewById(R.id.btn_start_game).setOnClickListener(v -> {
            menuScreen.setVisibility(View.GONE);
            gameView.setVisibility(View.VISIBLE);
        });
        findViewById(R.id.btn_how_to_play_menu).setOnClickListener(v -> howToPlay.setVisibility(View.VISIBLE));
    }

    @Override
    public void onBackPressed() {
        // GameSDK hears the key before super.onBackPressed() finishes the activity.
        GameSDK.onBackPressed();
        super.onBackPressed();
    }
}
