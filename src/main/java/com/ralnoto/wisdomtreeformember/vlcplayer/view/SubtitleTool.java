/*
 * Parses subtitle files line by line. A timing line starts a new cue that is added to the list at
 * once, and the next one or two text lines fill its content. A blank line closes the cue, so
 * further text is ignored until the next timing line. A read error stops parsing, and the cues
 * parsed so far are returned.
 */
package com.ralnoto.wisdomtreeformember.vlcplayer.view;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字幕文件解析：SRT（及 WebVTT）格式，每条为时间行 "00:00:01,000 --> 00:00:04,000" 加一到两行内容
 */
public class SubtitleTool {
    /**
     * Accepts a comma or a dot before the milliseconds and any number of hour digits. It therefore
     * matches both 00:00:01,000 and 00:00:01.000. Because find is used, extra text around the
     * times is allowed.
     */
    private static final Pattern TIME_LINE = Pattern.compile(
            "(\\d+):(\\d{2}):(\\d{2})[,.](\\d{3})\\s*-->\\s*(\\d+):(\\d{2}):(\\d{2})[,.](\\d{3})");

    /**
     * 解析字幕文件；文件不存在或读取失败时返回已解析的部分（可能为空列表）
     */
    public static ArrayList<SubtiltleVtt> parseSrt(String filePath) {
        ArrayList<SubtiltleVtt> list = new ArrayList<>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(filePath), "UTF-8"));
            String line;
            SubtiltleVtt current = null;
            while ((line = reader.readLine()) != null) {
                // Strips a byte-order mark so the first line of a BOM-prefixed file still matches.
                line = line.replace("\uFEFF", "").trim();
                Matcher m = TIME_LINE.matcher(line);
                if (m.find()) {
                    current = new SubtiltleVtt();
                    current.setBeginTime(toMillis(m.group(1), m.group(2), m.group(3), m.group(4)));
                    current.setEndTime(toMillis(m.group(5), m.group(6), m.group(7), m.group(8)));
                    list.add(current);
                } else if (line.length() == 0) {
                    current = null;
                } else if (current != null) {
                    if (current.getFirstContent() == null) {
                        current.setFirstContent(line);
                    } else if (current.getSecondContent() == null) {
                        current.setSecondContent(line);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    private static long toMillis(String h, String m, String s, String ms) {
        // For example, 01:02:03,456 gives ((1*60+2)*60+3)*1000+456 = 3,723,456 ms.
        return ((Long.parseLong(h) * 60 + Long.parseLong(m)) * 60 + Long.parseLong(s)) * 1000 + Long.parseLong(ms);
    }
}
