/*
 * Response wrapper with a message, a status string and the list of subtitle records in rt.
 */
package com.solveBex.bean;

import java.io.Serializable;
import java.util.List;

public class VideoSubtitleResponse implements Serializable {

    public String msg;
    public String status;
    public List<SubtiltleInfo> rt;

}
