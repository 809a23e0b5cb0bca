// Stand-in for the Baidu mobile statistics SDK (com.baidu.mobstat): when logs would be sent.
package com.baidu.mobstat;

public enum SendStrategyEnum {
    APP_START
}
