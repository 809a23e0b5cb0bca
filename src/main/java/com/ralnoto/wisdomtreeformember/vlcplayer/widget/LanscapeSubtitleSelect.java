/*
 * A full-height popup with a list of subtitle choices, shown anchored to a view and aligned to the
 * right. setData hands the same list to the adapter and keeps it, so a tapped row index can be
 * mapped back to that entry's language. A tap closes the popup and then reports that language to
 * the listener. setCurrentSelect forwards the chosen type to the adapter and redraws the list.
 */
package com.ralnoto.wisdomtreeformember.vlcplayer.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.PopupWindowCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MemberApplication;
import com.ralnoto.wisdomtreeformember.vlcplayer.adapter.ChoseSubtitleAdapter;
import com.ralnoto.wisdomtreeformember.vlcplayer.view.SubtiltleInfo;

import java.util.List;

/**
 * 字幕选择
 */

public class LanscapeSubtitleSelect extends PopupWindow implements AdapterView.OnItemClickListener {
    private Context context;
    private ListView mListView;
    private ChoseSubtitleAdapter mAdapter;
    private List<SubtiltleInfo> list;
    private OnSubtitleSelectListener listener;

    public LanscapeSubtitleSelect(Context context) {
        this.context = context;
        init();
    }

    public void init() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_subtitle_chose_course, null, false);
        setContentView(rootView);
        setAnimationStyle(R.style.SubtitlePopipAnimation);
        // The width is a third of the static MemberApplication.sHeight value, taken once when the
        // popup is built.
        setWidth(MemberApplication.sHeight / 3);
        // A background drawable is set, here a fully transparent colour, together with focusable
        // and outside-touchable, so that touches outside the popup close it.
        setBackgroundDrawable(new ColorDrawable(0));
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        mListView = (ListView) rootView.findViewById(R.id.listView);
        // Starts with no data; rows appear only after setData.
        mAdapter = new ChoseSubtitleAdapter(context, null);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
    }

    /**
     * Must be called before any row is tapped, since onItemClick reads the stored list.
     */
    public void setData(List<SubtiltleInfo> list) {
        this.list = list;
        mAdapter.setData(list);
    }


    public void setCurrentSelect(int type) {
        if (mAdapter != null) {
            mAdapter.setCurrentSelect(type);
            mAdapter.notifyDataSetChanged();
        }

    }

    public interface OnSubtitleSelectListener {
        void onSubtitleSelect(int type);
    }

    public void setOnSubtitleSelectListener(OnSubtitleSelectListener listener) {
        this.listener = listener;
    }

    public void show(View anchar) {
        // Uses zero offsets with right gravity, so the popup lines up with the right edge of the
        // anchor.
        PopupWindowCompat.showAsDropDown(this, anchar, 0, 0, Gravity.RIGHT);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (isShowing()) {
            // The popup closes before the listener runs, so the listener may reopen or replace it.
            dismiss();
        }
        // language is checked for null before it is unboxed into the int argument; out-of-range
        // positions are ignored.
        if (listener != null && position >= 0 && position<list.size() && list.get(position).language!=null) {
            listener.onSubtitleSelect(list.get(position).language);
        }
    }
}
