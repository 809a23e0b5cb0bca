/*
 * Response holder whose only content is the boolean rt.
 */
package com.ralnoto.wisdomtreeformember.workpage.bean;

/*
   通用请求数据返回
 */
public class ComResuitBean{
    public  boolean rt;
}
