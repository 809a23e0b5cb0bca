package com.ralnoto.wisdomtreeformember.mvpFrames.base;

/**
 * Description :Model base类
 */
public interface BaseModel {

}
