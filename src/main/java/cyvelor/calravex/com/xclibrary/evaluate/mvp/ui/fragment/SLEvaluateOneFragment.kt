/*
 * Shows one single-choice question. The entity and its 1-based number come in through arguments,
 * and the options are listed in a RecyclerView. A tap leaves exactly one option selected and posts
 * an SLEvaluateAnswerEvent carrying the question number and the chosen value. The hosting pager
 * fragment listens for that event to store the answer and move on, and odd and even question
 * numbers use different adapters.
 */
package cyvelor.calravex.com.xclibrary.evaluate.mvp.ui.fragment

import android.os.Bundle

import com.chad.library.adapter.base.BaseQuickAdapter
import com.qualatec.commonlibrary.utils.ViewUtil
import com.calravex.cyvelor.dratezo.base.ui.JFragment

import java.io.Serializable

import kotlinx.android.synthetic.main.fragment_slevaluate_one.*

import me.jessyan.art.mvp.IPresenter

import org.greenrobot.eventbus.EventBus

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.evaluate.adapter.SLEvaluateOneAdapter
import cyvelor.calravex.com.xclibrary.evaluate.adapter.SLEvaluateTwoAdapter
import cyvelor.calravex.com.xclibrary.evaluate.mvp.model.SLEvaluateAnswerEvent
import cyvelor.calravex.com.xclibrary.evaluate.mvp.model.SLEvaluateEntity

class SLEvaluateOneFragment : JFragment<IPresenter>() {
    companion object {
        fun newInstance(data: SLEvaluateEntity, position: Int): SLEvaluateOneFragment {
            val bundle = Bundle()
            bundle.putSerializable("cx_bean", data as Serializable)
            bundle.putInt("cx_position", position)
            val fragment = SLEvaluateOneFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Holds the 1-based question number; it is sent with every answer event and chooses the
     * adapter and value type.
     */
    var position: Int = 0 // 记录题号

    override fun getData() {

    }

    /**
     * All setup runs here rather than in init, reading the arguments and binding the views;
     * getData and init stay empty.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val mData = arguments!!.getSerializable("cx_bean") as SLEvaluateEntity
        tvTitle.text = mData.topicName
        position = arguments!!.getInt("cx_position")
        // One listener serves both adapters; i is the tapped option's index in mData.routes.
        val listener = BaseQuickAdapter.OnItemClickListener { adapter, view, i ->
            for (n in mData.routes.withIndex()) {
                // Tapping the option that is already selected posts nothing, so the host neither
                // stores the answer again nor advances a second time.
                if (n.value.isSelected && n.index == i) { // 如果已经被选中了，又点击这个选项 不发送
                    return@OnItemClickListener
                }
                // Leaves only the tapped option selected; for example, tapping index 2 of 4 sets
                // the flags to false, false, true, false.
                n.value.isSelected = n.index == i
            }
            adapter.notifyDataSetChanged()
            // The host turns question 6's value into EXAM_TYPE with toInt, so this question sends
            // topicValue; every other question sends the option id.
            if (position == 6) { // 第6题发送topicValue而不是id
                EventBus.getDefault().post(SLEvaluateAnswerEvent(position, mData.routes[i].topicValue))
            } else {
                EventBus.getDefault().post(SLEvaluateAnswerEvent(position, mData.routes[i].id))
            }
        }
        // Odd question numbers use SLEvaluateOneAdapter and pass 2 to setRecycler, while even ones
        // use SLEvaluateTwoAdapter with the default setRecycler call.
        if (position % 2 != 0) {
            val mAdapter = SLEvaluateOneAdapter()
            mAdapter.setOnItemClickListener(listener)
            mAdapter.setNewData(mData.routes)
            ViewUtil.setRecycler(_mActivity, rvEvaluate, 2)
            rvEvaluate.adapter = mAdapter
        } else {
            val mAdapter = SLEvaluateTwoAdapter()
            mAdapter.setOnItemClickListener(listener)
            mAdapter.setNewData(mData.routes)
            ViewUtil.setRecycler(_mActivity, rvEvaluate)
            rvEvaluate.adapter = mAdapter
        }

    }

    override fun init(savedInstanceState: Bundle?) {
    }

    override fun initView(): Int {
        return R.layout.fragment_slevaluate_one
    }

    override fun obtainPresenter(): IPresenter? {
        // This page has no presenter; it only posts events.
        return null
    }
}
