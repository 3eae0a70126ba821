/*
 * Shows up to three tag icons for a user row and picks one of two layouts by type. setData turns
 * the flags into an ordered list of icon resources and clears any previous children. It then
 * inflates the layout and fills the icon slots in that order, so the tags pack from the first slot
 * with no gaps.
 */
package cyvelor.calravex.com.xclibrary.friend.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import cyvelor.calravex.com.xclibrary.R

/**
 * 大咖列表露出，最多三个标签
 */
class VTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    fun setData(
        type: Int,
        data: List<Int>
    ) {
        val ll = ArrayList<Int>()
        // data needs at least three entries. Index 0 picks the big-V icon (1) or the official icon
        // (2), and indexes 1 and 2 each add their own icon when equal to 1. For example, [2,0,1]
        // puts the official icon in iv1 and the third tag in iv2.
        if (data[0] == 1) {
            ll.add(R.mipmap.icon_big_v_tag)
        } else if (data[0] == 2) {
            ll.add(R.mipmap.icon_gf_tag)
        }
        if (data[1] == 1) {
            ll.add(R.mipmap.icon_big_v_tag2)
        }
        if (data[2] == 1) {
            ll.add(R.mipmap.icon_big_v_tag3)
        }
        this.removeAllViews()
        val inflater = LayoutInflater.from(context)
            .inflate(if (type == 1) R.layout.layout_v_tag_view else R.layout.layout_v_tag_view2, null, true)
        val iv1 = inflater.findViewById(R.id.iv1) as ImageView
        val iv2 = inflater.findViewById(R.id.iv2) as ImageView
        val iv3 = inflater.findViewById(R.id.iv3) as ImageView
        val arrayListOf = arrayListOf(iv1, iv2, iv3)
        // Only as many slots as collected icons are made visible, and the rest keep the layout's
        // own visibility.
        ll.forEachIndexed { index, i ->
            arrayListOf[index].setImageResource(i)
            arrayListOf[index].visibility = View.VISIBLE
        }
        this.addView(inflater)
    }
}
