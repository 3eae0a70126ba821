package cyvelor.calravex.com.xclibrary.friend.base.widget.et

import android.text.style.BackgroundColorSpan

/**
 * A span that can mark its text with a background colour: bgSpan holds that colour span and
 * isShow says whether it is shown.
 */
interface IntegratedBgSpan {
    var bgSpan: BackgroundColorSpan?
    var isShow: Boolean
}
