/*
 * Builds a horizontal row of equal-width tabs from a list of titles and highlights one of them.
 * setData inflates one item per title and records its indicator view and title in two parallel
 * lists with the same index. A tab click first passes the index to the registered OnTabClick and
 * then calls setSelected to restyle every tab. Each setData call appends to the existing tabs.
 */
package cyvelor.calravex.com.xclibrary.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cyvelor.calravex.com.xclibrary.R

class MyTabSegment @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = LinearLayout.HORIZONTAL
    }


    fun setData(mData: List<String>) {

        mData.forEachIndexed { index, chapter ->
            val view = LayoutInflater.from(context).inflate(R.layout.item_my_tab_segment_view, null)
            // Zero width with weight 1 splits the row evenly, so three tabs each take a third.
            view.layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
            val llContent = view.findViewById<View>(R.id.llContent)
            val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
            tvTitle.text = chapter
            mViewS.add(view.findViewById<View>(R.id.indicator))
            mTextViewS.add(tvTitle)

            llContent.setOnClickListener {
                mOnTabClick?.tab(index)
                setSelected(index)
            }

            this.addView(view)
        }

        // Needs a non-empty list. Only the first indicator is shown here, and title colours stay
        // as the layout sets them until setSelected runs.
        mViewS[0].visibility = VISIBLE

    }


    var mOnTabClick: OnTabClick? = null

    var mViewS = mutableListOf<View>()
    var mTextViewS = mutableListOf<TextView>()

    /**
     * For example, setSelected(1) with three tabs shows only the second indicator, colours its
     * title #262626 and the others #999999.
     */
    fun setSelected(position: Int) {
        mViewS.forEachIndexed { index, view ->
            view.visibility = when (position == index) {
                true -> VISIBLE
                false -> INVISIBLE
            }

            mTextViewS[index].setTextColor(Color.parseColor(when (position == index) {
                true -> "#262626"
                false -> "#999999"
            }))
        }
    }


    fun addOnTabClick(mOnTabClick: OnTabClick) {
        this.mOnTabClick = mOnTabClick
    }

    interface OnTabClick {
        fun tab(position: Int)
    }

}
