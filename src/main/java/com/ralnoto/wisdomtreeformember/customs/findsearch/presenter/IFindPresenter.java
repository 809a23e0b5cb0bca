/*
 * Actions the search screen sends its presenter: searching, hot and everyone-search lists, video
 * paging, going back and search history.
 */
package com.ralnoto.wisdomtreeformember.customs.findsearch.presenter;

public interface IFindPresenter {
    void loadEveryOneSearch();
    void loadHotSearchInfo(String hotId);
    void goSearch(String searchKey);
    void loadMoreVideo(String searchKey);
    void backView();
    void handleMySearcher(boolean isClear);
}
