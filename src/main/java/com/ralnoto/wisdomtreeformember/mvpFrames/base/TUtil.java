/*
 * Reflectively instantiates the i-th type argument of the nearest generic superclass of an
 * object's class.
 */
package com.ralnoto.wisdomtreeformember.mvpFrames.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 按子类声明的泛型参数创建实例（Presenter、Model）。
 */
public class TUtil {

    /**
     * @param o 声明了泛型父类的对象，如 XxFragment extends BaseFrameFragment&lt;P, M&gt;
     * @param i 泛型参数的位置：0 为 Presenter，1 为 Model
     */
    @SuppressWarnings("unchecked")
    public static <T> T getT(Object o, int i) {
        Class<?> clazz = o.getClass();
        // 向上找到第一个带泛型参数的父类
        while (clazz != null && !(clazz.getGenericSuperclass() instanceof ParameterizedType)) {
            clazz = clazz.getSuperclass();
        }
        // If no class up the chain has a generic superclass, the result is null.
        if (clazz == null) {
            return null;
        }
        try {
            // For class A extends BaseFrameActivity<XPresenter, XModel>, i = 1 yields new
            // XModel(). An index past the argument count throws uncaught; a type argument that is
            // not a plain class, or has no accessible no-arg constructor, is logged and gives
            // null.
            Type type = ((ParameterizedType) clazz.getGenericSuperclass()).getActualTypeArguments()[i];
            return ((Class<T>) type).newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return null;
    }
}
