/*
 * App-wide constants: timing values, a search-history limit, shared keys, codes for the screen a
 * flow was opened from, read/write flags, and a request/result code pair for activity results.
 */
package com.ralnoto.wisdomtreeformember.config;

/**
 * app常量
 *
 */
public class Constant {
	public static final String HELP = "help";
	public static final String ENCODE = "UTF-8";
	public static final int SERVER_TIMEOUT = 10000;
	public static final int CLIENT_TIMEOUT = 4000;
	public static final int COUNT_DOWN_DELAY = 1000;
	public static final int CHECK_IS_BACKGROUND = 500;
	public static final int DELAY = 2000;
	public static final int CHANGE_BANNER_TIME = 3000;

	public static final int SEARCH_RECODER_LIMIT_NUM = 20;

	public static final String USER = "i";
	public static final String APP_WEIXIN_ID = "YOUR_WEIXIN_APP_ID";
	public static final String MENU_SHOW_HIDE = "MENU_SHOW_HIDE";

	public final static String IP_TYPE = "iptype";

	/**
	 * These codes tell a screen where it was opened from; WRITE and FROM_SET share the value 2, so
	 * compare them only within their own group.
	 */
	public final static int FROM_LOGIN = 0;
	public final static int FROM_REGIST = 1;
	public final static int FROM_SET = 2;
	public final static int FROM_INVITE = 3;
	public final static int WRITE = 2;
	public final static int READ = 1;
	public final static int REQUEST_CODE = 0x123;
	public final static int RESULT_CODE = 0x234;


}
