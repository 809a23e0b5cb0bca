/*
 * Serializable record of one subtitle file; the boxed fields may be null. ChoseSubtitleAdapter
 * reads language to pick each row's label.
 */
package com.solveBex.bean;

import java.io.Serializable;

public class SubtiltleInfo implements Serializable {

    public String createTime;
    public Integer createUser;
    public String deleteTime;
    public Integer deleteUser;
    public Long id;
    public Integer language;
    public String path;
    public String title;
    public Integer videoId;
    public String checksum;
}
