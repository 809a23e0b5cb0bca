/*
 * Serializable question record with a logo, an id, a sort key, a title, content, an article
 * address and an Integer content type, pinned to serialVersionUID 1L.
 */
package com.ralnoto.wisdomtreeformember.customs.bean;

import java.io.Serializable;

public class QuestionInfo implements Serializable{

    public String logoPic;
    public String id;
    public String questionSort;
    public String questionTitle;
    public String questionContent;
    public String articleUrl;
    public Integer contentType;//1文字 2h5
    private static final long serialVersionUID = 1L;

}
