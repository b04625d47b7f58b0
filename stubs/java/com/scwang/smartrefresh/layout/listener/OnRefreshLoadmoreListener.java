/* Stand-in for SmartRefreshLayout 1.x (not served by Maven Central): only the members this app calls. */
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadmoreListener extends OnRefreshListener, OnLoadmoreListener {
}
