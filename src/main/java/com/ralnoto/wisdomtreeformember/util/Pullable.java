package com.ralnoto.wisdomtreeformember.util;

/**
 * 具有pull down和pull up功能的view需要实现这个接口。
 * 
 * 判断view是否能够pull down或者pull up
 * 
 */
public interface Pullable {
	
	/**
	 * 判断view是否能够pull down
	 * @return true表示完全可以pull down，false表示不可以pull down。
	 */
	public boolean canPullDown();
	
	/**
	 * 判断view是否能够pull up
	 * @return true表示完全可以pull up，false表示不可以pull up。
	 */
	public boolean canPullUp();
}
