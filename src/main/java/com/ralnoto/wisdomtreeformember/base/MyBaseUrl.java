package com.ralnoto.wisdomtreeformember.base;

import java.util.HashMap;

/**
 * 需要全局使用的数据和工具的父类
 */
public class MyBaseUrl
{
	/**请求成功*/
	public static final int SUCCESS = 1;
	
	/**请求失败*/
	public static final int FAIL = 2;
	
	/** 请求的网址[标识,地址] */
	protected static HashMap<String,String> request = new HashMap<String,String>();
}
