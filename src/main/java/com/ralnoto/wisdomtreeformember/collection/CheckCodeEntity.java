package com.ralnoto.wisdomtreeformember.collection;

/**
 * 获取验证码结果的实体类
 */
public class CheckCodeEntity {
	public String detail;//如果验证码错误，就有值
	/**
	 * This is a primitive, so it reads false when never set.
	 */
	public boolean rt;//验证结果 true 正确 false 错误

}
