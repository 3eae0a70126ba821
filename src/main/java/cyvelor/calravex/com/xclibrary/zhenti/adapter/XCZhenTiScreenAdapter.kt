/*
 * Shows a list of filter strings as chips and highlights the one chosen value. A tap stores the
 * tapped string in value and redraws the whole list, so the previous choice loses its highlight.
 * When needBold is set, every chip is drawn in bold.
 */
package cyvelor.calravex.com.xclibrary.zhenti.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import cyvelor.calravex.com.xclibrary.R

class XCZhenTiScreenAdapter(var needBold: Boolean) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pop_zhen_ti) {
    var value: String = ""

    init {
        this.onItemClickListener = object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                // The selection is stored as text, not as a position, so equal strings in data all
                // highlight together.
                value = data[i]
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: String) {
        val view = helper.getView<SuperTextView>(R.id.tvConetnt)
        view.text = item
        if (item == value) {
            view.solid = Color.parseColor("#FFE9E7")
            view.textColor = Color.parseColor("#F15048")
        } else {
            view.solid = Color.parseColor("#FAFAFC")
            view.textColor = Color.parseColor("#666666")
        }

        if (needBold) {
            view.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
    }

}
