/*
 * Shows a list of evaluations under an inflated header that holds the title bar and a count label.
 * onCreate runs findView, initData and setListener in that order, because initData and setListener
 * use the header views that findView creates. Closing through the title icon or the back key goes
 * through back(), which sets result 564 and finishes with a slide animation. onResume and onPause
 * report the page to Baidu Mobile Statistics.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseActivity;
import com.ralnoto.wisdomtreeformember.course.adapter.EvaluateAdapter;
import com.ralnoto.wisdomtreeformember.course.vo.Evaluate;
import com.ralnoto.wisdomtreeformember.util.OnTitleClickListener;
import com.ralnoto.wisdomtreeformember.widget.MyListView;
import com.ralnoto.wisdomtreeformember.widget.MyTitleView;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

/** <br> 描述: 全部评价
 */
public class EvaluateActivity extends MyBaseActivity implements OnTitleClickListener {

    private MyTitleView tv_title = null;
    private TextView tv_num = null;
    private MyListView lv_evaluate = null;

    private EvaluateAdapter adapter = null;
    private List<Evaluate> data = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_evaluate);

        findView();

        initData();

        setListener();

    }

    @Override
    public boolean handleMessage(Message msg) {

        // No message codes are handled here, so every message goes on to the base class.
        switch (msg.what) {

            default:
                break;

        }

        return super.handleMessage(msg);
    }

    @Override
    protected void findView() {

        lv_evaluate = (MyListView) findViewById(R.id.evaluate_evaluates);

        // The header must be built here, before initData, because tv_title and tv_num exist only
        // inside the inflated header layout.
        findHead();

    }

    private void findHead() {

        View v = View.inflate(getApplicationContext(), R.layout.head_evaluate, null);

        tv_title = (MyTitleView) v.findViewById(R.id.evaluate_title);
        tv_num = (TextView) v.findViewById(R.id.evaluate_num);

        // The header is added before initData calls setAdapter, so it sits above the rows.
        lv_evaluate.addHeaderView(v);

    }

    @Override
    protected void initData() {

        tv_title.setTitleBackPic(R.drawable.close_black);
        data = new ArrayList<>();

        // The count text is fixed and matches the ten items built below.
        tv_num.setText("10条");

        int len = 10;

        // Each of the ten items gets its index appended to its text and name, so the rows differ;
        // the picture path is left empty.
        for (int i = 0; i < len; i++) {

            Evaluate item = new Evaluate();

            item.evaluate = "sdhfjsdcfhgsjfghasghagdajsghdjahsgfgsahdvchbavsdcashgdcvbasvd" + i;
            item.name = "haha" + i;
            item.pic = "";
            item.time = "2016-8-8 12:24";

            data.add(item);

        }

        adapter = new EvaluateAdapter(getApplicationContext(), data);

        lv_evaluate.setAdapter(adapter);

    }

    @Override
    protected void setListener() {

        tv_title.setTitleClickListener(this);

    }

    private void back() {

        // Result code 564 is what the calling screen receives when this one closes.
        setResult(564);
        finish();
        overridePendingTransition(R.anim.slid_top_in, R.anim.slid_bottom_out);

    }

    // 通过按下手机退出键返回事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the back key calls back(); false is returned for every key, including back, so the
        // event is not reported as handled here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            back();

        }
        return false;
    }

    @Override
    protected void releaseMemory() {

        tv_title = null;
    }

    @Override
    public void onTitleClick(View v) {

        back();

    }

    public void onResume() {
        super.onResume();
        // This is paired with onPageEnd in onPause under the same page name, so the statistics
        // service can time the visit.
        StatService.onPageStart(this, "评论页面");
    }

    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "评论页面");
    }
}
