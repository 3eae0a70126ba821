/*
 * Pager tab title whose sizes come from the caller: size2 in bold when selected and size1 in a
 * normal face when not, both in millimetres.
 */
package cyvelor.calravex.com.xclibrary.friend.base

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class FriendTitleView2(mContext: Context, var size1: Float, var size2: Float) : SimplePagerTitleView(mContext) {

    init {
        // Starts at the selected size but in the default face, so the bold face appears only once
        // onSelected runs.
        setTextSize(TypedValue.COMPLEX_UNIT_MM, size2)

    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        setTextSize(TypedValue.COMPLEX_UNIT_MM, size2)
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        setTextSize(TypedValue.COMPLEX_UNIT_MM, size1)
        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
    }
}
