/*
 * Shows one study plan and its task list. onResume asks the presenter for the plan detail and the
 * task list by the id from the launch intent, and the presenter answers through planDetail and
 * planList. planDetail stores the charge type, type, stage and status flags that submit and the
 * item click handler read later, so both rely on it having run first. Joining goes through submit,
 * which may show a VIP dialog based on a stored flag; on success it marks the plan unlocked and
 * reloads the list.
 */
package cyvelor.calravex.com.xclibrary.plan.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import com.qualatec.commonlibrary.aspectj.annotation.CheckLogin
import com.qualatec.commonlibrary.utils.SPUtil
import com.qualatec.commonlibrary.utils.StartUtil
import com.qualatec.commonlibrary.utils.TUtils
import com.qualatec.commonlibrary.utils.ViewUtil
import com.gyf.immersionbar.ImmersionBar
import com.calravex.cyvelor.dratezo.base.ui.JActivity

import kotlinx.android.synthetic.main.activity_slplan_detail.*

import me.jessyan.art.utils.ArtUtils

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.plan.adapter.SLPlanListAdapter
import cyvelor.calravex.com.xclibrary.plan.mvp.model.SLPlanDetailEntity
import cyvelor.calravex.com.xclibrary.plan.mvp.model.SLPlanListEntity
import cyvelor.calravex.com.xclibrary.plan.mvp.presenter.SLPlanDetailPresenter
import cyvelor.calravex.com.xclibrary.plan.mvp.ui.SLPlanView
import cyvelor.calravex.com.xclibrary.widget.dialog.VipDialog

import dratezo.com.jlibrary.call.JCallBack

class SLPlanDetailActivity : JActivity<SLPlanDetailPresenter>(), SLPlanView {
    override fun getData() {

    }

    /**
     * Gates task clicks; set from status in planDetail and set true after a successful join.
     */
    var isUnlock = false
    var mSLPlanListAdapter = SLPlanListAdapter()
    private var needVip = true
    private var isStep = false

    /**
     * Read lazily from the extra written by launch; 0 if the extra is absent.
     */
    private val planId: Long by lazy { intent.getLongExtra(PARAM, 0) }

    /**
     * Both requests run again on every resume, so returning from a task refreshes lock states; the
     * retry callback in init also calls onResume.
     */
    override fun onResume() {
        super.onResume()
        mPresenter.getPlanDetail(planId)
        mPresenter.getPlans(planId)
    }

    private var type = 0

    override fun planDetail(data: SLPlanDetailEntity) {
        // Only chargeType 2 sends submit through the VIP check; any other value joins directly.
        needVip = data.chargeType == 2
        type = data.type
        detail_toolbar.title = data.planName
        setSupportActionBar(detail_toolbar)
        tvDetail.text = data.brief
        tvCyrs.text = data.count.toString() + "人"
        tvZjsc.text = data.totalDay.toString() + "天"
        // A missing or empty stage gets the fallback label.
        if (!TUtils.isValue(data.stage)) {
            tvStage.text = "其他"
        } else {
            tvStage.text = data.stage
        }
        // Status 0 keeps the join button visible and the tasks locked; any other status hides it
        // and unlocks the tasks.
        if (data.status == 0) {
            tvSubmit.visibility = View.VISIBLE
            isUnlock = false
        } else {
            isUnlock = true
            tvSubmit.visibility = View.GONE
        }
        // True only for the three named stages; passed both to the adapter and to the task detail
        // screen.
        isStep = data.stage == "初级" || data.stage == "中级" || data.stage == "高级"
        mSLPlanListAdapter.isStep = isStep
        // The list may arrive before the detail, so rows already shown are redrawn with the new
        // step flag.
        if (mSLPlanListAdapter.data.size > 0) {
            mSLPlanListAdapter.notifyDataSetChanged()
        }
        // Listeners are attached here rather than in init, so tvSubmit does nothing until the
        // detail has loaded.
        fl_common_back.setOnClickListener { finish() }

        tvSubmit.setOnClickListener {
            submit()
        }
    }

    @CheckLogin
    fun submit() {

        if (needVip) {
            // For example, type 0 checks the "xc_vip" flag and opens dialog variant 2; type 1
            // checks "vip" and opens variant 1.
            val KEY = if (type == 0) "xc_vip" else "vip"
            if (!(SPUtil.get(this, KEY, false) as Boolean)) {
                VipDialog(this, if (type == 0) 2 else 1).show()
            } else {
                // On success the button is disabled, the plan is marked unlocked and the list is
                // fetched again so each task's lockStatus reflects the join.
                mPresenter.joinPlan(planId, object : JCallBack {
                    override fun baseCall(any: Any) {
                        tvSubmit.isEnabled = false
                        tvSubmit.text = "已参与"
                        tvSubmit.setTextColor(Color.parseColor("#F2F2F2"))
                        isUnlock = true
                        mPresenter.getPlans(planId)
                    }
                })
            }
        } else {
            mPresenter.joinPlan(planId, object : JCallBack {
                override fun baseCall(any: Any) {
                    tvSubmit.isEnabled = false
                    tvSubmit.text = "已参与"
                    tvSubmit.setTextColor(Color.parseColor("#F2F2F2"))
                    isUnlock = true
                    mPresenter.getPlans(planId)
                }
            })
        }
    }

    override fun planList(data: List<SLPlanListEntity>) {
        mSLPlanListAdapter.setNewData(data)


    }

    override fun useImmersionBar(): Boolean {
        return false
    }

    override fun init(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).titleBar(detail_toolbar).init()
        initStatusLayout(rvPlanDetail, object : JCallBack {
            override fun baseCall(any: Any) {
                onResume()
            }
        })
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false)// 设置默认返回按钮(箭头)是否显示
        }
        ViewUtil.setRecycler(this, rvPlanDetail)
        rvPlanDetail.adapter = mSLPlanListAdapter
        mSLPlanListAdapter.setOnItemClickListener { adapter, view, position ->
            if (mSLPlanListAdapter.data.size <= position) {
                return@setOnItemClickListener
            }
            val entity = mSLPlanListAdapter.data[position]
            if (isUnlock) {
                // lockStatus 1 opens the task, 0 shows the star hint, and any other value does
                // nothing.
                if (entity.lockStatus == 1) {
                    StartUtil.goTaskDetail(this, entity.taskName, planId, entity.taskId, entity.recommendTime, isStep)
                } else if (entity.lockStatus == 0) {
                    showMessage("上一任务正确率达到3.5颗星才能解锁下一任务哦~")
                }
            } else {
                showMessage("参与计划解锁任务")
            }
        }

    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_slplan_detail
    }

    override fun obtainPresenter(): SLPlanDetailPresenter? {
        return SLPlanDetailPresenter(ArtUtils.obtainAppComponentFromContext(this), this)
    }

    companion object {

        /**
         * Shared key between launch and the planId lookup.
         */
        private val PARAM = "xc_value"

        fun launch(activity: Activity, planId: Long) {
            val intent = Intent(activity, SLPlanDetailActivity::class.java)
            intent.putExtra(PARAM, planId)
            activity.startActivity(intent)
        }
    }



}
