package com.android.boot;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsGameView() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btn_start_game).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.menu_screen).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.game_view).getVisibility());
    }
}
