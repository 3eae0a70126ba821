/*
 * Shows three selectable exam-type rows, each with an ImageView that gets a choice icon when its
 * row is picked. init reads the stored choice under "xc_exam_type", fills mIV in row order and
 * marks that index. Each row click calls setImg with 0, 1 or 2, which redraws the icons and
 * records lastCheck. When the JCallBack receives XCTowBtnDialog.CHECK_RIGHT, it starts
 * SLEvaluateThreeFragment in MODE_SWITCH with lastCheck. submitSuccess finishes the host activity.
 */
package cyvelor.calravex.com.xclibrary.evaluate.mvp.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout

import com.calravex.cyvelor.dratezo.base.ui.JFragment

import me.jessyan.art.utils.ArtUtils

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.aacp.utils.SPUtil
import cyvelor.calravex.com.xclibrary.dialog.XCTowBtnDialog
import cyvelor.calravex.com.xclibrary.evaluate.mvp.presenter.SLEvaluatePresenter
import cyvelor.calravex.com.xclibrary.evaluate.mvp.ui.SLEvaluateSubmitView

import dratezo.com.jlibrary.call.JCallBack

class SLExamTypeFragment : JFragment<SLEvaluatePresenter>(), JCallBack, SLEvaluateSubmitView {

    override fun baseCall(value: Any?) {
        if (XCTowBtnDialog.CHECK_RIGHT == value) {
            // lastCheck is whatever setImg last recorded, or the stored value if no row was
            // clicked since init.
            start(SLEvaluateThreeFragment.newInstance(SLEvaluateThreeFragment.MODE_SWITCH, lastCheck))
        }
    }

    var mIV: ArrayList<ImageView>? = null
    /**
     * Index into mIV of the marked row; the initial -11 is replaced as soon as init reads the
     * stored value.
     */
    var lastCheck = -11

    override fun initView(): Int {
        return R.layout.fragment_slexam_type
    }

    @SuppressLint("ResourceType")
    override fun init(savedInstanceState: Bundle?) {
        // With nothing stored this yields -1, which matches no index, so setImg(-1) leaves all
        // three images blank.
        lastCheck = SPUtil.get(_mActivity, "xc_exam_type", -1) as Int
        // Order matters: index 0 is ivXC, 1 is ivSL and 2 is ivSL_XC, matching the values the row
        // listeners pass to setImg.
        mIV = arrayListOf<ImageView>(
                view!!.findViewById(R.id.ivXC),
                view!!.findViewById(R.id.ivSL),
                view!!.findViewById(R.id.ivSL_XC))
        setImg(lastCheck)
        // a picked type is confirmed first; the right button comes back through baseCall
        val switchDialog = XCTowBtnDialog.Builder(_mActivity).setJCallBack(this)
                .setLeftText_2("取消").setRightText_2("确定").setTitleText_2("确定要切换考试类型吗?").create()
        view!!.findViewById<LinearLayout>(R.id.llxc).setOnClickListener {
            setImg(0)
            switchDialog.show()
        }
        view!!.findViewById<LinearLayout>(R.id.llsl).setOnClickListener {
            setImg(1)
            switchDialog.show()
        }
        view!!.findViewById<LinearLayout>(R.id.llsL_xC).setOnClickListener {
            setImg(2)
            switchDialog.show()
        }
    }

    override fun obtainPresenter(): SLEvaluatePresenter? {
        val appComponent = ArtUtils.obtainAppComponentFromContext(_mActivity)
        return SLEvaluatePresenter(appComponent)
    }

    override fun getData() {
    }

    override fun submitSuccess() {
        _mActivity?.finish()
    }

    @SuppressLint("ResourceType")
    fun setImg(type: Int) {
        // For type 0 to 2 exactly one image shows the icon and resource id 0 clears the others. If
        // mIV is still null nothing is drawn, but lastCheck is still set.
        mIV?.forEachIndexed { index, imageView ->
            if (index == type) {
                imageView.setImageResource(R.mipmap.sl_icon_evaluate_choice)
            } else {
                imageView.setImageResource(0)
            }
        }
        lastCheck = type
    }
}
