/*
 * Dialog that collects a code typed by the user and passes it to the given callback on submit,
 * with a close icon that dismisses it. onCreateView must run before openKeybord, because the edit
 * field reference is only set there.
 */
package cyvelor.calravex.com.xclibrary.mine.mvp.dialog

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import com.coorchice.library.SuperTextView
import com.flyco.dialog.widget.base.BaseDialog
import com.jakewharton.rxbinding.view.RxView

import java.util.concurrent.TimeUnit

import cyvelor.calravex.com.xclibrary.R

import dratezo.com.jlibrary.call.JCallBack

class InvitationCodeDialog(mContent: Context, private val jCallBack: JCallBack) : BaseDialog<InvitationCodeDialog>(mContent) {

    /**
     * Null until onCreateView inflates the layout.
     */
    var mEditText: EditText? = null

    override fun setUiBeforShow() {
        widthScale(0.88f)
    }

    override fun onCreateView(): View {
        val view = View.inflate(mContext, R.layout.dialog_invitation_code, null)
        mEditText = view.findViewById(R.id.et) as EditText
        // Ignore repeated submit clicks within two seconds
        RxView.clicks(view.findViewById<SuperTextView>(R.id.tvSubmit)).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            // The raw text, possibly empty, goes to the callback, and the dialog stays open, so
            // closing it is up to whoever handles the callback.
            jCallBack.baseCall(mEditText!!.text.toString())
        }
        view.findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
        return view
    }

    fun openKeybord() {
        if (mEditText == null)
            return
        // Clears any earlier entry before the keyboard is requested.
        mEditText?.setText("")
        val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Posted so the field takes focus and asks for the keyboard once the just-shown dialog is
        // in its window; before that showSoftInput has no effect.
        mEditText?.post {
            mEditText?.requestFocus()
            imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT)
        }
    }


}
