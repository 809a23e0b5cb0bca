/*
 * Bridges JavaScript in a WebView page to native screens: the page calls the JavascriptInterface
 * methods to hide or show the app title through a registered OnTitleListener, or to open a course.
 * A course jump stores the ids and url and asks UrlUtilCourseDetail for the course by id. The
 * reply comes back to handleMessage through the Handler built on this object. On a GET_COURSE_INFO
 * reply the JSON is parsed, and open starts either CourseDetailActivity or ShowNetPageActivity.
 * The canJump flag is shared across these steps and holds off further jumps until a reply clears
 * it.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.ralnoto.wisdomtreeformember.base.MyBaseUtil;
import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.CourseDetailActivity;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.UrlUtilCourseDetail;
import com.ralnoto.wisdomtreeformember.tool.Shared;
import com.google.gson.Gson;

public class CourseInterface implements Handler.Callback {
    private static final int GET_COURSE_INFO = 22;
    /**
     * Set when a course request is sent and cleared in handleMessage, so while it is true any
     * further shuxiaCourseJump call is ignored.
     */
    private boolean canJump;//能否跳转

    private Context context = null;
    private Handler handler = null;
    private Gson gson = null;
    private UrlUtilCourseDetail urlUtil = null;
    private String courseId = "";
    private String recruitId = "";
    private String url = null;
    private Shared sharedPrefs = null;

    /**
     * Must be set through setOnTitleListener before the page calls hideAppTitle or showAppTitle,
     * since both call it directly.
     */
    OnTitleListener mListener;

    public void setOnTitleListener(OnTitleListener onTitleListener) {
        mListener = onTitleListener;
    }

    public interface OnTitleListener {
        void hideTitle();
        void showTitle();
    }

    public CourseInterface(Context context) {
        this.context = context;
        // Built with this object as its callback, so messages sent to it, including the network
        // replies, are handled in handleMessage on the thread that created this object.
        handler = new Handler(this);
        gson = new Gson();
        urlUtil = UrlUtilCourseDetail.init();
        sharedPrefs = new Shared(context);
    }
    @JavascriptInterface
    public void hideAppTitle() {
       mListener.hideTitle();
    }
    @JavascriptInterface
    public void showAppTitle() {
        mListener.showTitle();
    }
    @JavascriptInterface
    public void shuxiaCourseJump(int courseId, int recruitId, String url) {
        // 系统内部或者外部跳转
        if (courseId != 0  && !canJump) {
            canJump = true;
            this.courseId = courseId + "";
            this.recruitId = recruitId + "";
            this.url = url;
            // Passes GET_COURSE_INFO so the reply can be recognised in handleMessage.
            urlUtil.getCourseById(handler, this.courseId, GET_COURSE_INFO);
        }
    }

    private void open(Course course) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // An empty or null url opens the native detail screen; otherwise the web page screen also
        // gets the url. Both screens receive the ids as strings and the parsed Course.
        if (TextUtils.isEmpty(url)) {
            bundle.putString("courseId", courseId + "");
            bundle.putString("recruitId", recruitId + "");
            bundle.putSerializable("Course", course);
            intent.setClass(context, CourseDetailActivity.class);
        } else {
            bundle.putString("url", url);
            bundle.putString("courseId", courseId + "");
            bundle.putString("recruitId", recruitId + "");
            bundle.putSerializable("Course", course);
            intent.setClass(context, ShowNetPageActivity.class);
        }
        intent.putExtras(bundle);
        if(handler!=null){
            sharedPrefs.setClickForbit(true);
        }
        // Starting the activity is posted to the handler, and courseId is reset to empty just
        // before the activity starts.
        handler.post(new Runnable() {
            @Override
            public void run() {
                courseId = "";
                context.startActivity(intent);
            }
        });
    }

    private void toast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 网络请求回调
     *
     * @param msg
     * @return
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MyBaseUtil.timeout) {// 访问超时
            toast("网络超时！");
        } else if (msg.what == MyBaseUtil.not200) {
            if (msg.obj != null) {
            }
        } else if (msg.what == MyBaseUtil.noNet) {// 当前没有网络
            toast("当前没有网络！");
        } else if (msg.what == MyBaseUtil.jsonException) {// 数据解析异常
            toast("数据解析异常！");
        } else if (msg.what == MyBaseUtil.connectException) {// 请求失败异常
            toast("请求失败，请检查网络连接是否正常");
        } else if (msg.what == GET_COURSE_INFO) {
            // msg.obj is read as JSON text; the course is opened only when its rt field is
            // present, and the busy flag is cleared either way.
            CourseDetailActivity.CourseInfo courseInfo = gson.fromJson(msg.obj.toString(), CourseDetailActivity.CourseInfo.class);
            if(courseInfo.rt!=null){
                open(courseInfo.rt);
            }
            canJump = false;
        }
        // Any reply whose arg1 carries GET_COURSE_INFO also clears the busy flag, so an error
        // message for the course request that is tagged this way lets the next jump through.
        if (msg.arg1 == GET_COURSE_INFO) {
            canJump = false;
        }
        // Returning false lets the Handler go on to run its own handleMessage as well.
        return false;
    }
}
