/*
 * Shows a quiz result report for one report id: getData asks the presenter for it, and
 * getReportSuccess fills the score views, the question list and the share view. Until that
 * callback runs, mCurrentPoliticsReportEntity is null and paperId is 0, so every click handler
 * checks them and does nothing before data arrives. Review buttons open
 * CurrentPoliticsDetailBackActivity with all questions or only wrong ones, while retry opens
 * CurrentPoliticsDetailActivity for the paper, gated by a stored vip flag.
 */
package cyvelor.calravex.com.xclibrary.current.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qualatec.commonlibrary.utils.SPUtil
import com.qualatec.commonlibrary.utils.ViewUtil
import com.qualatec.commonlibrary.widget.FormatUtil
import com.qualatec.commonlibrary.widget.NoDoubleClickListener
import com.calravex.cyvelor.dratezo.base.ui.JActivity

import kotlinx.android.synthetic.main.activity_current_politics_report.*

import me.jessyan.art.utils.ArtUtils

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.current.adapter.CurrentPoliticsReportAdapter
import cyvelor.calravex.com.xclibrary.current.mvp.model.CurrentPoliticsReportEntity
import cyvelor.calravex.com.xclibrary.current.mvp.presenter.CurrentPoliticsDetailPresenter
import cyvelor.calravex.com.xclibrary.current.mvp.ui.CurrentPoliticsReportView
import cyvelor.calravex.com.xclibrary.widget.XCShareView2
import cyvelor.calravex.com.xclibrary.widget.dialog.VipDialog

/*
    时事政治答题报告页
 */

class CurrentPoliticsReportActivity : JActivity<CurrentPoliticsDetailPresenter>(),CurrentPoliticsReportView {



    /**
     * Null until getReportSuccess stores the loaded report; the item, review-all and review-wrong
     * handlers check it before launching.
     */
    private var mCurrentPoliticsReportEntity : CurrentPoliticsReportEntity?=null
    /**
     * Zero means no report has loaded yet, which is why the wrong-question and retry handlers
     * return early on 0.
     */
    var paperId=0L
    /**
     * Created in getReportSuccess, so tapping share before the report loads does nothing.
     */
    var xcShareView2: XCShareView2? = null

    override fun init(savedInstanceState: Bundle?) {

        setCommonTitle(object : NoDoubleClickListener() {
            override fun onMultiClick(v: View?) {
                if (xcShareView2 != null) {
                    xcShareView2?.share()
                }
            }
        },"结果报告","",R.mipmap.xc_icon_share_black)

        initStatusLayout(findViewById(R.id.mNestedScrollView))
        ViewUtil.setRecycler(this,rv_report,5)
        rv_report.adapter=mCurrentPoliticsReportAdapter
        mCurrentPoliticsReportAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, i: Int) {
                if (mCurrentPoliticsReportEntity!=null){
                    // The tapped position becomes the starting question index, so tapping the
                    // third item opens the review at index 2.
                    CurrentPoliticsDetailBackActivity.launch(this@CurrentPoliticsReportActivity,mCurrentPoliticsReportEntity!!,CurrentPoliticsDetailBackActivity.ALLQUESTION,i)
                }
            }
        })

        tvGoAll.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (mCurrentPoliticsReportEntity!=null){
                    CurrentPoliticsDetailBackActivity.launch(this@CurrentPoliticsReportActivity,mCurrentPoliticsReportEntity!!,CurrentPoliticsDetailBackActivity.ALLQUESTION,0)
                }
            }
        })

        tvGoError.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (paperId!=0L){
                    // Compares the displayed text that getReportSuccess builds from correctRate
                    // plus "%", so a rate of 100 or 100.0 shows a message instead of opening the
                    // wrong-question review.
                    if ("100%" == tvExamScore.text || "100.0%" == tvExamScore.text) {
                        showMessage("无错题,全部正确!")
                    } else {
                        if (mCurrentPoliticsReportEntity!=null){
                            CurrentPoliticsDetailBackActivity.launch(this@CurrentPoliticsReportActivity,mCurrentPoliticsReportEntity!!,CurrentPoliticsDetailBackActivity.ERRORQUESTION,0)
                        }
                    }
                }
            }
        })


        tvGoAgain.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (paperId!=0L){
                    // Reads a stored Boolean that defaults to false when nothing has been saved.
                    val vip = SPUtil.get(this@CurrentPoliticsReportActivity, "xc_vip", false) as Boolean
                    if(vip){
                        CurrentPoliticsDetailActivity.launch(this@CurrentPoliticsReportActivity,paperId)
                        // Closes the report so the new attempt replaces it on the back stack.
                        finish()
                    }else{
                        VipDialog(this@CurrentPoliticsReportActivity, 2).show()
                    }
                }
            }
        })

    }

    override fun getData() {
        // Reads the id put in by launch; it falls back to 0 if the extra is missing.
        mPresenter.getSZReport(intent.getLongExtra("xc_value",0),this)
    }

    override fun getReportSuccess(data: CurrentPoliticsReportEntity) {
        this.mCurrentPoliticsReportEntity=data
        tvExamTime.setText(FormatUtil.examTime2Number(data.userTime.toLong()))
        tvExamNum.setText("${data.correctNumber}/${data.questionNumber}")
        tvQuestionTitle.setText(data.paperName)
        tvExamScore.setText("${data.correctRate}%")
        tvExamDifficulty.setText(data.coefficient.toString())
        // Retry uses the paper id carried by the report, not the report id this screen was started
        // with.
        paperId=data.paperId

        mCurrentPoliticsReportAdapter.setNewData(data.questions)
        // A fresh share view is built on every successful load, replacing any earlier one.
        xcShareView2 = XCShareView2(this)
        xcShareView2?.setData(data)

    }


    override fun obtainPresenter(): CurrentPoliticsDetailPresenter? {
        return CurrentPoliticsDetailPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_current_politics_report
    }

    override fun getSizeInDp(): Float {
        return 375f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    /**
     * Initialized when the activity is constructed, before init runs, so it is ready when init
     * attaches it to rv_report.
     */
    var mCurrentPoliticsReportAdapter=CurrentPoliticsReportAdapter()

    companion object {
        // Stores reportID under the same "xc_value" key that getData reads back.
        fun launch(activity: Activity, reportID: Long) {
            val intent = Intent(activity, CurrentPoliticsReportActivity::class.java)
            intent.putExtra("xc_value", reportID)
            activity.startActivity(intent)
        }
    }
}
