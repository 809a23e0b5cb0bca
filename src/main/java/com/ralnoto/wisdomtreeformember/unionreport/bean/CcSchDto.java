/*
 * Holds one Rt object of whole-number totals; any count left unset reads 0, the same as a real
 * zero.
 */
package com.ralnoto.wisdomtreeformember.unionreport.bean;

public class CcSchDto {
    public Rt rt;

    public class Rt {
        public int ccSch;
        public int ccTea;
        public int questionCount;
        public int dataCount;
        public int dataTotal;
        public int regesterTea;
        public int videoCount;
        public int schNum;
    }
}
