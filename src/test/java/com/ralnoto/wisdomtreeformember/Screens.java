package com.ralnoto.wisdomtreeformember;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.ConfigUtil;
import com.ralnoto.wisdomtreeformember.util.FileUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Test helpers: the logged-in member the tests use, and the texts a screen shows. */
public final class Screens {
    private Screens() {
    }

    /** Stores a logged-in member (id 77, the given user type) as login does. */
    public static UserShared login(int type) {
        Context ctx = RuntimeEnvironment.getApplication();
        UserShared sp = new UserShared(ctx);
        sp.setId("77");
        sp.setType(type);
        sp.setTel("13800000000");
        sp.setUUID("uuid-77");
        sp.setSchoolId("5");
        sp.setTermId("9");
        ConfigUtil.init(ctx).setInt("config_login", "key_userId", 77);
        // the storage the app downloads to (its setting; Robolectric has no storage volumes)
        FileUtil.init().setPath4DownVideo(ctx.getExternalFilesDir(null).getPath(), ctx);
        return sp;
    }

    /** Whether one of the requests went to url with all the given "key=value" parameters. */
    public static boolean sent(List<String> requests, String url, String... params) {
        for (String r : requests) {
            String[] parts = r.split(" ", 3);
            if (parts.length > 1 && parts[1].equals(url)) {
                List<String> got = parts.length > 2 ? java.util.Arrays.asList(parts[2].split("&")) : new ArrayList<>();
                if (got.containsAll(java.util.Arrays.asList(params))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Taps the view as a user would: fails when it isn't shown, has no width or height once the
     * screen is laid out, is switched off or takes no click, or lies outside the window; then
     * clicks it (a row of a list view through its list).
     */
    public static void tap(View view) {
        String name = shown(view);
        if (view.getParent() instanceof AdapterView && !view.hasOnClickListeners()) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            boolean on = !(list.getAdapter() instanceof ListAdapter) || ((ListAdapter) list.getAdapter()).isEnabled(position);
            assertTrue(name + " is a row switched off", on);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            assertTrue(name + " takes no tap", view.isClickable());
            view.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A finger's tap (down, then up) at the middle of the view, sent through its window as the
     * system would, for views that answer touches rather than clicks; fails as tap does.
     */
    public static void touch(View view) {
        finger(view, 0, 0.5f, 0.5f, 0.5f, 0.5f);
    }

    /** A finger held on the middle of the view for a second, then lifted, sent as touch does. */
    public static void longPress(View view) {
        finger(view, 1000, 0.5f, 0.5f, 0.5f, 0.5f);
    }

    /** A finger drawn leftwards across the view, from its right edge to its left, sent as touch does. */
    public static void swipeLeft(View view) {
        finger(view, 0, 0.97f, 0.5f, 0.03f, 0.5f, 0.03f, 0.5f);
    }

    /** A finger drawn down the view from its top to its bottom (a pull to refresh), sent as touch does. */
    public static void pullDown(View view) {
        finger(view, 0, 0.5f, 0.01f, 0.5f, 0.25f, 0.5f, 0.5f, 0.5f, 0.75f, 0.5f, 0.99f);
    }

    /** Down at the first of the given points (x, y pairs, fractions of the view's size), held, moves, up at the last. */
    private static void finger(View view, long hold, float... points) {
        shown(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 25 * i, action, at[0] + view.getWidth() * points[i], at[1] + view.getHeight() * points[i + 1], 0));
            if (i == 0 && hold > 0) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(hold));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String shown(View view) {
        assertNotNull("no such view on the screen", view);
        shadowOf(Looper.getMainLooper()).idle();
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.toString();
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " has no area: " + view.getWidth() + "x" + view.getHeight(), view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(name + " is switched off", view.isEnabled());
        assertTrue(name + " lies outside the window", view.getGlobalVisibleRect(new Rect()));
        return name;
    }

    /** Scrolls the lists and scroll views around the view, as a user would, until all of it shows. */
    public static View scrolledTo(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    /**
     * Lets a second go by on the view's screen. Robolectric draws no frames, so a scroll under way
     * (a pager turning to a tapped tab's page) is stepped here as drawing would, to its end.
     */
    public static void frames(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 0; i < 2; i++) {
            step(view.getRootView());
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void step(View v) {
        v.computeScroll();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            step(((ViewGroup) v).getChildAt(i));
        }
    }

    /** Taps the view of the given id on the activity's screen. */
    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** What the app's code handed to a view or screen: the value of its field of that name. */
    public static Object given(Object view, String field) {
        try {
            Field f = view.getClass().getDeclaredField(field);
            f.setAccessible(true);
            return f.get(view);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of the latest toast (the app's toasts carry a layout with toast_hint). */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        if (t.getView() != null && t.getView().findViewById(R.id.toast_hint) != null) {
            return ((TextView) t.getView().findViewById(R.id.toast_hint)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of the visible TextViews of the activity, in view order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    /** The child of the list (a row) that shows the given text, or null. */
    public static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(list.getChildAt(i), texts);
            if (texts.contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
