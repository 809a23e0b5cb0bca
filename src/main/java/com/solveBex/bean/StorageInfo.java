/*
 * Describes one storage location by its path and whether it is mounted and removable.
 */
package com.solveBex.bean;

public class StorageInfo {
    /**
     * 存储路径
     * */
    public String path;
    /**
    * 是挂载
    * */
    public boolean isMounted;
    /**
     * 可移除的
     * */
    public boolean isRemoveable;
}
