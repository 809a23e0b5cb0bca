/*
 * Draws a table inside a LinearLayout, inflated from biaoge_layout in the constructor. The table
 * has a left column of row names, a header row of column titles and a grid of cells. initData
 * stores the titles and rows and calls renderTable, which rebuilds all three parts from scratch on
 * every call. Each content row is a list whose entry 0 is the row name and whose entry k + 1 is
 * the cell under title k. The left column is a quarter of the screen width. The title and data
 * scroll views are each passed to the other through setScrollView.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 表格的view
 */

@SuppressWarnings("unused")
public class TableView extends LinearLayout {
    private MyHorizontalScrollView sc_title;
    private MyHorizontalScrollView sc_data;
    private View titlt_alp_left;//一个设置空白View的
    private LinearLayout ll_data;
    private LinearLayout ll_left;
    private float oneWidth;
    private View alpView;
    private View alpViewLeft;
    private TextView tv_table_name;
    private View bottom_line;
    private List<Map<String, String>> dataList = new ArrayList<>();
    /**
     * Rows of the table. Each inner list needs at least titleData.size() + 1 entries, or building
     * the cells throws.
     */
    private List<ArrayList<String>> contentList = new ArrayList<>();
    private ArrayList<String> titleData = new ArrayList<>();
    /**
     * Layout params of the two spacer views, kept so that renderTable can set their heights to 50
     * dp per row.
     */
    private ViewGroup.LayoutParams lpAlpView;
    private ViewGroup.LayoutParams lpAlpViewLeft;

    //屏幕宽度的四分之一，即左边一列的宽度
    private float unit4Dp = 0;

    public TableView(Context context) {
        super(context);
        init();
    }

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        View view = View.inflate(getContext(), R.layout.biaoge_layout, this);
        initComponent(getContext(), view);
    }

    /**
     * Must run after construction, because it uses the views found in initComponent. The lists are
     * kept by reference. An empty contentList hides the bottom line, and a later non-empty call
     * does not show it again.
     */
    public void initData(String tableName, ArrayList<String> titleData, List<ArrayList<String>> contentList) {
        this.contentList = contentList;
        this.titleData = titleData;
        tv_table_name.setText(tableName);
        if (contentList.size() <= 0) {
            bottom_line.setVisibility(GONE);
        }
        renderTable(getContext());
    }

    /**
     * 初始化组件
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void initComponent(Context context, View view) {
        //右上角这个就是数据长度
        unit4Dp = getUnitDp(context, 4)[0];
        sc_title = (MyHorizontalScrollView) view.findViewById(R.id.sc_title);
        sc_data = (MyHorizontalScrollView) view.findViewById(R.id.sc_data);

        ll_data = (LinearLayout) view.findViewById(R.id.ll_data);
        ll_left = (LinearLayout) view.findViewById(R.id.ll_left);
        titlt_alp_left = view.findViewById(R.id.titlt_alp_left);
        tv_table_name = (TextView) view.findViewById(R.id.tv_table_layout_name);
        alpView = view.findViewById(R.id.alp_view);//能上下滑动的
        alpViewLeft = view.findViewById(R.id.alp_view_left);
        bottom_line = view.findViewById(R.id.bottom_line);

        // Read once here and reused by renderTable, which changes only their heights.
        lpAlpView = alpView.getLayoutParams();
        lpAlpViewLeft = alpViewLeft.getLayoutParams();

        //设置课程的title的字数
        LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams((int) (unit4Dp * 1), dp2px(50));
        // The name label is as wide as the left column (a quarter of the screen), 50 dp tall and
        // 10 dp below the top.
        rlp.setMargins(0, dp2px(10), 0, 0);
        tv_table_name.setLayoutParams(rlp);
        // The 24 dp spacer starts at the left column's right edge, for example 270 px in on a
        // screen 1080 px wide.
        RelativeLayout.LayoutParams rlpLeft = new RelativeLayout.LayoutParams(dp2px(24), dp2px(50));
        rlpLeft.setMargins((int) (unit4Dp * 1), 0, 0, 0);
        titlt_alp_left.setLayoutParams(rlpLeft);

        // The two scroll views are linked both ways.
        sc_title.setScrollView(sc_data);
        sc_data.setScrollView(sc_title);


    }

    /**
     * Passes ss to the title scroll view's setScrollView, the same call initComponent uses to link
     * it to sc_data.
     */
    public void setHs(MyHorizontalScrollView ss) {
        sc_title.setScrollView(ss);
    }

    /**
     * 渲染表格数据
     *
     * @param context
     */
    private void renderTable(Context context) {

        //初始化左侧标题列的数据
        ll_left.removeAllViews();
        // Adds one left-column label per content row. The removeAllViews call above keeps repeated
        // renders from stacking rows.
        for (int i = 0; i < contentList.size(); i++) {
            TextView tv = getLeftRow(i, context);
            ll_left.addView(tv);
        }

        //初始化表格顶部标题的数据
        sc_title.removeAllViews();
        LinearLayout titleLayout = getTitleRow(context);
        sc_title.addView(titleLayout);

        //初始化表格数据
        ll_data.removeAllViews();
        // Cells are built column by column: one vertical LinearLayout per title, each holding one
        // cell per row.
        for (int i = 0; i < titleData.size(); i++) {
            LinearLayout layout = getDataColumn(i, context);
            ll_data.addView(layout);
        }
        // The spacers grow by 50 dp per row, matching the label height and cell minimum height.
        // Example: 3 rows at density 2.0 give 100 px per row, 300 px in all.
        lpAlpView.height = dp2px(50) * contentList.size();
        lpAlpViewLeft.height = dp2px(50) * contentList.size();
        alpView.setLayoutParams(lpAlpView);
        alpViewLeft.setLayoutParams(lpAlpViewLeft);

    }


    /**
     * 获取一列表格数据
     *
     * @return 创建好的列容器
     */
    private LinearLayout getDataColumn(int i, Context context) {
        LinearLayout veriLinearLayout = new LinearLayout(context);
        veriLinearLayout.setClickable(true);
        veriLinearLayout.setOrientation(LinearLayout.VERTICAL);
        for (int j = 0; j < contentList.size(); j++) {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(15);
            textView.setTextColor(Color.parseColor("#4A4A4A"));
            textView.setMinHeight(dp2px(50));
            // Column i reads entry i + 1 of each row, because entry 0 is the row name shown in the
            // left column.
            textView.setText(contentList.get(j).get(i + 1));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            float getScreenWidth = getUnitDp(context, 1)[0];
            // The width left over after the quarter-wide left column, that is, three quarters of
            // the screen.
            float oneWidth = getScreenWidth - unit4Dp;
            int rows = titleData.size();
            // One title fills that width, two titles take half each, and three or more take 0.8 of
            // the left column width each. Example on a 1080 px screen: left column 270, remainder
            // 810, so widths are 810, 405 or 216.
            if (rows == 1) {
                lp.width = (int) oneWidth;
            } else if (rows == 2) {
                lp.width = (int) oneWidth / 2;
            } else {
                lp.width = (int) (unit4Dp * 0.8);
            }

            textView.setLayoutParams(lp);
            veriLinearLayout.addView(textView);
        }

        return veriLinearLayout;
    }

    /**
     * 绘制表格标题
     *
     * @param context
     * @return 创建好的标题线性容器
     */
    private LinearLayout getTitleRow(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        for (int j = 0; j < titleData.size(); j++) {
            // Each title cell comes from biaoge_item, whose root must be a RelativeLayout
            // containing a txt_view TextView.
            RelativeLayout layout = (RelativeLayout) View.inflate(context, R.layout.biaoge_item, null);
            TextView textView = (TextView) layout.findViewById(R.id.txt_view);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            textView.setTextColor(Color.parseColor("#4A4A4A"));
            textView.setText(titleData.get(j));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            float oneWidth = getUnitDp(context, 1)[0] - unit4Dp;
            // Uses the same width rule as getDataColumn, so each title lines up with its column.
            if (titleData.size() == 1) {
                lp.width = (int) oneWidth;
            } else if (titleData.size() == 2) {
                lp.width = (int) oneWidth / 2;
            } else {
                lp.width = (int) (unit4Dp * 0.8);
            }
            DisplayUtils.px2dp(context, lp.width);
            layout.setLayoutParams(lp);
            linearLayout.addView(layout);
        }
        return linearLayout;
    }


    /**
     * 获取表格行 最左边的那一列
     */
    private TextView getLeftRow(int i, Context context) {
        TextView testView = new TextView(context);
        //这个就是标题的长度
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams((int) (unit4Dp * 1), dp2px(50));
        testView.setLayoutParams(llp);
        // Shows entry 0 of row i. Long names are cut to a single line ending in an ellipsis.
        testView.setText(contentList.get(i).get(0));
        testView.setTextColor(Color.parseColor("#4a4a4a"));
        testView.setGravity(Gravity.LEFT);
        testView.setGravity(Gravity.CENTER_VERTICAL);
        testView.setTextSize(15);
        testView.setEllipsize(TextUtils.TruncateAt.END);
        testView.setMaxEms(6);
        testView.setSingleLine(true);
        return testView;
    }


    private int dp2px(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel. Example: 50 dp at density 2.75 gives 137.5 + 0.5 = 138.
        return (int) (dp * density + 0.5f);
    }

    /**
     * @param context
     * @param number  将屏幕平分成的部分
     * @return float类型0是宽度，1是高度
     */
    private float[] getUnitDp(Context context, int number) {
        // Returns the raw pixel width and height from DisplayMetrics, each divided by number.
        // Example: number 4 on a 1080 x 1920 screen gives 270 and 480.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float dphight = dm.heightPixels;
        float dpwidth = dm.widthPixels;
        return new float[]{dpwidth / number, dphight / number};
    }

}
