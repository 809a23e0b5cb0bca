/*
 * Turns a failed request's Message into a toast on the given view, choosing the text by comparing
 * msg.what with MyBaseUtil error codes. The not200 code and any unknown code show nothing. Any
 * exception, such as one from a null message or view, is printed rather than thrown.
 */
package com.ralnoto.wisdomtreeformember.customs.prerenter;

import android.os.Message;

import com.ralnoto.wisdomtreeformember.base.MyBaseUtil;
import com.ralnoto.wisdomtreeformember.customs.base.BaseView;

public class RequestUtil {
	
	/**
	 * 请求错误的处理信息
	 * @param msg 错误码：
	 * 		-1：网络超时
	 * 		-2:不提示
	 *		-3:当前没有网络
	 *	    -4:数据解析异常
	 *      -5:请求失败，请检查网络连接是否正常
	 * @param viewImpl
	 */	
	public static void onRequestError(Message msg,BaseView viewImpl){
		try {
			/*
			 * 请求错误码处理
			 */
			switch (msg.what) {
	
	        case MyBaseUtil.timeout:
	        		viewImpl.showToast("网络超时！");
	            break;
	            
	        // Non-200 server responses stay silent here, whether or not msg.obj carries a body.
	        case MyBaseUtil.not200:
	            if (msg.obj != null) {
	            }
	            break;
	            
	        case MyBaseUtil.noNet:
	        		viewImpl.showToast("当前没有网络！");
	            break;
	            
	        case MyBaseUtil.jsonException:
	        		viewImpl.showToast("数据解析异常！");
	            break;
	            
	        case MyBaseUtil.connectException:
	        		viewImpl.showToast("请求失败，请检查网络连接是否正常");
	            break;
	            
	        default:
	            break;
		    }	
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}

}
