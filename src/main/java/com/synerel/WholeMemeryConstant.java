/*
 * Keeps VIP data shared between components in one lazily created instance: whether the user is
 * VIP, an int recording whether the VIP request succeeded, and a Context stored by init.
 */
package com.synerel;

import android.content.Context;

/**
 * 各组件与框架之间交互的静态变量
 * VIP相关的
 */
public class WholeMemeryConstant {
    private static WholeMemeryConstant instance = null;
    private static Context mContext;
    /**
     * Static and never set by init, so it reads false until setVipState is called.
     */
    private static boolean mVipState;
    /**
     * Starts at 0; callers decide what other values mean.
     */
    private int vipRequestState = 0;//用于判断是否请求会员成功

    private WholeMemeryConstant() {

    }


    public static WholeMemeryConstant getInstance() {
        if (instance == null) {
            instance = new WholeMemeryConstant();
        }
        return instance;
    }

    public void init(Context context) {
        mContext = context;
    }

    public boolean getVipState() {
        return mVipState;
    }

    public void setVipState(boolean isVip) {
        mVipState = isVip;
    }

    /**
     * 记录是否获取VIP状态成功
     */
    public void setRequestVipStateSuccess(int vipRequestState) {
        this.vipRequestState = vipRequestState;
    }

    public int getRequestVipStateSuccess() {
        return this.vipRequestState;
    }
}
