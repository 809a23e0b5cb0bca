/*
 * Shows a tabbed, swipeable page of TreeSalonFragment instances, one per string in the "infoList"
 * intent extra, with each tab titled by that same string. onCreate reads the extras, builds the
 * fragment list, and then wires the pager, the tab strip and the back button. The pager opens at
 * the index in the "type" extra. StatService is told when the screen starts in onResume and ends
 * in onPause.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.view;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.ACache;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.LogUtil;
import com.baidu.mobstat.StatService;
import com.peldevo.refreshlibrary.view.tab.SlidingTabLayout;

import java.util.ArrayList;

public class TreeSalonActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Must be filled before initView runs, because the adapter's page count and getItem both read
     * this list.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private TreeSalonPagerAdapter mAdapter;
    private ArrayList<String> infoList;
    /**
     * Index of the page shown first; it defaults to 0 when the extra is absent.
     */
    private int type;
    ACache cache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tree_salon);


        cache = ACache.get(this, true);

        if (getIntent() != null) {
            infoList = getIntent().getStringArrayListExtra("infoList");
            type = getIntent().getIntExtra("type", 0);
        }

        // Each fragment gets its info string and its position i, so fragment i lines up with tab
        // title i.
        mFragments.clear();
        if (infoList != null && infoList.size() > 0) {
            for (int i = 0; i < infoList.size(); i++) {
                mFragments.add(TreeSalonFragment.getInstance(infoList.get(i), i));
            }
        }
        // Order matters: the fragments must exist before initView attaches the adapter, and the
        // back button is wired afterwards.
        initView();

        initEvent();

        initData();

    }

    // Resets the configuration to defaults so system settings such as font scale do not affect the layout
    @Override
    public Resources getResources() {
        Resources res = super .getResources();
        Configuration config=new Configuration();
        config.setToDefaults(); res.updateConfiguration(config,res.getDisplayMetrics());
        return res;
    }

    private void initView() {
        ((TextView) findViewById(R.id.live_title_bar_title)).setText("树下沙龙");


        SlidingTabLayout tabLayout = (SlidingTabLayout) findViewById(R.id.activity_tree_salon_tab);
        LogUtil.e("SlidingTabLayout = " + tabLayout);
        ViewPager vp = (ViewPager) findViewById(R.id.activity_tree_salon_pager);

        mAdapter = new TreeSalonPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(mAdapter);

        if (infoList != null && infoList.size() > 0) {
            // Equal tab spacing is used only for one or two tabs; three or more tabs are not
            // forced to equal widths.
            if(infoList.size() > 2){
            tabLayout.setTabSpaceEqual(false);
            }else {
                tabLayout.setTabSpaceEqual(true);
            }

            LogUtil.e("ViewPager = " + vp);
            // The tab strip is bound to the pager only when there is at least one page.
            tabLayout.setViewPager(vp);
            // The limit equals the page count, so every page stays loaded; for example, 4 entries
            // give a limit of 4.
            vp.setOffscreenPageLimit(infoList.size());
        }
        // This runs even when there are no pages.
        vp.setCurrentItem(type);
    }

    private class TreeSalonPagerAdapter extends FragmentPagerAdapter {

        public TreeSalonPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // The title is the same string that was handed to the fragment at this position, or
            // null when there is no list.
            return infoList == null || infoList.size() <= 0 ? null : infoList.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment built in onCreate instead of creating a new one.
            return mFragments.get(position);
        }

    }


    private void initEvent() {

        findViewById(R.id.live_title_bar_back).setOnClickListener(this);
    }

    private void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.live_title_bar_back:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This uses the same label as onPause, so each start is paired with its end.
        StatService.onPageStart(this, "树下沙龙页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "树下沙龙页面");
    }
}
