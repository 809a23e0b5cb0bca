/*
 * Shows three tiles for choosing a learning duration, and opens AtAnyTimeLearnActivity with 20, 40
 * or 60 as the `at_time_f` extra. The presenter, layout and click wiring come from
 * CourseCommonFragment's hooks: createPresent, initView, then initViewsAndEvents. Becoming visible
 * to the user posts event 106.
 */
package com.ralnoto.wisdomtreeformember.customs.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.customs.activity.AtAnyTimeLearnActivity;
import com.ralnoto.wisdomtreeformember.customs.base.CourseCommonFragment;
import com.ralnoto.wisdomtreeformember.customs.prerenter.AtAnyTimeLearnPresenter;

public class AtAnyTimeLearnFragment extends CourseCommonFragment<AtAnyTimeLearnPresenter> implements View.OnClickListener {
    /**
     * The given view, when not null, is hidden as a side effect of creating the fragment; no
     * arguments are set on the fragment.
     */
    public static AtAnyTimeLearnFragment newInstance(View view) {
        AtAnyTimeLearnFragment fragment = new AtAnyTimeLearnFragment();
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        return fragment;
    }

    @Override
    protected AtAnyTimeLearnPresenter createPresent() {
        return new AtAnyTimeLearnPresenter();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_at_any_time_learn, container, false);
    }

    @Override
    protected void initViewsAndEvents() {
        // `view` is the root returned by initView, so these lookups only work once the base class
        // has inflated it.
        view.findViewById(R.id.adapter_at_any_time_learn_rl1).setOnClickListener(this);
        view.findViewById(R.id.adapter_at_any_time_learn_rl2).setOnClickListener(this);
        view.findViewById(R.id.adapter_at_any_time_learn_rl3).setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Each tile maps to a fixed duration string. For example, tapping rl2 starts the activity
        // with "40".
        switch (v.getId()) {
            case R.id.adapter_at_any_time_learn_rl1:
                startActivityA("20");
                break;
            case R.id.adapter_at_any_time_learn_rl2:
                startActivityA("40");
                break;
            case R.id.adapter_at_any_time_learn_rl3:
                startActivityA("60");
                break;
        }
    }

    /**
     * The duration is passed as a String, not a number, so the receiving activity must read it
     * with getStringExtra under the key `at_time_f`.
     */
    public void startActivityA(String time) {
        Intent in = new Intent(context, AtAnyTimeLearnActivity.class);
        in.putExtra("at_time_f", time);
        startActivity(in);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            postEventBus(106);
        }
    }
}
