/*
 * Shows a read-only review of a finished current-politics paper, with one pager page per question:
 * either every question or only the wrong ones, depending on the type extra. launch packs the
 * report, type and start index into the Intent, and getData reads them back through getMData.
 * getData fills parallel lists of collection flags, question ids, titles, answer-card entries and
 * fragments, all indexed by pager position. The star button and the page listener read and flip
 * mCollection at the current item and ask the presenter to collect or uncollect that question.
 */
package cyvelor.calravex.com.xclibrary.current.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View

import com.qualatec.commonlibrary.widget.FormatUtil
import com.calravex.cyvelor.dratezo.base.ui.JActivity

import kotlin.collections.withIndex

import kotlinx.android.synthetic.main.activity_xceai_brush.*

import me.jessyan.art.utils.ArtUtils

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.current.mvp.model.CurrentPoliticsReportEntity
import cyvelor.calravex.com.xclibrary.current.mvp.presenter.CurrentPoliticsDetailPresenter
import cyvelor.calravex.com.xclibrary.current.mvp.ui.fragment.CurrentPoliticsDetailBackFragment
import cyvelor.calravex.com.xclibrary.eai.mvp.model.CardEntity
import cyvelor.calravex.com.xclibrary.eai.mvp.ui.activity.ExamSettingDialog

import dratezo.com.jlibrary.adapter.VPAdapter

class CurrentPoliticsDetailBackActivity: JActivity<CurrentPoliticsDetailPresenter>() {

    companion object {
        /**
         * ALLQUESTION and ERRORQUESTION are the only type values getData compares against the
         * "xc_type" extra.
         */
        val ALLQUESTION = "allQuestion"
        val ERRORQUESTION = "errorQuestion"
        /**
         * The report travels as a Serializable extra, since getMData casts it back. initIndex
         * becomes the pager's first page.
         */
        fun launch(activity: Activity , bean : CurrentPoliticsReportEntity,  type : String, initIndex : Int){
            val intent = Intent(activity ,  CurrentPoliticsDetailBackActivity::class.java)
            intent.putExtra("cx_bean",  bean)
            intent.putExtra("xc_type", type)
            intent.putExtra("cx_position", initIndex)
            activity.startActivity(intent)
        }
    }

    /**
     * These lists stay in step: entry i of each belongs to pager page i.
     */
    var mFragments = mutableListOf<Fragment>()
    var mCollection = mutableListOf<Boolean>()
    var mCardEntity = mutableListOf<CardEntity>()
    var mQuestionID = mutableListOf<Long>()
    var mQuestionTitle = mutableListOf<String>()

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_xceai_brush
    }

    override fun init(savedInstanceState: Bundle?) {

        swipeBackLayout.setEnableGesture(false)
        val examSettingDialog = ExamSettingDialog(this)
        val listener = View.OnClickListener {
            if(!examSettingDialog.isShowing) {
                examSettingDialog.show()
            }
        }
        // The title shows the user's time formatted by FormatUtil, and the more icon opens the
        // settings dialog unless it is already showing.
        setCommonTitle(listener,FormatUtil.examTime2Number(getMData().userTime.toLong()),"",R.mipmap.xc_icon_more_black)

        iv_exam_down_load.setOnClickListener {
            showMessage("暂未开放下载功能!")
        }

        iv_exam_card.setOnClickListener {
            goToCard()
        }

        iv_exam_star.setOnClickListener {
            // This guard stops a tap from indexing past the lists, for example when no pages were
            // built.
            if(mCollection.size > vp_exam.currentItem){

                // The flag is flipped first, so the new state picks both the icon and the
                // presenter call.
                mCollection[vp_exam.currentItem] = !mCollection[vp_exam.currentItem]
                if (mCollection[vp_exam.currentItem]){
                    iv_exam_star.setImageResource(R.mipmap.xc_icon_star_red)
                    mPresenter.collectionSZ(mQuestionID[vp_exam.currentItem], this)

                }else{
                    iv_exam_star.setImageResource(R.mipmap.xc_icon_star_black)
                    mPresenter.deleteSZ(mQuestionID[vp_exam.currentItem], this)

                }
            }
        }

        vp_exam.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // This is safe because mCollection gains an entry for every fragment added.
                iv_exam_star.setImageResource(if(mCollection[position]) R.mipmap.xc_icon_star_red else R.mipmap.xc_icon_star_black)
            }
        })
    }

    private fun goToCard() {
        // The answer card only opens when at least one page exists.
        if(mFragments.size>0){
            CurrentPoliticsCardActivity.launch(this, mCardEntity, true)
        }
    }

    override fun getData() {

        //添加fragment
        for ((index, bean) in getMData().questions.withIndex()) {

            // In error mode only questions with isTrue 0 are gathered here. In all mode every
            // question becomes a page right away.
            if(bean.isTrue == 0&&ERRORQUESTION == intent.getStringExtra("xc_type")){

                errorQuestions.add(bean)
            }else if(ALLQUESTION == intent.getStringExtra("xc_type")){
                // Clearing on each pass keeps errorQuestions empty in all mode.
                errorQuestions.clear();

                mCollection.add(bean.isCollection)
                mQuestionID.add(bean.questionId)
                mQuestionTitle.add(bean.question)

                // The first card value is "A" for a correct question, "B" for a wrong answered
                // one, and empty for a wrong unanswered one.
                if(bean.isTrue == 0){
                    if(bean.userAnswers!= null && bean.userAnswers.size>0){
                        mCardEntity.add(CardEntity("B","A"))
                    }else {
                        mCardEntity.add(CardEntity("","A"))
                    }
                }else {
                    mCardEntity.add(CardEntity("A","A"))
                }
                // Pages are numbered among the whole paper, for example 5 of 20.
                mFragments.add(CurrentPoliticsDetailBackFragment.newInstance(bean, index+1, getMData().questions.size, getMData().paperName))
            }

        }

        if(ERRORQUESTION == intent.getStringExtra("xc_type")){
            mFragments.clear()
            errorQuestions.forEachIndexed { index,bean ->
                mCollection.add(bean.isCollection)
                mQuestionID.add(bean.questionId)
                mQuestionTitle.add(bean.question)

                if(bean.userAnswers!= null && bean.userAnswers.size>0){
                    // The card keeps the first user answer converted by int2Answer2, together with
                    // the question number and id.
                    mCardEntity.add(CardEntity(FormatUtil.int2Answer2(bean.userAnswers[0]) ,bean.questionNum, bean.questionId, 0L))
                }else {
                    mCardEntity.add(CardEntity("", bean.questionNum, bean.questionId, 0L))
                }

                // Numbering restarts among the wrong questions only, so 3 wrong out of 20 become
                // pages 1 to 3 of 3.
                mFragments.add(CurrentPoliticsDetailBackFragment.newInstance(bean, index+1, errorQuestions.size, getMData().paperName))
            }
        }
        if (mCollection.size>0){
            // The first page's icon is set here because setting the adapter does not fire
            // onPageSelected for page 0.
            iv_exam_star.setImageResource(if(mCollection[0]) R.mipmap.xc_icon_star_red else R.mipmap.xc_icon_star_black)
        }
        vp_exam.adapter = VPAdapter(supportFragmentManager, mFragments)
        // Keeping every page off-screen means no fragment is ever destroyed while paging.
        vp_exam.offscreenPageLimit = mFragments.size
        // In error mode this index counts positions in the filtered list.
        vp_exam.currentItem = intent.getIntExtra("cx_position",0)
    }

    private fun getMData() : CurrentPoliticsReportEntity{
        // The report is read again from the Intent on every call.
        return intent.getSerializableExtra("cx_bean") as CurrentPoliticsReportEntity
    }
    /**
     * errorQuestions is filled only in error mode.
     */
    private val errorQuestions = mutableListOf<CurrentPoliticsReportEntity.QuestionsBean>()

    override fun obtainPresenter(): CurrentPoliticsDetailPresenter? {
        return CurrentPoliticsDetailPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }
}
