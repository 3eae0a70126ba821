/*
 * Adds an edit mode and a long-press delete popup to collection lists. Each touch-down on a row's
 * content stores its screen coordinates; the long-click listener, which fires later, reports the
 * position through the callback and opens XCDeletePop at those coordinates.
 */
package cyvelor.calravex.com.xclibrary.collection.adapter

import android.app.Activity
import android.view.MotionEvent
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.collection.dialog.XCDeletePop

import dratezo.com.jlibrary.call.JCallBack

abstract class CollectionBaseAdapter<T>(layout: Int, jCallBack: JCallBack) : BaseQuickAdapter<T, BaseViewHolder>(layout) {
    /**
     * openEdit 打开编辑操作时为true
     */
    var openEdit = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var rawX: Int = 0
    var rawY: Int = 0
    init {
        onItemLongClickListener =
            BaseQuickAdapter.OnItemLongClickListener { _, _, position ->
                if (!openEdit) {
                    jCallBack.baseCall(position)
                    XCDeletePop(mContext as Activity, jCallBack).showPopupWindow(rawX, rawY)
                }
                // Returning true consumes the long press, so no item click follows it.
                true
            }
    }

    override fun convert(helper: BaseViewHolder, item: T) {
        helper.setGone(R.id.cb_control, openEdit)
        //点击的 X 坐标和 Y 坐标
        helper.getView<View>(R.id.cdContent).setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                rawX = event.rawX.toInt()
                rawY = event.rawY.toInt()
            }
            // Returning false lets the touch carry on, so the long press can still fire on the
            // row.
            false
        }

    }

}
