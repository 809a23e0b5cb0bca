/*
 * Feeds a ViewPager banner carousel that loops. It reports FAKE_BANNER_SIZE pages and maps each
 * page onto one of the first DEFAULT_BANNER_SIZE entries of newsList by remainder. Each page is
 * inflated fresh in instantiateItem and removed in destroyItem, and the page view itself serves as
 * the key object. After each update pass, finishUpdate moves the pager off the first and last
 * pages to an equivalent inner page without animation. Clicks are routed on the entry's
 * videoSource code to one of the BannerClickListener callbacks, and one route also posts to the
 * default EventBus.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.BannnerBean;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.BannerClickListener;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.CommonUtil;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.EventCenter;
import com.bumptech.glide.Glide;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveBannerAdapter extends PagerAdapter {

    private Activity context;
    private List<BannnerBean> newsList;


    /**
     * Number of real banners. Page positions are reduced modulo this value, so it must be positive
     * and no larger than newsList.size().
     */
    private int DEFAULT_BANNER_SIZE;
    /**
     * Number of pages the pager is told about. For the edge jumps in finishUpdate to land on the
     * same banner, it must be a multiple of DEFAULT_BANNER_SIZE.
     */
    private int FAKE_BANNER_SIZE ;

    private ViewPager mViewPager;
    private BannerClickListener bannerClickListener;
    public LiveBannerAdapter(Activity context, List<BannnerBean> newsList, int DEFAULT_BANNER_SIZE,int FAKE_BANNER_SIZE, ViewPager mViewPager,BannerClickListener listener) {
        this.context = context;
        this.newsList = newsList;
        this.DEFAULT_BANNER_SIZE = DEFAULT_BANNER_SIZE;
        this.FAKE_BANNER_SIZE = FAKE_BANNER_SIZE;
        this.mViewPager = mViewPager;
        this.bannerClickListener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // For example, with 3 real banners page 7 shows entry 7 % 3 = 1.
        int i = position % DEFAULT_BANNER_SIZE;
        final View view = LayoutInflater.from(context).inflate(R.layout.adapter_live_banner_item, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.image_banner);
        final TextView mTitle = (TextView) view.findViewById(R.id.banner_title);
        final TextView mContent = (TextView) view.findViewById(R.id.banner_content);
        final TextView mCount = (TextView) view.findViewById(R.id.banner_count);
        final RelativeLayout mStaterl = (RelativeLayout) view
                .findViewById(R.id.banner_right_rl);
        final TextView mState = (TextView) view.findViewById(R.id.banner_state);
        final ImageView mGif = (ImageView) view.findViewById(R.id.banner_gif);
        final ImageView vip = (ImageView) view.findViewById(R.id.vip);

        mTitle.setText(newsList.get(i).liveName);
        mContent.setText(newsList.get(i).speakerName);

        // The branches are checked in order: videoSource "2" wins over backVideo "1", which wins
        // over videoSource "4". Any other entry gets the recommend background on the state area.
        if ("2".equals(newsList.get(i).videoSource)) {
            mState.setText("直播中");
            mStaterl.setVisibility(View.VISIBLE);
            vip.setVisibility(View.INVISIBLE);
            // Glide loads the animation resource as a GIF into the state area's image.
            Glide.with(context).load(R.drawable.live_animation).asGif().into(mGif);
            mCount.setText(CommonUtil.getStringNum(newsList.get(i).watchCount)
                    + "人观看");
        } else if ("1".equals(newsList.get(i).backVideo)) {
            mState.setVisibility(View.GONE);
            mGif.setVisibility(View.GONE);
            mStaterl.setVisibility(View.GONE);
            vip.setVisibility(View.INVISIBLE);
            mCount.setText(CommonUtil.getStringNum(newsList.get(i).watchCount)
                    + "人看过");
        } else if (TextUtils.equals(newsList.get(i).videoSource, "4")){
            // For source "4" the vip badge and the state area exclude each other. The hidden one
            // is INVISIBLE rather than GONE, so it still keeps its space in the layout.
            if (newsList.get(i).vipVido == 1) {
                vip.setVisibility(View.VISIBLE);
                mStaterl.setVisibility(View.INVISIBLE);
            }else {
                vip.setVisibility(View.INVISIBLE);
                mStaterl.setVisibility(View.VISIBLE);
                mStaterl.setBackgroundResource(R.mipmap.recommend);
            }
            mCount.setText(CommonUtil.getStringNum(newsList.get(i).watchCount)
                    + "人看过");
        } else {
            mState.setVisibility(View.GONE);
            mGif.setVisibility(View.GONE);
            mStaterl.setVisibility(View.VISIBLE);
            vip.setVisibility(View.INVISIBLE);
            mStaterl.setBackgroundResource(R.mipmap.recommend);
            mCount.setText(CommonUtil.getStringNum(newsList.get(i).watchCount)
                    + "人看过");
        }
        CommonUtil.loadImage(context, newsList.get(i).logoPic, imageView);
        // The click handler gets the reduced index i, not the page position, so every callback
        // receives a valid index into newsList.
        view.setOnClickListener(new MyOnClick(i));
        // The view must be added to the container here because the pager only tracks the returned
        // key object.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Reports the inflated page count whenever there is at least one entry, and zero
        // otherwise.
        return newsList != null && newsList.size() > 0 ? FAKE_BANNER_SIZE : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    // Jump back from the edges into the inner range so the banner loops endlessly
    @Override
    public void finishUpdate(ViewGroup container) {
        // Example with DEFAULT_BANNER_SIZE 3 and FAKE_BANNER_SIZE 6: page 0 shows entry 0 and
        // jumps to page 3, also entry 0; page 5 shows entry 2 and jumps to page 2, also entry 2.
        // Passing false makes the jump instant, so the user sees no scroll.
        int position = mViewPager.getCurrentItem();
        if (position == 0) {
            position = DEFAULT_BANNER_SIZE;
            mViewPager.setCurrentItem(position, false);
        } else if (position == FAKE_BANNER_SIZE-1) {
            position = DEFAULT_BANNER_SIZE - 1;
            mViewPager.setCurrentItem(position, false);
        }
    }



    class MyOnClick implements View.OnClickListener {
        int position;

        public MyOnClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // videoSource "2" goes to clickLive; "0" or "1" goes to clickSalon and also posts an
            // EventCenter carrying the bean; "3" goes to clickActivity; "4" goes to click2cCourse.
            // Any other value, including null, does nothing.
            BannnerBean bannerInfo = newsList.get(position);
            if ("2".equals(bannerInfo.videoSource)){
                bannerClickListener.clickLive(position);
            }else if (TextUtils.equals(bannerInfo.videoSource,"0") || TextUtils.equals(bannerInfo.videoSource,"1")){
                bannerClickListener.clickSalon(position);
                EventBus.getDefault().post(new EventCenter<>(20, bannerInfo));
            }else if (TextUtils.equals(bannerInfo.videoSource,"3")){
                bannerClickListener.clickActivity(position);
            }else if (TextUtils.equals(bannerInfo.videoSource,"4")){
                bannerClickListener.click2cCourse(position);
            }
        }
    }

}
