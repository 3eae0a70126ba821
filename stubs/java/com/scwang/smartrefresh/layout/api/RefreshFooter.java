/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the view shown below the
 * content while loading more. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {

    /**
     * Told when there is (true) or is again (false) no more data to load; returns whether the
     * footer shows that state.
     */
    boolean setNoMoreData(boolean noMoreData);
}
