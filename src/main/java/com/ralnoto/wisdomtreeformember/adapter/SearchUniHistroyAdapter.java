/*
 * Reuses the parent adapter's behaviour unchanged for a list of history strings.
 */
package com.ralnoto.wisdomtreeformember.adapter;

import java.util.List;

/**
 * 搜索学校报告的历史记录：与直播搜索历史同样每行一条文字
 */
public class SearchUniHistroyAdapter extends SearchHistoryLiveNameAdapter {
    public SearchUniHistroyAdapter(List<String> mlist) {
        super(mlist);
    }
}
