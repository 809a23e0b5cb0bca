/*
 * Shows one notice passed in through the intent. A header holds its title, an author and course
 * line, and its text, followed by a list of the images found in its HTML. initData reads the
 * extras; initView then inflates the header and fills it and imglist through perfromView, and only
 * after that builds the adapter over imglist. A scroll listener compares the scroll distance from
 * getScollYDistance with the notice title's position, showing the toolbar title once the header
 * title has scrolled away.
 */
package com.ralnoto.wisdomtreeformember.workpage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.util.DisplayUtils;
import com.ralnoto.wisdomtreeformember.workpage.adapeter.WkNotifiDetailAdapter;
import com.ralnoto.wisdomtreeformember.workpage.bean.NoticeDetails;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class WkNotifiDetailsActivity extends BaseActivity {
    /**
     * Not bound by annotation: it lives in the header view and is looked up in initView.
     */
    TextView          tvNotifiTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.title)
    TextView title;
    /**
     * Null when the extra is absent; the header then stays empty and no images are listed.
     */
    private NoticeDetails.rtEntity.schoolNoticeEntity entity;
    private LinearLayoutManager mLinearLayoutManager;
    private int                            mTitleTop;
    private TextView content;
    private TextView tv_name_collegename;
    private List<String> imglist;
    private WkNotifiDetailAdapter adapter;
    private boolean isSelectSchool;
    private ArrayList<ArrayList<String>> strList;
    private ViewUtil viewUtil;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workpage_notifi_detail);
        ButterKnife.bind(this);
        initData();
        initView();
        initLisener();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        viewUtil = ViewUtil.init();
        entity = (NoticeDetails.rtEntity.schoolNoticeEntity) getIntent().getSerializableExtra("noticeEntity");
        // When true, the author and course line is hidden.
        isSelectSchool = getIntent().getBooleanExtra("isSelectSchool", false);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        View mHeadView = View.inflate(this, R.layout.wk_notifi_detail_headview, null);
        tvNotifiTitle = mHeadView.findViewById(R.id.tv_notifi_title);
        content = (TextView) mHeadView.findViewById(R.id.content);
        tv_name_collegename = (TextView) mHeadView.findViewById(R.id.tv_name_collegename);
        imglist = new ArrayList<>();
        //展示数据
        perfromView();
        // Built after perfromView, so imglist already holds the image sources.
        adapter = new WkNotifiDetailAdapter(imglist);
        // The header is row 0 of the adapter, which the position-0 case in getScollYDistance
        // relies on.
        adapter.addHeaderView(mHeadView);
        recyclerview.setAdapter(adapter);
        mLinearLayoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(mLinearLayoutManager);
        title.setText("通知详情");
    }


    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this, "通知详情页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "通知详情页面");
    }

    /**
     * 展示数据
     */
    public void perfromView() {
        if (entity != null) {
            tvNotifiTitle.setText(entity.getTitle());//标题
            if (isSelectSchool) {
                tv_name_collegename.setVisibility(View.GONE);
            } else
                tv_name_collegename.setText(entity.getTeacherName() + "《" + entity.getCourseName() + "》");
            String str = entity.getContent();
            // Content containing a <p tag is treated as HTML: the body is flattened to text and
            // each img source is collected in document order. Other content is shown as is, and
            // both paths indent with eight spaces. For example, <p>Hi<img src="a.png"></p> gives
            // the text Hi and one image entry.
            if (str.contains("<p")) {
                Document doc = Jsoup.parse(entity.getContent());
                content.setText("        " + doc.body().text());
                Elements elements = doc.getElementsByTag("img");
                for (Element element : elements) {
                    // "abs:" resolves against the document's base URI. No base URI is given to
                    // parse here, so relative sources come back empty and the raw src is used.
                    String imgSrc = element.attr("abs:src");
                    if (imgSrc.isEmpty()) {
                        imgSrc = element.attr("src");
                    }
                    imglist.add(imgSrc);
                }
            } else {
                content.setText("        " + entity.getContent());
            }
        }
    }

    private void initLisener() {
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The threshold is the title's top within the header plus 26dp converted to
                // pixels. For example, a top of 40px plus 52px (26dp at density 2) gives 92, so
                // the toolbar title appears after more than 92px of scroll.
                int mTitleHeight = tvNotifiTitle.getTop() + (DisplayUtils.dp2px(WkNotifiDetailsActivity.this, 26.0F));//获取顶部的
                int mRvSrcollheight = getScollYDistance();//获取recycleview 滑动的距离
                if (mRvSrcollheight > mTitleHeight) {
                    title.setVisibility(View.VISIBLE);
                } else {
                    title.setVisibility(View.GONE);
                }
            }
        });
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * 计算recycleview滚动的距离
     */
    public int getScollYDistance() {
        // Estimates the scroll offset from the first visible row: its position times its height,
        // minus its top. At position 0 (the header) this is simply how far the header has moved
        // up; a top of -150 gives 150. Later rows also add the title's top offset.
        int position = mLinearLayoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = mLinearLayoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) == 0 ? ((position) * itemHeight - firstVisiableChildView.getTop()) : ((position) * itemHeight - firstVisiableChildView.getTop() + tvNotifiTitle.getTop());
    }

}
