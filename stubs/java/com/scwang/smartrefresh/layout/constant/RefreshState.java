/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the states a refresh or
 * load-more cycle goes through, reported to the header and footer. */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    PullUpToLoad,
    ReleaseToRefresh,
    ReleaseToLoad,
    Refreshing,
    Loading,
    RefreshFinish,
    LoadFinish
}
