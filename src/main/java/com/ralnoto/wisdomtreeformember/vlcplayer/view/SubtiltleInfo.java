/*
 * One subtitle track entry parsed from the server list. language 0 means Chinese and 1 English,
 * and SubtitleHelper uses -2 for its "hide subtitles" entry.
 */
package com.ralnoto.wisdomtreeformember.vlcplayer.view;

import java.io.Serializable;

public class SubtiltleInfo implements Serializable {
    public String createTime;
    public Integer createUser;
    public Long id;
    public Integer language;
    public String path;
    public Integer videoId;

    public String checksum;
    public String deleteTime;
    public Integer deleteUser;
    public String title;
}
