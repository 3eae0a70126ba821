/*
 * Pager tab title for MagicIndicator that is always bold and changes its text size with selection:
 * 20 when selected and 16 when not. Both sizes use COMPLEX_UNIT_MM, so they are physical
 * millimetres rather than sp.
 */
package cyvelor.calravex.com.xclibrary.friend.base

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class FriendTitleView(mContext: Context) : SimplePagerTitleView(mContext) {

    init {
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        setTextSize(TypedValue.COMPLEX_UNIT_MM, 20f)
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        setTextSize(TypedValue.COMPLEX_UNIT_MM, 20f)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        setTextSize(TypedValue.COMPLEX_UNIT_MM, 16f)
    }
}
