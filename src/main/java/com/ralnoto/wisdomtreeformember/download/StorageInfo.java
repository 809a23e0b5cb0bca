/*
 * Plain holder for one storage location: its path and whether it is removable and mounted.
 */
package com.ralnoto.wisdomtreeformember.download;

/**
 * 
 *	存储卡的信息
 */
public class StorageInfo{
	public String path;
	public boolean isRemoveable;
	public boolean isMounted;
	
}
