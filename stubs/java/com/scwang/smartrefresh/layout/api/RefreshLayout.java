/* Stand-in for SmartRefreshLayout 1.x (not served by Maven Central): only the members this app calls. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishRefresh();

    void finishRefresh(int delayed);

    void finishLoadmore();

    void finishLoadmore(int delayed);
}
