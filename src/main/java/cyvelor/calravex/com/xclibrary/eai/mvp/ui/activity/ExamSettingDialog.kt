/*
 * Bottom dialog that sets the exam text size as one of four levels. It stores the level with
 * SPUtil under "xc_exam_text_size" and posts it as a ChangeFontSizeEvent on EventBus. onCreateView
 * builds the layout and snaps the seek bar to 0, 33, 66 or 100. It then places the bar at the stop
 * for the stored level, which defaults to 2, or 33. Confirming maps the bar position back to a
 * level through submit. A help row appears only when the JCallBack constructor was used.
 */
package cyvelor.calravex.com.xclibrary.eai.mvp.ui.activity

import android.content.Context
import android.view.View
import android.widget.SeekBar
import com.qualatec.commonlibrary.utils.SPUtil
import com.qualatec.commonlibrary.utils.StartUtil
import com.flyco.dialog.widget.base.BottomBaseDialog
import org.greenrobot.eventbus.EventBus
import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.eai.mvp.model.ChangeFontSizeEvent
import dratezo.com.jlibrary.call.JCallBack

class ExamSettingDialog : BottomBaseDialog<ExamSettingDialog> {
    constructor(mContext: Context) : super(mContext)

    /**
     * Null until onCreateView runs; the confirm click dereferences it with !!, so submit depends
     * on the view having been created.
     */
    private var sb_fontSize_progress: SeekBar? = null

    /**
     * Set only by the two-argument constructor; being non-null is what makes the help row visible.
     */
    private var mCall: JCallBack? = null
    constructor(mContext: Context,mCall:JCallBack):this(mContext){
        this.mCall=mCall
    }
    override fun setUiBeforShow() {
        // A scale of 1 makes the dialog span the full screen width.
        widthScale(1.toFloat())
    }

    override fun onCreateView(): View {
        val inflate = layoutInflater.inflate(R.layout.xc_dialog_exam_setting, null, false)

        sb_fontSize_progress = inflate.findViewById(R.id.sb_fontSize_progress)

        //取消
        inflate.findViewById<View>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        //反馈
        inflate.findViewById<View>(R.id.ll_setting_fk).setOnClickListener {
            StartUtil.goFanKui(mContext)
        }
        //确定
        inflate.findViewById<View>(R.id.tv_submit).setOnClickListener {
            // Reads the position before dismiss, so the saved level matches what the user left on
            // screen.
            submit(sb_fontSize_progress!!.progress)
            dismiss()
        }
        // Without a callback the help row keeps whatever visibility the layout gives it and gets
        // no click handler.
        if(mCall!=null){
            inflate.findViewById<View>(R.id.ll_seek_help).visibility=View.VISIBLE
            inflate.findViewById<View>(R.id.ll_seek_help).setOnClickListener {
                // The callback always receives an empty string.
                mCall?.baseCall("")
                dismiss()
            }
        }

        // Snap the seek bar to one of the four font size stops
        sb_fontSize_progress?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Setting progress here fires this listener again. Each stop lies in its own range, so
            // the second pass sets the same value and the bar settles. For example, a drag to 50
            // falls in 41..70 and becomes 66, and 66 maps back to 66.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (progress <= 15) {
                    sb_fontSize_progress?.progress = 0
                } else if (progress in 16..40) {
                    sb_fontSize_progress?.progress = 33
                } else if (progress in 41..70) {
                    sb_fontSize_progress?.progress = 66
                } else if (progress > 70) {
                    sb_fontSize_progress?.progress = 100
                }

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        })

        // The stored value is cast to Int. If nothing is stored the default 2 gives stop 33, and a
        // level outside 1..4 leaves the bar where the layout put it.
        val textSize = SPUtil.get(mContext, "xc_exam_text_size", 2) as Int
        when (textSize) {
            1 -> sb_fontSize_progress?.progress = 0
            2 -> sb_fontSize_progress?.progress = 33
            3 -> sb_fontSize_progress?.progress = 66
            4 -> sb_fontSize_progress?.progress = 100

        }
        return inflate
    }

    // Maps the seek bar position to a font size level 1-4, saves it and posts the change
    private fun submit(seekBarNum: Int) {
        // Uses the same ranges as the snapping listener. For example, 33 falls in 16..40 and gives
        // level 2, while 100 is above 70 and gives level 4.
        if (seekBarNum <= 15) {
            sb_fontSize_progress?.progress = 0
            // The saved level is read again in onCreateView the next time the dialog opens.
            SPUtil.put(mContext,"xc_exam_text_size",1)
            // Any EventBus subscriber to ChangeFontSizeEvent receives the new level, from 1 to 4.
            EventBus.getDefault().post(ChangeFontSizeEvent(1))
        } else if (seekBarNum in 16..40) {
            sb_fontSize_progress?.progress = 33
            SPUtil.put(mContext,"xc_exam_text_size",2)
            EventBus.getDefault().post(ChangeFontSizeEvent(2))
        } else if (seekBarNum in 41..70) {
            sb_fontSize_progress?.progress = 66
            SPUtil.put(mContext,"xc_exam_text_size",3)
            EventBus.getDefault().post(ChangeFontSizeEvent(3))
        } else if (seekBarNum > 70) {
            sb_fontSize_progress?.progress = 100
            SPUtil.put(mContext,"xc_exam_text_size",4)
            EventBus.getDefault().post(ChangeFontSizeEvent(4))
        }

    }

}
