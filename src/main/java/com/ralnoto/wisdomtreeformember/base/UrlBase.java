/*
 * Gives each subclass instance its own empty string-to-string map.
 */
package com.ralnoto.wisdomtreeformember.base;

import java.util.HashMap;

public class UrlBase
{
	protected HashMap<String,String> hashMap = new HashMap<String,String>();
}
