/*
 * Binds each boutique package to a list row with formatted view and share counts, slogan, brief, a
 * course-type label, a cover, an optional grid of class cards and an optional cart icon. convert
 * runs for every row and calls addClassLayout, which builds two-card rows and hands each card to
 * setClassView. Taps are reported through CallBackListener, which must be set before any tap
 * because every handler calls it unguarded. The card width wid is computed once in the constructor
 * and shared by all rows.
 */
package com.ralnoto.wisdomtreeformember.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.course.vo.BoutiqueChoiceItem;
import com.ralnoto.wisdomtreeformember.course.vo.ResearchClass;
import com.ralnoto.wisdomtreeformember.login.LoginUtil;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.FileUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

import org.xutils.x;

public class BoutiqueChoiceAdapter extends BaseQuickAdapter<BoutiqueChoiceItem, BaseViewHolder> {

    UserShared mSp;
    private CallBackListener mCallBackListener;
    /**
     * Pixel width available for class cards, computed as the screen width minus 40 dp. If the
     * screen is 1080 px and 40 dp comes to 120 px, wid is 960 and each card of a pair gets 480.
     */
    private int wid;
    private Context ctx;

    public interface CallBackListener {
        void callItem(int position);

        void callBackImg(ImageView imgView, BoutiqueChoiceItem item, int position);

        void callBackDelCart(BoutiqueChoiceItem item, int position);

        void callClass(ResearchClass aClass);
    }

    public void setCallBackListener(CallBackListener mCallBackListener) {
        this.mCallBackListener = mCallBackListener;
    }

    public BoutiqueChoiceAdapter(List<BoutiqueChoiceItem> data, UserShared sp, Context ctx) {
        super(R.layout.adapter_newcourseselect_item, data);
        mSp = sp;
        this.ctx = ctx;
        wid = FileUtil.init().getScreenWidth(ctx) - ViewUtil.init().dp2px(ctx, 40);
    }


    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final BoutiqueChoiceItem item) {
        baseViewHolder.setBackgroundColor(R.id.ly_coursetext_container, Color.WHITE);
        // showWatchNum groups digits, so 12345 views reads 12,345 before the suffix.
        baseViewHolder.setText(R.id.tv_looked_nums, showWatchNum(item.getPageView()) + "人浏览");
        baseViewHolder.setText(R.id.tv_shared_num, showWatchNum(item.getShareFrequency()) + "人分享");
        baseViewHolder.setText(R.id.tv_title_name, item.getAdvertisingSlogan());
        baseViewHolder.setText(R.id.tv_coursename_list, item.getPackBrief());
        // courseType 0 gets the first label; every other value gets the second.
        if (item.getCourseType() == 0) {
            baseViewHolder.setText(R.id.tv_coursetype, "通识课");
        } else {
            baseViewHolder.setText(R.id.tv_coursetype, "专业课");
        }
        LinearLayout ll_yanxiuban = (LinearLayout) baseViewHolder.getView(R.id.ll_yanxiuban);
        // Class cards are rebuilt on every bind; a null or empty class list hides the container
        // instead.
        if (item.getClassList() != null && item.getClassList().size() > 0) {
            ll_yanxiuban.setVisibility(View.VISIBLE);
            // getAdapterPosition is read here at bind time, and addClassLayout stores it into each
            // class.
            addClassLayout(ll_yanxiuban, item.getClassList(), item.getId(), baseViewHolder.getAdapterPosition());
        } else {
            ll_yanxiuban.setVisibility(View.GONE);
        }
        x.image().bind((ImageView) baseViewHolder.getView(R.id.img_course_cover), item.getCoverPicture());
        LinearLayout viewLy = (LinearLayout) baseViewHolder.getView(R.id.main_ly);
        final ImageView imgView = (ImageView) baseViewHolder.getView(R.id.img_cart_bg);

        if (item.getCourseList() != null && item.getCourseList().size() > 0) {
            baseViewHolder.getView(R.id.ll_course_list).setVisibility(View.VISIBLE);
            // The cart icon is shown only to a logged-in user whose type is 3 and whose permission
            // is positive; any other user gets it hidden.
            if (new LoginUtil().isLogin(mSp) && mSp.getType() == 3 && mSp.getPermission() > 0) {
                // When every course is already prepared or actual there is nothing to add, so the
                // icon is hidden and no new click handler is set.
                if (item.isAllInPrepareOrActual()) {
                    imgView.setVisibility(View.GONE);
                } else {
                    imgView.setVisibility(View.VISIBLE);
                    // A package fully in the cart, or one that cannot be selected, shows the
                    // selected icon. The click routing below checks only isAllInShopcart, so a
                    // non-selectable package not in the cart still goes to callBackImg.
                    if (item.isAllInShopcart() || !item.isCanSelect()) {
                        imgView.setBackgroundResource(R.drawable.ic_cart_selected);
                    } else {
                        imgView.setBackgroundResource(R.drawable.ic_cart_normal);
                    }
                    imgView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // getLayoutPosition is read at click time, so the reported index
                            // follows the row if items shift after binding.
                            if (item.isAllInShopcart()) {
                                mCallBackListener.callBackDelCart(item, baseViewHolder.getLayoutPosition());
                            } else {
                                mCallBackListener.callBackImg(imgView, item, baseViewHolder.getLayoutPosition());
                            }
                        }
                    });
                }
            } else {
                imgView.setVisibility(View.GONE);
            }
        } else {
            baseViewHolder.getView(R.id.ll_course_list).setVisibility(View.GONE);
            imgView.setVisibility(View.GONE);
        }


        viewLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBackListener.callItem(baseViewHolder.getLayoutPosition());
            }
        });

    }


    /**
     * Clears llClass and refills it with horizontal rows of at most two cards. With three classes,
     * indices 0 and 1 share the first row and index 2 starts a second row with top padding.
     * Because the list has more than one entry, every card is wid/2 wide, including the lone third
     * one.
     */
    private void addClassLayout(LinearLayout llClass, List<ResearchClass> classList, int id, int position) {
        llClass.removeAllViews();
        LinearLayout ll = new LinearLayout(ctx);
        ll.removeAllViews();
        int widLL = wid;
        if (classList.size() > 1) {
            widLL = wid / 2;
        }
        for (int i = 0; i < classList.size(); i++) {
            final ResearchClass aClass = classList.get(i);
            // Each class is stamped with the owning item's id as a string and the row position, so
            // callClass can tell which package and row the tapped class came from. This changes
            // the data objects themselves.
            aClass.id = "" + id;
            aClass.position = position;
            if (i == 0 || i % 2 == 0) {
                ll = new LinearLayout(ctx);
                ll.removeAllViews();
                ll.setOrientation(LinearLayout.HORIZONTAL);
                if (i != 0) {
                    ll.setPadding(0, ViewUtil.init().dp2px(ctx, 10), 0, 0);
                }
                llClass.addView(ll);
            }
            if (aClass.classType == 0) {
                View internal = View.inflate(ctx, R.layout.internal_layout, null);
                RelativeLayout rl_guonei = (RelativeLayout) internal.findViewById(R.id.rl_guonei);
                setClassView(internal, rl_guonei, aClass, i, classList.size(), widLL, ll);
            } else {
                View international = View.inflate(ctx, R.layout.international_layout, null);
                RelativeLayout rl_guoji = (RelativeLayout) international.findViewById(R.id.rl_guoji);
                setClassView(international, rl_guoji, aClass, i, classList.size(), widLL, ll);
            }
        }
    }

    /**
     * Groups digits in threes with the default locale's separator and no decimals, so 1234567
     * becomes 1,234,567 and 0 becomes 0.
     */
    private String showWatchNum(long watchNum) {
        DecimalFormat df = new DecimalFormat("#,###");
        return df.format(watchNum);
    }

    private void setClassView(View internal, RelativeLayout rl_guoji, final ResearchClass aClass, int i, int size, int widLL, LinearLayout ll) {
        TextView tv_class_name = (TextView) internal.findViewById(R.id.tv_class_name);
        tv_class_name.setText(aClass.display);
        RelativeLayout.LayoutParams pInternal = (RelativeLayout.LayoutParams) rl_guoji.getLayoutParams();
        pInternal.width = widLL;
        // With several cards, right-column cards (odd index) get a 10 px left margin and
        // left-column cards (even index) a 10 px right margin, which leaves a gap between the
        // pair. A single card gets neither margin.
        if (size > 1) {
            if (i != 0 && i % 2 != 0) {
                pInternal.leftMargin = 10;
            } else {
                pInternal.rightMargin = 10;
            }
        }
        internal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallBackListener.callClass(aClass);
            }
        });
        rl_guoji.setLayoutParams(pInternal);
        ll.addView(internal);
    }
}
