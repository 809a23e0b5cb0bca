/*
 * Builds a heading label from a level and up to three ranks. Level 1 gives the chapter rank in
 * Chinese numerals, levels 2 and 3 give dotted numbers, and any other level gives an empty string.
 * The constructor sets every field once, and getHeadName reads them and hands off to one private
 * builder.
 */
package com.lantalio.common.util.utils;

public class GetNameUtil {
    private int rank_chapter;
    private int rank_ceotion;
    private int rank_litceotion;
    private int level = 0;

    public GetNameUtil(int level, int rank_chapter, int rank_ceotion, int rank_litceotion) {
        this.level = level;
        this.rank_chapter = rank_chapter;
        this.rank_ceotion = rank_ceotion;
        this.rank_litceotion = rank_litceotion;
    }

    public String getHeadName() {
        String head = "";
        // Example: level 3 with ranks 2, 3 and 1 yields "2.3.1"; level 2 with the same ranks
        // yields "2.3".
        switch (level) {
            case 1:
                head = getChapterHeadName();
                break;
            case 2:
                head = getCectionHeadName();
                break;
            case 3:
                head = getLitCectionHeadName();
                break;
        }
        return head;
    }

    private String getChapterHeadName() {
        String s = "";

        // 10 to 20 and whole tens up to 90 are spelled out directly; the general path below would
        // turn 10 into 一十零.
        if (rank_chapter == 10) {
            s = "十";
        } else if (rank_chapter == 11) {
            s = "十一";
        } else if (rank_chapter == 12) {
            s = "十二";
        } else if (rank_chapter == 13) {
            s = "十三";
        } else if (rank_chapter == 14) {
            s = "十四";
        } else if (rank_chapter == 15) {
            s = "十五";
        } else if (rank_chapter == 16) {
            s = "十六";
        } else if (rank_chapter == 17) {
            s = "十七";
        } else if (rank_chapter == 18) {
            s = "十八";
        } else if (rank_chapter == 19) {
            s = "十九";
        } else if (rank_chapter == 20) {
            s = "二十";
        } else if (rank_chapter == 30) {
            s = "三十";
        } else if (rank_chapter == 40) {
            s = "四十";
        } else if (rank_chapter == 50) {
            s = "五十";
        } else if (rank_chapter == 60) {
            s = "六十";
        } else if (rank_chapter == 70) {
            s = "七十";
        } else if (rank_chapter == 80) {
            s = "八十";
        } else if (rank_chapter == 90) {
            s = "九十";
        } else {
            // General path: each decimal digit becomes its numeral from num, so 25 gives 二五. A
            // negative rank fails here because '-' reaches Integer.parseInt and throws.
            String s1 = String.valueOf(rank_chapter);
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < s1.length(); i++) {
                String index = String.valueOf(s1.charAt(i));
                sb = sb.append(num[Integer.parseInt(index)]);
            }
            String sss = String.valueOf(sb);
            // Inserts units from the end backward, with j walking down from the length while i
            // picks numm[i], so earlier insert positions stay unchanged. For 二五, i=0 inserts "" at
            // 2 and i=1 inserts 十 at 1, giving 二十五; a single digit such as 7 only gets the empty
            // unit and stays 七.
            for (int i = 0, j = sss.length(); j > 0; i++, j--) {
                sb = sb.insert(j, numm[i]);
            }
            s = sb.toString();
        }
        return s;
    }

    /* 汉字的数字 */
    String[] num = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    /* 基本单位 */
    String[] numm = {"", "十", "百", "千", "万", "十", "百", "千", "亿"};


    private String getCectionHeadName() {
        return rank_chapter + "." + rank_ceotion;
    }

    /**
     * Builds on the level-2 form, so chapter and section always come first.
     */
    private String getLitCectionHeadName() {
        return getCectionHeadName() + "." + rank_litceotion;
    }
}
