/*
 * Feeds a pager from three parallel lists (fragments, titles and badge counts), all indexed by
 * page position. The page count comes from the fragment list, so the other two lists must be at
 * least as long. getTabItemView builds a custom tab view for one position, combining its title
 * with a badge that is shown only for a positive count.
 */
package com.ralnoto.wisdomtreeformember.customs.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;

import java.util.List;

/**
 * 带角标的标签页适配器：标题、角标数与 Fragment 三个列表按下标对应。
 */
public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {
    private final Context mContext;
    private final List<Fragment> mFragmentList;
    private final List<String> mPageTitleList;
    private final List<Integer> mBadgeCountList;

    public SimpleFragmentPagerAdapter(Context context, FragmentManager fm, List<Fragment> fragmentList, List<String> pageTitleList, List<Integer> badgeCountList) {
        super(fm);
        mContext = context;
        mFragmentList = fragmentList;
        mPageTitleList = pageTitleList;
        mBadgeCountList = badgeCountList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mPageTitleList.get(position);
    }

    /**
     * 标签的自定义视图：标题 textview，角标 badgeview_target（角标数大于 0 时显示）
     */
    public View getTabItemView(int position) {
        // Inflated with a null parent, so the layout params of the root element are not applied
        // until the caller adds the view somewhere.
        View view = LayoutInflater.from(mContext).inflate(R.layout.tab_item_badge, null);
        TextView textView = (TextView) view.findViewById(R.id.textview);
        textView.setText(mPageTitleList.get(position));
        View badge = view.findViewById(R.id.badgeview_target);
        // A count of 0 or below hides the badge with GONE so it takes no space; a null count fails
        // on unboxing.
        badge.setVisibility(mBadgeCountList.get(position) > 0 ? View.VISIBLE : View.GONE);
        return view;
    }
}
