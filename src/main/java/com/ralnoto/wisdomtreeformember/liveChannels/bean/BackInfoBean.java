/*
 * Holds the rt part of a reply about starting a live. It carries an InitLive object plus
 * permission, early-join time, liveBear, liveType and interval settings, all kept as Strings. The
 * data is reached only through getters and setters on the nested RtBean. The outer object holds
 * one RtBean that stays null until setRt is called.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.bean;

import com.ralnoto.wisdomtreeformember.player.InitLive;

public class BackInfoBean {

    private RtBean rt;

    public RtBean getRt() {
        return rt;
    }

    public void setRt(RtBean rt) {
        this.rt = rt;
    }

    /**
     * Static nested, so it can be created without an enclosing BackInfoBean.
     */
    public static class RtBean {

        private InitLive initLive;
        private String permissionMge;
        private String advanceJoinTime;
        private String liveBear;
        private String liveType;
        private String liveBaerTimeInterval;

        /**
         * The field keeps the spelling liveBaerTimeInterval, separate from liveBear, and its
         * accessors mirror that spelling.
         */
        public String getLiveBaerTimeInterval() {
            return liveBaerTimeInterval;
        }

        public void setLiveBaerTimeInterval(String liveBaerTimeInterval) {
            this.liveBaerTimeInterval = liveBaerTimeInterval;
        }

        public InitLive getInitLive() {
            return initLive;
        }

        public void setInitLive(InitLive initLive) {
            this.initLive = initLive;
        }

        public String getPermissionMge() {
            return permissionMge;
        }

        public void setPermissionMge(String permissionMge) {
            this.permissionMge = permissionMge;
        }

        public String getAdvanceJoinTime() {
            return advanceJoinTime;
        }

        public void setAdvanceJoinTime(String advanceJoinTime) {
            this.advanceJoinTime = advanceJoinTime;
        }

        public String getLiveBear() {
            return liveBear;
        }

        public void setLiveBear(String liveBear) {
            this.liveBear = liveBear;
        }

        public String getLiveType() {
            return liveType;
        }

        public void setLiveType(String liveType) {
            this.liveType = liveType;
        }


    }


}
