/*
 * Shows a modal that asks the user to accept the service agreement and privacy terms, with two
 * coloured tappable ranges in the body text that each open an agreement screen through StartUtil.
 * Cancelling dismisses the dialog and finishes the host, so the context passed in must be an
 * Activity. Agreeing calls jCallBack with an empty string, stores false under "first2" through
 * SPUtil, and then dismisses.
 */
package cyvelor.calravex.com.xclibrary.home

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import com.qualatec.commonlibrary.utils.SPUtil
import com.qualatec.commonlibrary.utils.StartUtil
import com.flyco.dialog.widget.base.BaseDialog

import cyvelor.calravex.com.xclibrary.R

import dratezo.com.jlibrary.call.JCallBack

class HomeServiceDialog(mContent:Context, var jCallBack: JCallBack): BaseDialog<HomeServiceDialog>(mContent){

    /**
     * With back-press and outside-touch cancelling both off, the two buttons are the only ways to
     * close the dialog.
     */
    init {
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    override fun setUiBeforShow() {
        // This runs before the dialog is shown and makes it 0.88 of the width that BaseDialog
        // scales against.
        widthScale(0.88F)
    }

    override fun onCreateView(): View {
        val v = View.inflate(context,R.layout.dialog_home_sevice,null)
        val tvContent = v.findViewById<TextView>(R.id.tvConetnt)
        val tvCancel = v.findViewById<TextView>(R.id.tvCancel)
        val tvSubmit = v.findViewById<TextView>(R.id.tvSubmit)

        tvCancel.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                dismiss()
                // The cast throws a ClassCastException if the dialog was built with a context that
                // is not an Activity.
                var activity = mContext as Activity
                activity.finish()
            }

        })

        tvSubmit.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // The callback fires before the preference write and the dismiss, so it runs while
                // the dialog is still showing.
                jCallBack.baseCall("")
                SPUtil.put(mContext,"first",false)
                dismiss()
            }

        })

        // The span offsets 78..84 and 85..91 below are character indices into this exact string.
        // Any edit to the text must update them, or the links will cover the wrong characters, and
        // setSpan throws if an index passes the end.
        val string = SpannableString("服务协议和隐私政策在使用APP前，请您认真阅读、充分理解“服务协议”和“隐私政策”。当您点击同意并开始使用产品服务时，即代表您已理解并同意条款内容。点击查看《用户协议》和《隐私政策》。 ")
        val span1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                StartUtil.goRegAgreeMentActivity(mContext)

            }
            override fun updateDrawState(ds: TextPaint) {
                // Without the underline, only the colour span marks this range as a link.
                ds.isUnderlineText = false
            }
        }

        string.setSpan(span1,78,84, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvContent.text = string
        string.setSpan(ForegroundColorSpan(Color.parseColor("#F15048")), 78,84, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod routes taps to the ClickableSpans; without it the spans are drawn but
        // never receive clicks.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        tvContent.text = string

        val span2: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                StartUtil.goPrivacyProtocolActivity(mContext)

            }
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }

        string.setSpan(span2,85,91, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvContent.text = string
        string.setSpan(ForegroundColorSpan(Color.parseColor("#F15048")), 85,91, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        // The text is reassigned after each group of spans, so this final assignment is the one
        // that carries all four spans into the view.
        tvContent.text = string
        return v
    }

}
