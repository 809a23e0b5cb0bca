/*
 * Serializable description of a followed school: logo, badge, name, follower counts, an Android
 * entry address, share fields and follow state.
 */
package com.ralnoto.wisdomtreeformember.customs.bean;

import java.io.Serializable;

public class FollowingSchool implements Serializable {

    public String schoolLogo;
    /**
     * isFollowing is a boolean while isFouce holds a string flag; the two are separate, and
     * nothing here keeps them in sync.
     */
    public boolean isFollowing;
    public String schoolId;
    public String schoolBadge;
    public String schoolName;
    public String focusCount;
    public String badgeImgUrl;
    public String entryUrlAndroid;//链接地址
    public String shareUrl;
    public String shareTitle;
    public String shareContent;
    public String shareImg;
    public String isFouce;//登录状态下返回 0未关注 1已关注
    public int fansNum; //粉丝数

    @Override
    public String toString() {
        // Builds a brace-wrapped list of name=value pairs with string fields quoted. isFouce and
        // fansNum are left out, and a null field prints as null.
        return "{" +
                "schoolLogo='" + schoolLogo + '\'' +
                ", isFollowing=" + isFollowing +
                ", schoolId='" + schoolId + '\'' +
                ", schoolBadge='" + schoolBadge + '\'' +
                ", schoolName='" + schoolName + '\'' +
                ", focusCount='" + focusCount + '\'' +
                ", badgeImgUrl='" + badgeImgUrl + '\'' +
                ", entryUrlAndroid='" + entryUrlAndroid + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareContent='" + shareContent + '\'' +
                ", shareImg='" + shareImg + '\'' +
                '}';
    }
}
