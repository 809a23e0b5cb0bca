/*
 * Response bean whose rt list holds entries, each with a uuid and a list of lines carrying an id,
 * URL, name and default flag.
 */
package com.solveBex.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

import java.util.List;

public class LivingStringUrlBean extends BaseBean {

    public List<RtBean> rt;

    public static class RtBean {

        public String uuid;
        public List<LinesBean> lines;

        public static class LinesBean {

            public String lineID;
            public String lineUrl;
            public String lineName;
            public boolean lineDefault;
        }
    }
}
