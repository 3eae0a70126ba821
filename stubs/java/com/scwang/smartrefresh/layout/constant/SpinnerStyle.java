/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): how a header or footer
 * moves while the layout pulls. */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /** The header or footer moves with the content, the only style this layout draws. */
    Translate
}
