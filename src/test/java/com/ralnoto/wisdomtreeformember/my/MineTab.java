package com.ralnoto.wisdomtreeformember.my;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.Screens;
import com.ralnoto.wisdomtreeformember.main.MainFragmentGroupActivity;

import org.robolectric.Robolectric;

/** The way into the Mine tab's screens: the main screen's tab 5, its menu, the screens they open. */
public final class MineTab {
    private MineTab() {
    }

    /** Starts the main screen as the launcher's flow leaves it and taps its "我的" tab. */
    public static MainFragmentGroupActivity open() {
        MainFragmentGroupActivity main = Robolectric.buildActivity(MainFragmentGroupActivity.class).setup().get();
        Screens.tap(main, R.id.mineLayout);
        return main;
    }

    /** Taps the row of the Mine tab's menu that shows text. */
    public static void tapMenu(Activity main, String text) {
        ListView menu = main.findViewById(R.id.mys);
        View row = Screens.row(menu, text);
        assertNotNull("no menu row " + text, row);
        Screens.tap(row);
    }



    /** Hands what the finished screen set as its result to the screen that asked for it. */
    public static void returnTo(Activity opener, Intent asked, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(opener).receiveResult(asked, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
