// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh), which no package registry serves:
// the refresh-layout interface with the members the app calls.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadmore(int delayed);

    boolean isRefreshing();
}
