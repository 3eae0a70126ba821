/*
 * Shows a comment-entry dialog whose submit button hands the typed text to the JCallBack given at
 * construction, while a counter and the submit button's enabled state and colour follow each edit.
 * onCreateView builds the view and stores the EditText in etPublish, which cleanText and
 * showAtLocation use afterwards. Both onCreateView and showAtLocation post a task that focuses the
 * field and asks the input method for the soft keyboard. Submitting does not dismiss the dialog,
 * so the caller decides when to clear it with cleanText and close it.
 */
package cyvelor.calravex.com.xclibrary.friend.base.dialog

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import com.qualatec.commonlibrary.utils.TUtils
import com.flyco.dialog.widget.base.BaseDialog

import cyvelor.calravex.com.xclibrary.R

import dratezo.com.jlibrary.call.JCallBack

class PublishCommentDialog(mContext: Context, private var mCallBack: JCallBack) : BaseDialog<PublishCommentDialog>(mContext, true) {

    /**
     * Null until onCreateView runs, so before then cleanText does nothing and showAtLocation only
     * runs the base show.
     */
    private var etPublish: EditText? = null

    override fun setUiBeforShow() {

    }

    override fun onCreateView(): View {
        val inflate = layoutInflater.inflate(R.layout.dialog_publish_comment, null, false)
        etPublish = inflate.findViewById(R.id.etPublish)
        val tvInputNum: TextView = inflate.findViewById(R.id.tvInputNum)
        val tvSubmit: TextView = inflate.findViewById(R.id.tvSubmit)
        val tvCancel: TextView = inflate.findViewById(R.id.tvCancel)
        tvSubmit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Sends the text as typed, without trimming; the watcher sets the button's enabled
                // state only after the first edit, so before that it keeps the layout's state.
                mCallBack.baseCall(etPublish?.text.toString())
            }
        })
        tvCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                dismiss()
            }
        })
        etPublish?.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Shows the current length against 200, e.g. five characters give "5/200 ".
                tvInputNum?.text = p0.toString().length.toString() + "/" + "200" + " "
                // Enables and tints submit when TUtils.isValue accepts the text, otherwise
                // disables and greys it.
                if (TUtils.isValue(p0.toString())) {
                    tvSubmit.isEnabled = true
                    tvSubmit.setTextColor(Color.parseColor("#F15048"))
                } else {
                    tvSubmit.isEnabled = false
                    tvSubmit.setTextColor(Color.parseColor("#999999"))
                }
            }

        })
        if (etPublish != null)
            if (etPublish != null)
                // Posting defers focus and the keyboard request until the view is attached, since
                // showSoftInput on a view that is not yet in a window usually has no effect.
                etPublish?.post(object : Runnable {
                    override fun run() {
                        etPublish?.requestFocus()
                        val m = mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        (m as InputMethodManager)?.showSoftInput(etPublish, InputMethodManager.SHOW_IMPLICIT)
                    }
                })
        return inflate

    }


    fun cleanText() {
        // Setting the text fires the watcher, so the counter resets to "0/200 " and submit follows
        // TUtils.isValue on empty text.
        etPublish?.setText("")
    }


    /**
     * Requests focus and the keyboard again on each show once the view exists, then shows through
     * the base class.
     */
    override fun showAtLocation(gravity: Int, x: Int, y: Int) {
        if (etPublish != null)
            if (etPublish != null)
                etPublish?.post(object : Runnable {
                    override fun run() {
                        etPublish?.requestFocus()
                        val m = mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        (m as InputMethodManager)?.showSoftInput(etPublish, InputMethodManager.SHOW_IMPLICIT)
                    }
                })
        super.showAtLocation(gravity, x, y)
    }


}
