/*
 * Checks, under Robolectric, the helpers that the lists and players rely on: ACache entries with
 * and without a save time, conversions in TimeUtils and CommonUtil between date texts, millisecond
 * values and display strings, and SubtitleTool.parseSrt reading SRT and WebVTT files into timed
 * lines. Each test builds its own input, either a cache taken from the application context or
 * temporary files, and asserts on the values that come back.
 */
package com.ralnoto.wisdomtreeformember.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralnoto.wisdomtreeformember.liveChannels.utils.ACache;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.CommonUtil;
import com.solveBex.bean.SubtiltleVtt;
import com.solveBex.subtitle.SubtitleTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Rules the live lists, course lists and players rest on: cached answers that expire, the time
 * texts and windows, and the lines read from a downloaded subtitle file.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleRulesTest {

	@Test
	public void cacheKeepsEntriesUntilTheirSaveTimeRunsOut() throws Exception {
		ACache cache = ACache.get(RuntimeEnvironment.getApplication(), true);
		// The save time here is 1 second, while the entry stored next has none. That difference is
		// what the sleep below tells apart.
		cache.put("treeSalonBeanResponse2", new ArrayList<>(java.util.Arrays.asList("a")), 1);
		cache.put("AppAdsList", "[]");
		// String.valueOf of the returned object gives "[a]", which shows the stored list came back
		// with its element.
		assertEquals("[a]", String.valueOf(cache.getAsObject("treeSalonBeanResponse2")));
		// 1100 ms is just past the 1-second save time. A shorter sleep would leave the entry
		// readable, and the null check would fail.
		Thread.sleep(1100);
		assertNull(cache.getAsObject("treeSalonBeanResponse2"));
		// no save time: kept until removed
		assertEquals("[]", cache.getAsString("AppAdsList"));
		// Removing the entry is the only way one without a save time goes away, so the read that
		// follows returns null.
		cache.remove("AppAdsList");
		assertNull(cache.getAsString("AppAdsList"));
	}

	@Test
	public void timeTextsAndJoinWindow() {
		TimeUtils t = TimeUtils.getInstance();
		// strToMillio parses the yyyy-MM-dd HH:mm:ss text and millon2Str formats it back, so the
		// pair must give the same text again.
		long millis = t.strToMillio("2018-03-05 14:07:09");
		assertEquals("2018-03-05 14:07:09", t.millon2Str(millis));
		// A text that is already a millisecond number comes back unchanged.
		assertEquals(millis, t.strToMillio(String.valueOf(millis)));
		assertEquals("03月05日", t.getMonthAndDay("2018-03-05 14:07:09"));
		assertEquals("2018年03月05日", t.timeToNianYueRi("2018-03-05 14:07:09", false));
		assertEquals("03/05", t.getFormatTimeByFormat(String.valueOf(millis), "MM/dd"));
		// From March 5 to April 4 there are 26 days left in March plus 4 in April, which makes 30.
		assertEquals(30, t.daysBetween("2018-03-05", "2018-04-04"));
		// With the earlier date first, the result is -1.
		assertEquals(-1, t.compareTime("2018-03-05", "2018-03-06"));

		// a live starting in 10 minutes may be joined 15 minutes early, not 5
		String inTenMinutes = t.millon2Str(System.currentTimeMillis() + 10 * 60 * 1000);
		// With no margin the start, ten minutes away, is outside the window. A margin of "15"
		// minutes covers ten minutes ahead, and "5" does not.
		assertFalse(t.timeToThisTime(inTenMinutes));
		assertTrue(t.timeToThisTime(inTenMinutes, "15"));
		assertFalse(t.timeToThisTime(inTenMinutes, "5"));
		assertTrue(t.isToday(t.getCurrentTimeStr()));
		assertEquals(t.getDataAfterDays(0), TimeUtils.getCurrentTimeWithStr(false));

		// A time ten minutes ahead may fall after midnight, so either day label is accepted.
		assertTrue(CommonUtil.formatDateTime(inTenMinutes).contains("今天")
				|| CommonUtil.formatDateTime(inTenMinutes).contains("明天"));
		assertEquals("9999", CommonUtil.getStringNum("9999"));
		// From 10000 up, a count is shown in units of 万 with one decimal: 12345 / 10000 = 1.2345,
		// shown as 1.2万. 9999 stays as it is.
		assertEquals("1.2万", CommonUtil.getStringNum("12345"));
		// 3723000 ms is 1 h 2 min 3 s. 125000 ms is 2 min 5 s and is shown without an hour field.
		assertEquals("01:02:03", CommonUtil.millisToStringShort(3723000L, false, true));
		assertEquals("02:05", CommonUtil.millisToStringShort(125000L, false, true));
	}

	@Test
	public void subtitleFileGivesTimedLines() throws Exception {
		File srt = File.createTempFile("sub", ".srt");
		// The text begins with a byte-order mark, which must not spoil cue 1's number line. Cue 1
		// has two text lines and cue 2 has one.
		String text = "\uFEFF1\n00:00:01,500 --> 00:00:04,000\n你好\nHello\n\n"
				+ "2\n00:01:02,000 --> 00:01:05,250\n再见\n";
		FileOutputStream out = new FileOutputStream(srt);
		out.write(text.getBytes(StandardCharsets.UTF_8));
		out.close();
		ArrayList<SubtiltleVtt> list = SubtitleTool.parseSrt(srt.getPath());
		assertEquals(2, list.size());
		// 00:00:01,500 is 1 s plus 500 ms, which gives 1500.
		assertEquals(1500, list.get(0).getBeginTime());
		assertEquals(4000, list.get(0).getEndTime());
		assertEquals("你好", list.get(0).getFirstContent());
		assertEquals("Hello", list.get(0).getSecondContent());
		// 00:01:02,000 is 62 s, or 62000 ms, and 00:01:05,250 gives 65250.
		assertEquals(62000, list.get(1).getBeginTime());
		assertEquals(65250, list.get(1).getEndTime());
		// With a single text line, the second content stays null.
		assertNull(list.get(1).getSecondContent());

		File vtt = File.createTempFile("sub", ".vtt");
		out = new FileOutputStream(vtt);
		// A VTT cue uses minutes:seconds.millis and has a setting after the end time. The same
		// parseSrt call reads it: 00:02.000 gives 2000 and 00:03.500 gives 3500.
		out.write("WEBVTT\n\n00:02.000 --> 00:03.500 align:start\nHi\n".getBytes(StandardCharsets.UTF_8));
		out.close();
		list = SubtitleTool.parseSrt(vtt.getPath());
		assertEquals(1, list.size());
		assertEquals(2000, list.get(0).getBeginTime());
		assertEquals(3500, list.get(0).getEndTime());
		assertEquals("Hi", list.get(0).getFirstContent());

		// A path with no file behind it gives null, not an empty list.
		assertNull(SubtitleTool.parseSrt(new File(srt.getParent(), "missing.srt").getPath()));
	}
}
