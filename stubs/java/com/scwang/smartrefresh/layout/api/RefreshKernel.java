/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the handle a layout gives
 * its header and footer in onInitialized. No caller uses any member of it. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
