/*
 * Holds a response made of status, msg, a current time and a list of DynamicDto items. DynamicDto
 * is Serializable, so a single item can be passed in an Intent or Bundle.
 */
package com.ralnoto.wisdomtreeformember.dynamic;

import java.io.Serializable;
import java.util.List;

/**
 * 动态
 */
public class DynamicEntity {
    public List<DynamicDto> rt;
    public String status;
    public String msg;
    public long currentTime;

    /**
     * A non-static inner class, so creating one needs an enclosing DynamicEntity instance. Its rt
     * is a single int, not a list.
     */
    public class JsonMyInfo {
        public String status;
        public String msg;
        public int rt;

    }

    public static class DynamicDto implements Serializable {
        /**
         * A fixed serialVersionUID keeps saved forms readable as long as the fields stay
         * compatible.
         */
        private static final long serialVersionUID = 1L;
        public Integer id;
        public String collectionType;
        public Integer isPush;
        public String content;
        public Long pushTime;
        public Long hitsCount;
        public String imageAddress;
        public String articleLink;
        public boolean isCollected;//是否收藏
        public String title;
        public String status;
        public int isForwarding;//是否需要转发
    }
}
