/*
 * Shows the conditions and privileges for V verification and a submit button whose state depends
 * on the user's application status. The host calls init to attach two list adapters, then getData
 * asks VStarPresenter for the criteria, and the presenter answers through success on the
 * VCriterionView interface. success fills both lists and sets the button's text, colour and click
 * action from applyType. Only state 01 wires the button to submit, which sends the application and
 * moves the button to the under-review state when it succeeds.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.qualatec.commonlibrary.utils.StartUtil
import com.qualatec.commonlibrary.utils.ViewUtil
import com.calravex.cyvelor.dratezo.base.ui.JActivity
import kotlinx.android.synthetic.main.activity_vcriterion.*
import me.jessyan.art.utils.ArtUtils
import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.friend.base.adapter.VCriterionAdapter
import cyvelor.calravex.com.xclibrary.friend.mvp.model.VCriterionEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.presenter.VStarPresenter
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.call.VCriterionView
import dratezo.com.jlibrary.call.JCallBack

class VCriterionActivity:JActivity<VStarPresenter>(),VCriterionView{

    companion object {
        /**
         * The screen only opens when StartUtil.needlogin returns true for the caller; otherwise
         * launch does nothing.
         */
        fun launch(activity : Activity){
            if (StartUtil.needlogin(activity)){
                val intent = Intent(activity, VCriterionActivity::class.java)
                activity.startActivity(intent)
            }
        }
    }
    /**
     * mAdapter1 gets celebrityConditionDOS and mAdapter2 gets celebrityPrivilegeDOS, both in
     * success.
     */
    var mAdapter1 = VCriterionAdapter()
    var mAdapter2 = VCriterionAdapter()
    override fun init(savedInstanceState: Bundle?) {
        setCommonTitle("","")
        ViewUtil.setRecycler(this,rv1,2)
        ViewUtil.setRecycler(this,rv2,2)
        // The adapters are attached here, before getData runs, so setNewData in success refreshes
        // lists that are already on screen.
        rv1.adapter = mAdapter1
        rv2.adapter = mAdapter2
    }

    override fun getData() {
        // If mPresenter is null, no request is made and the lists stay empty.
        mPresenter?.getCriterion(this)
    }

    /**
     * For an applyType outside 01 to 04, the button keeps whatever text, colour and listener it
     * already had.
     */
    override fun success(data: VCriterionEntity) {
        mAdapter1.setNewData(data.celebrityConditionDOS)
        mAdapter2.setNewData(data.celebrityPrivilegeDOS)
        // applyType: 01 can apply, 02 not eligible, 03 under review, 04 already verified
        when(data.applyType){
            "01"->{
                tvSubmit.text = "提交申请"
                tvSubmit.setSolid(Color.parseColor("#F15048"))
                tvSubmit.setOnClickListener {
                    submit()
                }
            }
            "02"->{
                tvSubmit.text = "不符合申请条件"
                tvSubmit.setSolid(Color.parseColor("#CCCCCC"))
                // An empty listener replaces any earlier submit listener, so tapping a disabled
                // state sends nothing.
                tvSubmit.setOnClickListener {

                }
            }
            "03"->{
                tvSubmit.text = "审核中…"
                tvSubmit.setSolid(Color.parseColor("#CCCCCC"))
                tvSubmit.setOnClickListener {
                }
            }
            "04"->{
                tvSubmit.text = "已通过大V认证"
                tvSubmit.setSolid(Color.parseColor("#F15048"))
                tvSubmit.setOnClickListener {

                }
            }
        }
    }

    fun submit(){
        showLoading("正在提交")
        mPresenter?.tjrz(object : JCallBack{
            override fun baseCall(data: Any) {
                hideLoading()
                // Only a result whose toString() equals "success" counts as accepted, and the
                // button then takes the same look as applyType 03 without reloading.
                if ("success" == data.toString()){
                    showMessage("提交成功")
                    tvSubmit.text = "审核中…"
                    tvSubmit.setSolid(Color.parseColor("#CCCCCC"))
                    tvSubmit.setOnClickListener {
                    }
                }else{
                    showMessage("提交失败")
                }
            }
        })
    }

    override fun obtainPresenter(): VStarPresenter? {
        return VStarPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_vcriterion
    }

}
