/*
 * Marks dynamics as collected, either all of them or by id.
 */
package com.ralnoto.wisdomtreeformember.customs.base;

import com.ralnoto.wisdomtreeformember.customs.bean.Dynamic;

import java.util.List;

/**
 * 动态的收藏标记
 */
public class DynamicCollectUtil {

    /**
     * 用户收藏列表里的动态全部是已收藏
     */
    public static void setDynamicCollected(List<Dynamic> dynamics) {
        for (Dynamic dynamic : dynamics) {
            dynamic.isCollected = true;
        }
    }

    /**
     * id 在 collectIds 中的动态标为已收藏
     */
    public static void setDynamicIsCollected(List<Integer> collectIds, List<Dynamic> dynamics) {
        for (Dynamic dynamic : dynamics) {
            // getId is boxed to Integer so contains compares by value; ids not listed get false,
            // clearing any earlier mark.
            dynamic.isCollected = collectIds.contains(dynamic.getId());
        }
    }
}
