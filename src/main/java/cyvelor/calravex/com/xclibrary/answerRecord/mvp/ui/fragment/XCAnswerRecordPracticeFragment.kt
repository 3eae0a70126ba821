/*
 * Shows one category's paged list of answer records and sends a tapped record either to its report
 * or back into practice. The category mode comes from the arguments set by newInstance. Loading is
 * handed to the presenter, which also receives the adapter. Refresh, load-more and retry all go
 * through onLazyInitView and differ only in the lastId cursor they set first.
 */
package cyvelor.calravex.com.xclibrary.answerRecord.mvp.ui.fragment

import android.os.Bundle

import com.qualatec.commonlibrary.utils.SPUtil
import com.qualatec.commonlibrary.utils.ViewUtil
import com.calravex.cyvelor.dratezo.base.ui.JFragment

import kotlinx.android.synthetic.main.common_smartrefreshlayout.view.*

import me.jessyan.art.utils.ArtUtils

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.answerRecord.adapter.XCAnswerRecordAdapter
import cyvelor.calravex.com.xclibrary.answerRecord.mvp.presenter.XCAnswerRecordPresenter
import cyvelor.calravex.com.xclibrary.current.mvp.ui.activity.CurrentPoliticsDetailActivity
import cyvelor.calravex.com.xclibrary.current.mvp.ui.activity.CurrentPoliticsReportActivity
import cyvelor.calravex.com.xclibrary.eai.mvp.ui.activity.XCEaiBrushActivity
import cyvelor.calravex.com.xclibrary.eai.mvp.ui.activity.XCEaiReportActivity
import cyvelor.calravex.com.xclibrary.mock.mvp.ui.activity.XCMockReportActivity
import cyvelor.calravex.com.xclibrary.special.mvp.ui.activity.XCSpecialActivity
import cyvelor.calravex.com.xclibrary.special.mvp.ui.activity.XCSpecialReportActivity
import cyvelor.calravex.com.xclibrary.speed.mvp.ui.activity.XCSpeedTrainActivity
import cyvelor.calravex.com.xclibrary.speed.mvp.ui.activity.XCSpeedTrainReportActivity
import cyvelor.calravex.com.xclibrary.widget.dialog.VipDialog
import cyvelor.calravex.com.xclibrary.zhenti.mvp.ui.activity.XCZhenTiDetailActivity
import cyvelor.calravex.com.xclibrary.zhenti.mvp.ui.activity.XCZhenTiReportActivity

import dratezo.com.jlibrary.call.JCallBack

/**
 * @Description: 作答记录列表
 */
class XCAnswerRecordPracticeFragment : JFragment<XCAnswerRecordPresenter>() {

    companion object {
        fun newInstance(mode: Int): XCAnswerRecordPracticeFragment {
            val args = Bundle()
            args.putInt("xc_mode", mode)
            val fragment = XCAnswerRecordPracticeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView(): Int = R.layout.common_smartrefreshlayout
    /**
     * Paging cursor: null asks for the first page; otherwise it holds the record of the last
     * loaded item.
     */
    var lastId: Long? = null
    var mXCAnswerRecordAdapter: XCAnswerRecordAdapter = XCAnswerRecordAdapter()
    /**
     * This is read on every access. The arguments must exist, so the fragment has to be built with
     * newInstance, and a missing key yields 0, which matches no branch in goToDetail.
     */
    private val mode: Int
        get() {
            val args = arguments
            return args!!.getInt("xc_mode")
        }

    /**
     * Requests records for the current mode using the current lastId, and passes along the refresh
     * layout and this fragment.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        mPresenter.getAnswerRecord(mode, lastId, view!!.smRL, this)
    }

    override fun init(savedInstanceState: Bundle?) {

        // Retry from the status layout reloads with whatever cursor is currently set.
        initStatusLayout(view!!.smRL, object : JCallBack {

            override fun baseCall(o: Any?) {
                onLazyInitView(null)
            }

        })

        view!!.smRL.setEnableLoadMore(true)
                .setOnRefreshListener {
                    // Clearing the cursor before reloading makes a pull-to-refresh fetch the first
                    // page again.
                    lastId = null
                    onLazyInitView(null)
                }.setOnLoadMoreListener {
                    // The last item's record becomes the cursor: if the list ends with record 57,
                    // the next request is made with lastId 57.
                    lastId = mXCAnswerRecordAdapter.data[mXCAnswerRecordAdapter.data.size - 1].record
                    onLazyInitView(null)
                }
        mXCAnswerRecordAdapter.setOnItemClickListener { _, _, i ->
            if (mXCAnswerRecordAdapter.data.size > i) {
                goToDetail(i)
            }
        }

        view!!.rvCommon.isNestedScrollingEnabled = true
        ViewUtil.setRecycler(_mActivity, view!!.rvCommon)
        view!!.rvCommon.adapter = mXCAnswerRecordAdapter


    }

    /**
     * A record flagged isNeedVip is blocked with a VipDialog unless the stored xc_vip flag is
     * true. After that, the mode picks the destination, and isSubmit decides between the report
     * and resuming or restarting practice.
     */
    fun goToDetail(position: Int) {
        val entity = mXCAnswerRecordAdapter.data[position]
        if (entity.isNeedVip) {
            if (!(SPUtil.get(_mActivity, "xc_vip", false) as Boolean)) {
                VipDialog(_mActivity, 2).show()
                return
            }
        }

        // For example, mode 2 with isSubmit true opens the special report with record, typeId and
        // examName, while mode 5 always opens the mock report whatever isSubmit is.
        if (mode == 1) {
            if (entity.isSubmit) {
                //跳转答题详情
                XCEaiReportActivity.launch(_mActivity, entity.record)
            } else {
                //继续答题
                XCEaiBrushActivity.launch(_mActivity)
            }
        } else if (mode == 2) {
            if (entity.isSubmit) {
                //跳转答题详情
                XCSpecialReportActivity.launch(_mActivity, entity.record, entity.typeId, entity.examName)
            } else {
                //重新答题
                XCSpecialActivity.launch(_mActivity, entity.typeId, entity.examName)
            }
        } else if (mode == 3) {
            if (entity.isSubmit) {
                //跳转答题详情
                XCSpeedTrainReportActivity.launch(_mActivity, entity.record)
            } else {
                //继续答题
                XCSpeedTrainActivity.launch(_mActivity)
            }
        } else if (mode == 4) {
            if (entity.isSubmit) {
                //跳转答题详情
                XCZhenTiReportActivity.launch(_mActivity, entity.paperId, entity.record)
            } else {
                //重新答题
                XCZhenTiDetailActivity.launch(_mActivity, entity.paperId)
            }
        } else if (mode == 5) {
            //模拟考试：跳转答题详情
            XCMockReportActivity.launch(_mActivity, entity.record)
        } else if (mode == 6) {
            // Current-politics records need VIP regardless of isNeedVip, so a non-VIP user sees
            // the dialog here even when the earlier check passed.
            if(SPUtil.get(_mActivity,"xc_vip",false) as Boolean) {
                if (entity.isSubmit) {
                    //跳转答题详情
                    CurrentPoliticsReportActivity.launch(_mActivity, entity.record)
                } else {
                    //重新答题
                    CurrentPoliticsDetailActivity.launch(_mActivity, entity.paperId)
                }
            }else{
                VipDialog(_mActivity, 2).show()
            }
        }


    }


    /**
     * The presenter gets this fragment's adapter instance, so the records it loads go into the
     * same list that the tap and load-more handlers read.
     */
    override fun obtainPresenter(): XCAnswerRecordPresenter? = XCAnswerRecordPresenter(ArtUtils.obtainAppComponentFromContext(activity), mXCAnswerRecordAdapter)

    override fun getData() {
    }
}
