/*
 * Shows a not-yet-started live session: title, teacher, start time, introduction and cover image
 * come from the launching Intent, and a server lookup by live id then refreshes the introduction
 * and decides whether sharing is offered. onCreate reads the extras and sends the request in
 * initData, then binds the views in initView. handleMessage applies the reply, or falls back to
 * the Intent's introduction through hideView. The full introduction opens and closes through the
 * all/shrink buttons or a vertical fling, both animating the top panel's height. Sharing builds a
 * link carrying a timestamp and a SHA-1 signature over sorted parameters.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.view;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseActivity;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.NotLivingBean;
import com.ralnoto.wisdomtreeformember.my.vo.ShareBean;
import com.ralnoto.wisdomtreeformember.net.RequestUtil;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.Share2OtherUtil;
import com.ralnoto.wisdomtreeformember.util.FileUtil;
import com.ralnoto.wisdomtreeformember.util.GlideUtils;
import com.ralnoto.wisdomtreeformember.util.IPUtil;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.security.DigestException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Click handling for the back, share, all and shrink views runs through the single onClick switch
 * below. Touch events reach mGestureDetector from both touch overrides.
 */
public class NotlivingActivity extends MyBaseActivity implements View.OnClickListener {

    private ImageView backBtn;
    private RelativeLayout down, all, shrink;
    private RelativeLayout top;
    private NestedScrollView liveIntroduceAll;
    private TextView live_introduce_all_tv;
    private RelativeLayout layout;

    private ImageView liveUpPic;
    private ImageView liveDownPic;
    private TextView liveName;
    private TextView nolivingTime;
    private TextView teacherName;
    private TextView liveIntroduce;
    private String livename, teachername, planStartTime, livepic, liveId, h5_f;
    /**
     * Endpoint that getSatisfactInfo posts the live id and user id to; the reply arrives in
     * handleMessage.
     */
    private String getSatisfactUrl = IPUtil.HXAPP + "/appmember/member/live/getLiveInfoByLiveIdV2";
    /**
     * Set from the server reply: 1 offers sharing, any other value keeps the share button hidden.
     * onRestart reads it again.
     */
    private int isShare;
    private GestureDetector mGestureDetector;
    private String introduce;
    /**
     * Blur applied to the lower cover image in initView, built once in initData.
     */
    private GlideUtils.BlurTransformation btf;
    private LinearLayout liveInfo;//页面面板

    private final int code1 = 1;
    private ImageView shareBtn;
    private TextView tv_title = null;
    private View share = null;
    private ShareBean data;
    private Share2OtherUtil shareUtil = null;
    private String shareUrl = "http://h5.example/h5live/weixin/index.html?courseId=";
    /**
     * Millisecond timestamp from the last getShareUrl call, used for both the times query value
     * and the signed map.
     */
    private long shareTime;
    /**
     * When this extra is non-empty, the share button stays hidden even if the server allows
     * sharing.
     */
    private String isSchoolHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notliving);

        // initData must run first: it fills the strings that initView writes into the views, and
        // it creates shareUtil, which initView uses at once.
        initData();

        initView();
    }

    @Override
    protected void initData() {
        // The blur transformation is created from a GlideUtils instance because BlurTransformation
        // is an inner class of it.
        btf = new GlideUtils().new BlurTransformation(this);
        Intent it = getIntent();
        livename = it.getStringExtra("livename");
        teachername = it.getStringExtra("teachername");
        planStartTime = it.getStringExtra("planStartTime");
        livepic = it.getStringExtra("livepic");
        // Main puts liveId as an Integer, the other callers as a String.
        liveId = it.hasExtra("liveId") ? String.valueOf(it.getExtras().get("liveId")) : null;
        h5_f = it.getStringExtra("h5_f");
        introduce = it.getStringExtra("introduce");
        isSchoolHome = it.getStringExtra("isSchoolHome");
        // The share payload starts with title and image only; note is filled from the server
        // introduction in handleMessage or cleared in hideView.
        data = new ShareBean();
        data.title = livename;
        data.img = livepic;

        // The reply touches views such as shareBtn and liveIntroduce, which are looked up in
        // initView right after this method returns inside onCreate.
        getSatisfactInfo();

        shareUtil = new Share2OtherUtil();
    }

    private String getShareUrl() {
        // One timestamp is used both in the URL and in the signed map, so the two always match.
        shareTime = System.currentTimeMillis();
        String html5url = "";
        try {
            // The query carries the course id, times and secret parameters, with secret being the
            // uppercase SHA-1 of the sorted parameter string.
            html5url = shareUrl + liveId + "&times=" + shareTime + "&secret=" + SHA1(shareSecret(shareTime));
        } catch (DigestException e) {
            e.printStackTrace();
            // If SHA-1 is not available, the link is still built, only without the secret
            // parameter.
            html5url = shareUrl + liveId + "&times=" + shareTime;
        }
        return html5url;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void findView() {

    }

    @Override
    protected void releaseMemory() {

    }

    private void initView() {
        // 返回按钮
        backBtn = (ImageView) findViewById(R.id.back_btn);
        backBtn.setOnClickListener(this);

        shareBtn = (ImageView) findViewById(R.id.share_btn);
        shareBtn.setOnClickListener(this);

        share = findViewById(R.id.share);
        // The share panel is handed to shareUtil before its click listener is set below.
        shareUtil.setCommonView(share, this);

        // 未开始时间
        nolivingTime = (TextView) findViewById(R.id.noliving_time);
        top = (RelativeLayout) findViewById(R.id.top);
        down = (RelativeLayout) findViewById(R.id.down);

        liveIntroduceAll = (NestedScrollView) findViewById(R.id.live_introduce_all);
        live_introduce_all_tv = (TextView) findViewById(R.id.live_introduce_all_tv);
        all = (RelativeLayout) findViewById(R.id.all);
        all.setOnClickListener(this);
        all.setVisibility(View.GONE);
        shrink = (RelativeLayout) findViewById(R.id.shrink);
        shrink.setVisibility(View.GONE);
        shrink.setOnClickListener(this);
        share.setOnClickListener(this);

        layout = (RelativeLayout) findViewById(R.id.layout);

        // Needs at least 16 characters. For a value laid out as yyyy-MM-dd HH:mm, characters 5–9
        // give MM-dd, the dash becomes 月, 日 is appended, and characters 10–15 add " HH:mm".
        // Shorter values show nothing.
        if (planStartTime.length() >= 16) {
            nolivingTime.setText(planStartTime.substring(5, 10).replace("-", "月") + "日" + planStartTime.substring(10, 16));
        } else {
            nolivingTime.setText("");
        }

        // 直播名称
        liveName = (TextView) findViewById(R.id.live_name);
        liveName.setText(livename);

        // 直播老师
        teacherName = (TextView) findViewById(R.id.teacher_name);
        teacherName.setText("主讲人：" + teachername);

        // 直播简介
        liveIntroduce = (TextView) findViewById(R.id.live_introduce);
        // Turns each <br/> into a newline, then strips tags: a '<', visible characters other than
        // '>', an optional space with attributes, then '>'. Example: <p class="a">Hi</p> becomes
        // Hi.
        liveIntroduce.setText(TextUtils.isEmpty(introduce) ? "" : introduce.replaceAll("<br/>", "\n").replaceAll("<[^\\P{Graph}>]+(?: [^>]*)?>", ""));

        // 直播图片模糊
        liveUpPic = (ImageView) findViewById(R.id.live_up_pic);


        // The sharp upper image uses the cover URL when one is given; otherwise it uses the
        // bundled background.
        if (!TextUtils.isEmpty(livepic)) {
            Glide.with(this).load(livepic).into(liveUpPic);
        } else {
            liveUpPic.setImageResource(R.drawable.live_back_background);
        }
        liveDownPic = (ImageView) findViewById(R.id.live_down_pic);


        if (!TextUtils.isEmpty(livepic)) {
            // The lower image shows the same picture center-cropped and blurred by btf, so the
            // backdrop matches the cover.
            Glide.with(this).load(livepic).asBitmap().centerCrop().transform(btf).into(liveDownPic);
        } else {
            Glide.with(this).load(R.drawable.live_back_background).asBitmap().centerCrop().transform(btf).into(liveDownPic);
        }

        //页面面板
        liveInfo = (LinearLayout) findViewById(R.id.live_info);

        // Only reacts to flings with more than 100 px of vertical travel on the raw screen Y. A
        // downward fling collapses the full introduction and an upward one expands it, mirroring
        // the shrink and all clicks.
        mGestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown lets the detector keep tracking the gesture so that
                // onFling can fire.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Example: a press at y 400 released at y 550 moves 150 px down. This collapses
                // the introduction, but only while it is open.
                if ((e2.getRawY() - e1.getRawY()) > 100) {
                    if (liveIntroduceAll.getVisibility() == View.VISIBLE) {
                        liveIntroduceAll.setVisibility(View.GONE);
                        layout.setVisibility(View.VISIBLE);
                        hideOrShowListViewAnimator(0, dip2px(355));
                        shrink.setVisibility(View.GONE);
                    }
                } else if ((e1.getRawY() - e2.getRawY()) > 100) {
                    if (liveIntroduceAll.getVisibility() == View.GONE) {
                        layout.setVisibility(View.GONE);
                        hideOrShowListViewAnimator(dip2px(355), 0);
                        liveIntroduceAll.setVisibility(View.VISIBLE);
                        shrink.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Shorter or horizontal flings go to the default listener, which reports them
                    // as not handled.
                    return super.onFling(e1, e2, velocityX, velocityY);
                }

                return true;
            }
        });
    }

    @Override
    protected void onRestart() {
        // Clicking share hides the back button, so returning to this page restores it. The share
        // button comes back under the same rule handleMessage uses.
        if(shareBtn != null && isShare == 1 && TextUtils.isEmpty(isSchoolHome)){
            shareBtn.setVisibility(View.VISIBLE);
        }
        if(backBtn != null){
            backBtn.setVisibility(View.VISIBLE);
        }
        if(liveInfo != null){
            liveInfo.setVisibility(View.VISIBLE);
        }
        super.onRestart();
    }

    /**
     * 根据直播ID获取直播信息
     */
    private void getSatisfactInfo() {
        // The request sends two fields: liveId, possibly null if the Intent lacked it, and the
        // stored user id as a string.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.clear();
        hashMap.put("liveId", liveId);
        int userId = FileUtil.init().getUserId(this);
        hashMap.put("userId", "" + userId);
        // Replies are posted to hand and handled in handleMessage under what 1.
        new RequestUtil(hand, getSatisfactUrl, hashMap, 1, 1).request();
    }

    private class InvestigateJson {
        private Integer rt;
        private String introduce;
        private Integer isShare;  //是否有分享  1有   0没有

    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages with no payload are left unhandled here and return false without reaching the
        // superclass.
        if (msg.obj == null)
            return false;
        if (gson == null)
            gson = new Gson();
        if (msg.what == 1) {
            // arg1 is reset to -1 before parsing, so the clearing branch further down does not run
            // for this reply.
            msg.arg1 = -1;
            NotLivingBean notLivingBean = gson.fromJson(msg.obj.toString(), NotLivingBean.class);
            if (notLivingBean != null) {
                List<NotLivingBean.RtBean> rt = notLivingBean.rt;

                NotLivingBean.RtBean investigateJson = null;
                // Only the first element of rt is used. An empty or missing list falls back to the
                // Intent's introduction.
                if (rt != null && rt.size() > 0) {
                    investigateJson = rt.get(0);
                } else {
                    hideView();
                }
                if (investigateJson != null) {
                    isShare = investigateJson.isShare;//分享参数   1有   0没有
                    // Sharing needs both isShare 1 and no isSchoolHome extra; otherwise the button
                    // is hidden.
                    if (isShare == 1&& TextUtils.isEmpty(isSchoolHome)) {
                        shareBtn.setVisibility(View.VISIBLE);
                    } else {
                        shareBtn.setVisibility(View.GONE);
                    }

                    //简介
                    if (rt != null && rt.size() > 0) {
                        liveIntroduce.setText(TextUtils.isEmpty(investigateJson.introduce) ? "" : investigateJson.introduce.replaceAll("<br/>", "\n").replaceAll("<[^\\P{Graph}>]+(?: [^>]*)?>", ""));
                    } else {
                        liveIntroduce.setText(TextUtils.isEmpty(introduce) ? "" : introduce.replaceAll("<br/>", "\n").replaceAll("<[^\\P{Graph}>]+(?: [^>]*)?>", ""));
                    }

                    // The share description and the full-text view both take the server
                    // introduction, cleaned the same way as the short view.
                    data.note = TextUtils.isEmpty(investigateJson.introduce) ? "" : investigateJson.introduce.replaceAll("<br/>", "\n").replaceAll("<[^\\P{Graph}>]+(?: [^>]*)?>", "");
                    live_introduce_all_tv.setText(TextUtils.isEmpty(investigateJson.introduce) ? "" : investigateJson.introduce.replaceAll("<br/>", "\n").replaceAll("<[^\\P{Graph}>]+(?: [^>]*)?>", ""));

                } else {
                    hideView();
                }
            } else {
                hideView();
            }

            // The "all" expander only appears when the short introduction fills three or more
            // lines. The same threshold gates fling handling in the touch overrides.
            if (liveIntroduce.getLineCount() >= 3) {
                all.setVisibility(View.VISIBLE);
            } else {
                all.setVisibility(View.GONE);
            }
        }

        // Any message with a payload and arg1 equal to 1 empties both introduction views and hides
        // the share and expand buttons.
        if (msg.arg1 == 1) {
            liveIntroduce.setText("");
            live_introduce_all_tv.setText("");
            shareBtn.setVisibility(View.GONE);
            all.setVisibility(View.GONE);
        }


        // Returns whatever the base class decides for the message.
        return super.handleMessage(msg);
    }

    /**
     * Fallback for a missing or empty reply: sharing is withdrawn, the Intent's introduction is
     * shown if present, and the share note is cleared.
     */
    private void hideView() {
        shareBtn.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(introduce)) {
            liveIntroduce.setText(introduce.replaceAll("<br/>", "\n").replaceAll("<[^\\P{Graph}>]+(?: [^>]*)?>", ""));
            live_introduce_all_tv.setText(introduce.replaceAll("<br/>", "\n").replaceAll("<[^\\P{Graph}>]+(?: [^>]*)?>", ""));
        } else {
            live_introduce_all_tv.setText("");
            liveIntroduce.setText("");
        }
        data.note = "";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.all:
                // Expanding shows the scrollable full text and shrinks the top panel from 355 dp
                // to 0 height.
                layout.setVisibility(View.GONE);
                hideOrShowListViewAnimator(dip2px(355), 0);
                liveIntroduceAll.setVisibility(View.VISIBLE);
                shrink.setVisibility(View.VISIBLE);
                break;
            case R.id.shrink:
                liveIntroduceAll.setVisibility(View.GONE);
                layout.setVisibility(View.VISIBLE);
                // Collapsing grows the top panel back from 0 to 355 dp and restores the regular
                // layout.
                hideOrShowListViewAnimator(0, dip2px(355));
                shrink.setVisibility(View.GONE);
                break;
            case R.id.share_btn:
                String content = "浏览海量优质课程，倾听大师声音，来知到，遇见更好的自己";
                // A fresh link, and so a fresh timestamp and signature, is built on every share
                // click.
                data.h5url = getShareUrl();
                shareUtil.setOnclickShareBtn(data.img, data.h5url, data.title, content);
                // The back button stays hidden while sharing; onRestart shows it again when the
                // page comes back.
                backBtn.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (liveIntroduce.getLineCount() >= 3) {
            // Touches feed the fling detector only when the introduction is long enough to be
            // expandable.
            mGestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (liveIntroduce.getLineCount() >= 3) {
            mGestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Back first closes an open share panel, returning false without calling the
                // superclass. Otherwise it finishes the page and then passes the key on.
                if (share != null && share.getVisibility() == View.VISIBLE) {
                    share.setVisibility(View.GONE);
                    return false;
                }
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void hideOrShowListViewAnimator(int startValue, int endValue) {
        // Animates 0 to 100 linearly over 200 ms. Each step becomes a fraction that IntEvaluator
        // maps onto the start and end heights. Example: going from 710 px to 0, step 50 gives a
        // fraction of 0.5 and a height of 355 px.
        ValueAnimator mAnimator = ValueAnimator.ofInt(0, 100);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @SuppressLint("NewApi")
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatorValue = (int) animation.getAnimatedValue();
                float fraction = animatorValue / 100f;
                IntEvaluator mEvaluator = new IntEvaluator();
                // Writes the height straight into top's layout params. requestLayout is needed for
                // the new height to take effect.
                top.getLayoutParams().height = mEvaluator.evaluate(fraction, startValue, endValue);
                top.requestLayout();
            }
        });
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setDuration(200);
        mAnimator.setTarget(top);
        mAnimator.start();
    }

    /**
     * The map holds three entries, courseId, times and secret; they are signed after sorting by
     * key.
     */
    private Map<String, Object> shareSecret(long times) {
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", liveId);
        map.put("times", times);
        map.put("secret", "YOUR_SHARE_SECRET");
        return map;
    }

    /**
     * SHA1签名
     */
    private String SHA1(Map<String, Object> maps) throws DigestException {
        // With sorted keys courseId, secret, times, the digest input is "courseId" + id + "secret"
        // + secret value + "times" + millis, encoded with the platform default charset.
        String decrypt = getOrderByLexicographic(maps);

        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            digest.update(decrypt.getBytes());
            byte messageDigest[] = digest.digest();
            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF stops negative bytes from sign-extending, and single digits
                // get a leading zero. Example: byte 0x0A becomes "0a", which later turns into
                // "0A", for 40 hex characters in total.
                String shaHex = Integer.toHexString(messageDigest[i] & 0xFF);
                if (shaHex.length() < 2) {
                    hexString.append(0);
                }
                hexString.append(shaHex);
            }
            return hexString.toString().toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // A missing SHA-1 provider is rethrown as DigestException, which getShareUrl catches
            // and falls back on.
            throw new DigestException("签名错误！");
        }
    }

    private String getOrderByLexicographic(Map<String, Object> maps) {
        // Collects the keys, sorts them, then joins each name with its value into one string.
        return splitParams(lexicographicOrder(getParamsName(maps)), maps);
    }

    /**
     * 获取map 中的参数名称 以list 形式返回
     */
    private List<String> getParamsName(Map<String, Object> maps) {
        List<String> paramNames = new ArrayList<String>();
        Iterator<Entry<String, Object>> it = maps.entrySet().iterator();
        while (it.hasNext()) {
            Entry<String, Object> param = it.next();
            paramNames.add(param.getKey());
        }
        return paramNames;
    }

    /**
     * 参数按字典序升序排序
     *
     * @param paramNames 参数名称集合
     * @return 排序后的集合
     */
    private List<String> lexicographicOrder(List<String> paramNames) {
        // Sorts in place with String natural order, so the list passed in is changed and returned.
        Collections.sort(paramNames);
        return paramNames;
    }

    /**
     * 按order 排序后的参数名称的集合，通过遍历获取参数名对应的值，然后返回拼接好的参数字符串
     *
     * @param order 排序好的的参数名称集合
     * @return 排序好的参数值字符串（含加密秘钥）
     */
    private String splitParams(List<String> order, Map<String, Object> maps) {
        StringBuilder paramStr = new StringBuilder();
        for (String paramName : order) {
            // Each name is appended, then the value of the entry with that key; map keys are
            // unique, so at most one value follows. A null value is written as "null".
            paramStr.append(paramName);
            Iterator<Entry<String, Object>> it = maps.entrySet().iterator();
            while (it.hasNext()) {
                Entry<String, Object> param = it.next();
                if (paramName.equals(param.getKey())) {
                    paramStr.append(String.valueOf(param.getValue()));
                }
            }
        }
        return paramStr.toString();
    }

    public int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel. Example: 355 dp at density 1.5 gives 532.5 + 0.5, which is
        // 533 px.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name here must match the one passed to onPageEnd in onPause, so Baidu
        // statistics pair the start and end of each visit.
        StatService.onPageStart(this, "直播未开始页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "直播未开始页面");
    }
}
