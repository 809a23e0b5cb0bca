/*
 * Runs widgets from the widget package on a bare Activity, with no server, and checks the rules
 * the screens depend on. The tests cover list row positions behind the refresh header and
 * load-more gating, the date dialog's answer, the count animation's end value, and the banner's
 * touch handling and timed turning. One-element arrays hold counters and flags, since the
 * anonymous listeners can only capture effectively final locals.
 */
package com.ralnoto.wisdomtreeformember.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.Screens;
import com.ralnoto.wisdomtreeformember.course.vo.Banners;
import com.ralnoto.wisdomtreeformember.util.InterfaceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * Rules the screens rest on: list positions behind MyListView's refresh header, its
 * load-more foot, the end-date dialog's answer, the count bubble's final number and the banner's
 * turning.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {

	@Test
	public void myListViewOffsetsRowsAndLoadsMoreOnlyWhenMoreRemain() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MyListView list = new MyListView(activity, null);
		list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
				Arrays.asList("a", "b")));
		// the refresh header is row 0, so data row 0 is position 1
		assertEquals(1, list.getHeaderViewsCount());
		assertEquals("a", list.getItemAtPosition(1));

		// The anonymous listener can only capture effectively final locals, so the count lives in
		// a one-element array.
		final int[] footClicks = {0};
		list.setOnListViewFootClickListener(new InterfaceUtil.OnListViewFootClickListener() {
			@Override
			public void onFootClick(MyListView listView) {
				footClicks[0]++;
			}
		});
		// A foot click before onLoadComplete starts no load.
		list.onClick(null);
		assertEquals("no page loaded yet", 0, footClicks[0]);
		// After onLoadComplete, the first click starts one load; a second click while it runs is
		// ignored.
		list.onLoadComplete();
		list.onClick(null);
		list.onClick(null);
		assertEquals("one request while loading", 1, footClicks[0]);
		assertTrue(list.getIsOnLoad());
		// onLoadFinal marks the end of the data, after which foot clicks start nothing.
		list.onLoadFinal();
		list.onClick(null);
		assertEquals(1, footClicks[0]);
	}

	@Test
	public void datePickerAnswersTheShownDateOnlyOnOk() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final int[] got = {0, 0, 0, 0};
		DoubleDatePickerDialog.OnDateSetListener listener = new DoubleDatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker startDatePicker, int year, int monthOfYear, int dayOfMonth) {
				got[0]++;
				got[1] = year;
				got[2] = monthOfYear;
				got[3] = dayOfMonth;
			}
		};
		// Year 2024, month 2 and day 5 are the values expected back unchanged; Android's
		// DatePicker counts months from 0.
		DoubleDatePickerDialog dialog = new DoubleDatePickerDialog(activity, 3, listener, 2024, 2, 5, true);
		dialog.show();
		// Cancelling must not call the listener at all.
		dialog.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(0, got[0]);
		// OK calls the listener exactly once, with the date the dialog was built with.
		dialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, got[0]);
		assertEquals(2024, got[1]);
		assertEquals(2, got[2]);
		assertEquals(5, got[3]);
	}

	@Test
	public void raiseNumberEndsOnTheValue() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		RaiseNumberAnimTextView tv = new RaiseNumberAnimTextView(activity, null);
		final boolean[] ended = {false};
		tv.setAnimEndListener(new RaiseNumberAnimTextView.AnimEndListener() {
			@Override
			public void onAnimFinish() {
				ended[0] = true;
			}
		});
		tv.setDuration(600);
		tv.setNumberWithAnim(42);
		// One second of looper time is well past the 600 ms duration, so the animation and its end
		// callback have both run.
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		assertTrue(ended[0]);
		// The text must end on the exact target number.
		assertEquals("42", tv.getText().toString());
	}

	/** A finger on the banner while its banners are still on the way leaves the screen standing. */
	@Test
	public void bannerTouchedBeforeItsBannersArrive() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MyBannerPager banner = new MyBannerPager(activity);
		activity.setContentView(banner);
		// The touch comes before setViews, while the banner has nothing to show.
		Screens.touch(banner);
		assertFalse(activity.isFinishing());
	}

	/** The banner turns every 4 s while its screen is open, and stops once the screen is closed. */
	@Test
	public void bannerStopsTurningWhenItsScreenCloses() {
		ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
		MyBannerPager banner = new MyBannerPager(screen.get());
		screen.get().setContentView(banner);
		Banners banners = new Banners();
		banner.setViews(new ArrayList<>(Arrays.asList(banners.new Banner(), banners.new Banner())), null, screen.get());
		ViewPager pager = (ViewPager) banner.findViewById(R.id.vp);
		// Within 5 s only one 4 s turn can fire, so the pager must stand on item 11.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertEquals(11, pager.getCurrentItem());
		screen.pause().stop().destroy();
		// After the screen is destroyed, no turn message with what 1 may stay queued, so the
		// banner stops turning.
		assertFalse(banner.handler.hasMessages(1));
	}
}
