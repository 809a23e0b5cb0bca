/*
 * Reads a subtitle file line by line and builds one SubtiltleVtt per timing line, attaching the
 * text lines that follow until a blank line. parseSrt drives the loop and keeps the cue being
 * filled in a local variable; parseTime converts each timestamp. Lines that come while no cue is
 * open, such as cue numbers or a header, are dropped.
 */
package com.solveBex.subtitle;

import com.solveBex.bean.SubtiltleVtt;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * 解析下载到本地的字幕文件（SRT，或 WebVTT）。
 * 每条字幕：一行 "开始 --> 结束"，其后的非空行为文字，空行结束一条。
 * 时间可写成 时:分:秒,毫秒 或 分:秒.毫秒。第一行文字为 firstContent，其余行为 secondContent。
 */
public class SubtitleTool {

    /**
     * @return 按文件中的顺序排列的字幕；文件读不出时返回 null
     */
    public static ArrayList<SubtiltleVtt> parseSrt(String path) {
        ArrayList<SubtiltleVtt> list = new ArrayList<>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8));
            SubtiltleVtt current = null;
            String line;
            while ((line = reader.readLine()) != null) {
                // Strips a byte-order mark, which would otherwise stick to the first line and
                // spoil the timing check or the text.
                line = line.replace("\uFEFF", "").trim();
                if (line.contains("-->")) {
                    String[] times = line.split("-->");
                    // The cue is added to the list before its text is read; later lines fill it
                    // through current.
                    current = new SubtiltleVtt();
                    current.setBeginTime(parseTime(times[0].trim()));
                    // WebVTT 的结束时间后可能跟着位置设置
                    current.setEndTime(parseTime(times[1].trim().split("\\s+")[0]));
                    list.add(current);
                } else if (line.isEmpty()) {
                    // A blank line closes the cue, so stray text after it is ignored until the
                    // next timing line.
                    current = null;
                } else if (current != null) {
                    if (current.getFirstContent() == null) {
                        current.setFirstContent(line);
                    } else if (current.getSecondContent() == null) {
                        current.setSecondContent(line);
                    } else {
                        // A third or later line is appended to secondContent after a newline, so
                        // no text line is lost.
                        current.setSecondContent(current.getSecondContent() + "\n" + line);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Null rather than a partial list marks an unreadable file; a malformed timestamp
            // instead throws NumberFormatException, which is not caught here.
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return list;
    }

    /**
     * "00:01:02,500" 或 "01:02.500" 转为毫秒（62500）
     */
    static long parseTime(String time) {
        // Commas become dots so the SRT and WebVTT millisecond separators parse the same way.
        String[] parts = time.replace(',', '.').split(":");
        long millis = 0;
        // Every field but the last is an hour or minute count, and folding by 60 gives total
        // minutes: "00:01:02,500" yields 0*60+1 = 1.
        for (int i = 0; i < parts.length - 1; i++) {
            millis = millis * 60 + Long.parseLong(parts[i].trim());
        }
        String[] secAndMs = parts[parts.length - 1].split("\\.");
        // Minutes to seconds, then to milliseconds: (1*60+2)*1000 = 62000.
        millis = (millis * 60 + Long.parseLong(secAndMs[0].trim())) * 1000;
        if (secAndMs.length > 1) {
            // Pads and cuts the fraction to three digits, so "5", "50" and "5000" all become 500
            // ms; 62000+500 = 62500.
            String ms = (secAndMs[1].trim() + "00").substring(0, 3);
            millis += Long.parseLong(ms);
        }
        return millis;
    }
}
