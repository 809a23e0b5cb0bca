/*
 * Serializable record for one BigDigitalInfo entry, extending BaseFillterModel. Every field is a
 * public String, including isDefault.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import com.ralnoto.wisdomtreeformember.unionreport.adapter.BaseFillterModel;

import java.io.Serializable;

public class BigDigitalInfo extends BaseFillterModel implements Serializable {
    /**
     * A fixed version id keeps Java serialization compatible across builds as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 1L;
    public String name;
    public String backgroundColor;
    public String themeImgUrl;
    public String innerH5Url;
    public String outerH5Url;
    public String shareTitle;
    public String shareContent;
    public String isDefault;
}
