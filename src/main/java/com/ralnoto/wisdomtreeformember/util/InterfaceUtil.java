/*
 * Groups callback interfaces for the custom list and scroll widgets. They cover scroll-state and
 * scroll notifications, refresh and footer clicks for MyListView and ReverseListView, a
 * scroll-event contract for MyHorizontalScrollView, and a network-state change.
 */
package com.ralnoto.wisdomtreeformember.util;

import android.widget.AbsListView;

import com.ralnoto.wisdomtreeformember.widget.MyHorizontalScrollView;
import com.ralnoto.wisdomtreeformember.widget.MyListView;
import com.ralnoto.wisdomtreeformember.widget.ReverseListView;

public class InterfaceUtil {

    public interface OnScrollStateLisenter {
        public void onScrollState(int scrollState);

        public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3);
    }

    public interface OnListViewRefreshListener {
        public void onRefresh(MyListView listView);
    }

    public interface OnListViewFootClickListener {
        public void onFootClick(MyListView listView);
    }

    public interface OnReverseListRefreshListener {
        public void onRefresh(ReverseListView reverseListView);
    }

    public interface OnReverseListViewClickListener {
        public void onFootClick(ReverseListView reverseListView);
    }

    /**
     * Besides doScroll and onClick, implementers keep two boolean flags and the scroll view
     * through getter and setter pairs, so that state lives in the listener itself.
     */
    public interface OnScrollEventListener{
        public void doScroll(int position);

        public void setScrolled(boolean isScrolled);

        public boolean getScrolled();

        public void setIsScroll(boolean isScroll);

        public boolean isScroll();

        public void setScrollView(MyHorizontalScrollView scrollView);

        public MyHorizontalScrollView getScrollView();

        public void onClick(MyHorizontalScrollView scrollView, int position);
    }
    //网络状态监听
    public interface OnNetStateListener{
        public void onNetStateChange(int netstate);
    }
}
