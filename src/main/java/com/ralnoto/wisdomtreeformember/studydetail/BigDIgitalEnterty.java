/*
 * Response wrapper whose rt object holds two lists of BigDigitalInfo, one in the field android and
 * one in ios.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import java.util.ArrayList;

public class BigDIgitalEnterty {
    public class AndroidObj {
        public ArrayList< BigDigitalInfo > android;
        public ArrayList< BigDigitalInfo > ios;
    }

    public AndroidObj rt;
}
