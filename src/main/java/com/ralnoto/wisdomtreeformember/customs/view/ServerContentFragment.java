/*
 * Lists QuestionInfo items given through setData and opens QuestionInfoActivity for the tapped
 * one. setData must run before onCreateView, because the adapter is built there from
 * questionItems. On destroy, the list view, adapter and items are handed to ViewUtil to be
 * released.
 */
package com.ralnoto.wisdomtreeformember.customs.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseFragment;
import com.ralnoto.wisdomtreeformember.customs.bean.QuestionInfo;
import com.ralnoto.wisdomtreeformember.help.QuestionInfoActivity;
import com.ralnoto.wisdomtreeformember.my.ServerContentAdapter;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.widget.MyListView;

import java.io.Serializable;
import java.util.ArrayList;

public class ServerContentFragment extends BaseFragment {
    private MyListView lvServerContents;
    private ArrayList<QuestionInfo> questionItems;
    public ServerContentAdapter adapter;

    /**
     * Creates the fragment with no arguments; its items come only through setData.
     */
    public static ServerContentFragment getInstance() {
        ServerContentFragment f = new ServerContentFragment();
        return f;
    }

    public void setData(ArrayList<QuestionInfo> s) {
        // Keeps the caller's list itself, not a copy.
        questionItems = s;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = View.inflate(getActivity(), R.layout.activity_server_contents_layout, null);

        adapter = new ServerContentAdapter(getActivity(), questionItems);
        lvServerContents = (MyListView) v.findViewById(R.id.lv_server_contents);

        lvServerContents.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it = new Intent();
                it.setClass(getActivity(), QuestionInfoActivity.class);
                Bundle bundle = new Bundle();
                // Position 0 is not an item row, so position 1 maps to index 0 of questionItems.
                bundle.putSerializable("questionInfo", (Serializable) questionItems.get(position - 1));
                it.putExtras(bundle);
                startActivity(it);
            }
        });
        lvServerContents.setAdapter(adapter);

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base class's onDestroy.
        ViewUtil.init().releaseObject(lvServerContents,adapter,questionItems);
    }
}
