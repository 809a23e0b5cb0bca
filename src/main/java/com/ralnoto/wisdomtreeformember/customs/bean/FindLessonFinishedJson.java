/*
 * Holder of a status, a message, a timestamp and a string-keyed map of Long lists.
 */
package com.ralnoto.wisdomtreeformember.customs.bean;

import java.util.ArrayList;
import java.util.HashMap;

public class FindLessonFinishedJson {
    public long currentTime;
    public String msg;
    public HashMap<String, ArrayList<Long>> rt;
    public String status;
}
