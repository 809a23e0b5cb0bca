/*
 * Describes one storage location: its path and whether it is mounted and removable.
 */
package com.ralnoto.wisdomtreeformember.vlcplayer.bean;

public class StorageInfo {
    public String path;
    public boolean isMounted;
    public boolean isRemoveable;
}
