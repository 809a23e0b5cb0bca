/*
 * Holds parsed VIP data: a status string, a currentTime value and a list rt of records, each with
 * ids, a level and its start, end and creation times as strings.
 */
package com.ralnoto.wisdomtreeformember.customs.bean;

import java.util.ArrayList;

/**
 * @deprecation 获取VIP记录信息
 */
public class VipListJson {

    public String status;
    public ArrayList<VipInfo> rt;
    public class VipInfo{
        public long id; //ID
        public long userId; //用户ID“
        public String beginTime;  //   VIP起始时间
        public String endTime;   //VIP结束时间
        public int level;   //会员等级
        public String createTime;   //创建时间
    }
    public long currentTime;

}
