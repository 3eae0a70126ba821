/*
 * Shows a two-button dialog whose settings come from the nested Builder. The Builder gathers a
 * title, the left and right labels, a callback and a cancel flag, and create() hands itself to the
 * constructor, which copies those values in init. onCreateView inflates the layout and replaces
 * each label only when the Builder value is non-empty. Both buttons report CHECK_LEFT or
 * CHECK_RIGHT through the callback and then cancel the dialog. setUiBeforShow applies the size
 * scales before the dialog is shown.
 */
package cyvelor.calravex.com.xclibrary.dialog

import android.content.Context
import android.view.View
import android.widget.TextView

import com.qualatec.commonlibrary.utils.TUtils
import com.flyco.dialog.widget.base.BaseDialog

import cyvelor.calravex.com.xclibrary.R

import dratezo.com.jlibrary.call.JCallBack

/**
 * aDescription: 保存完成 Dialog
 */
class XCTowBtnDialog(mContext: Context, mBuilder: Builder) : BaseDialog<XCTowBtnDialog>(mContext) {

    private var mJCallBack: JCallBack? = null
    var titleText = ""
    var leftText = ""
    var rightText = ""
    var canTouch = true

    init {
        titleText = mBuilder.titleText
        leftText = mBuilder.leftText
        rightText = mBuilder.rightText
        mJCallBack = mBuilder.mJCallBack
        canTouch = mBuilder.canTouch

        // One flag drives both outside-touch and back-key cancelling, so false leaves the two
        // buttons as the user's way out.
        setCanceledOnTouchOutside(canTouch)
        setCancelable(canTouch)
    }

    override fun onCreateView(): View {
        val content = layoutInflater.inflate(R.layout.xc_dialog_save_finish, null, false)

        val first = content.findViewById<TextView>(R.id.tv_finish)
        first.setOnClickListener {
            // The callback runs before cancel(), so the listener gets the choice while the dialog
            // is still open; with no callback set, the tap only closes it.
            if (mJCallBack != null) mJCallBack!!.baseCall(CHECK_LEFT)
            this@XCTowBtnDialog.cancel()
        }
        // An empty label keeps the text defined in the layout.
        if (TUtils.isValue(leftText))
            first.text = leftText

        val second = content.findViewById<TextView>(R.id.tv_save)
        second.setOnClickListener {
            if (mJCallBack != null) mJCallBack!!.baseCall(CHECK_RIGHT)
            this@XCTowBtnDialog.cancel()
        }
        if (TUtils.isValue(rightText))
            second.text = rightText


        val title = content.findViewById<TextView>(R.id.tvTitle)
        if (TUtils.isValue(titleText))
            title.text = titleText
        return content
    }

    override fun setUiBeforShow() {
        heightScale(0.27f)
        widthScale(0.88f)
    }

    class Builder(content: Context) {
        var mContext: Context? = content
        var canTouch = true
        var titleText = ""
        var leftText = ""
        var rightText = ""
        var mJCallBack: JCallBack? = null

        fun setcanTouch(canTouch: Boolean): Builder {
            this.canTouch = canTouch
            return this
        }

        fun setTitleText_2(titleText: String): Builder {
            this.titleText = titleText
            return this
        }

        fun setLeftText_2(leftText: String): Builder {
            this.leftText = leftText
            return this
        }

        fun setRightText_2(rightText: String): Builder {
            this.rightText = rightText
            return this
        }

        fun setJCallBack(mJCallBack: JCallBack): Builder {
            this.mJCallBack = mJCallBack
            return this
        }


        fun create(): XCTowBtnDialog {
            // The constructor takes a non-null Context, so mContext is never null here.
            return XCTowBtnDialog(mContext!!, this)
        }

    }

    companion object {
        /**
         * These are vars, so reassigning them changes what every dialog reports.
         */
        var CHECK_RIGHT = "right"
        var CHECK_LEFT = "left"
    }

}
