/*
 * Shows a swipeable review of answered questions for one report, with one fragment page per
 * question, a star toggle for collecting and a button that opens the answer card. The launch
 * extras choose the mode and the filter, and getData asks the presenter for the review that
 * matches the mode. EaiBackSuccess then rebuilds parallel lists that are all indexed by the
 * pager's current item. In zhenti and mock modes, the question-type list from the intent is also
 * kept in mData for the answer card. The answer card sends a page index back through EventBus,
 * which moves the pager.
 */
package cyvelor.calravex.com.xclibrary.eai.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View

import com.qualatec.commonlibrary.utils.TUtils
import com.calravex.cyvelor.dratezo.base.ui.JActivity
import com.zzhoujay.richtext.RichText

import kotlinx.android.synthetic.main.activity_xceai_back.*

import me.jessyan.art.utils.ArtUtils

import org.greenrobot.eventbus.Subscribe

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.eai.CardToActivityEvent
import cyvelor.calravex.com.xclibrary.eai.mvp.model.CardEntity
import cyvelor.calravex.com.xclibrary.eai.mvp.model.EAIBackBean
import cyvelor.calravex.com.xclibrary.eai.mvp.presenter.XCEaiBackPresenter
import cyvelor.calravex.com.xclibrary.eai.mvp.ui.fragment.XCEaiBackFragment
import cyvelor.calravex.com.xclibrary.eai.mvp.view.EaiBrush
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity.SeekHelpActivity
import cyvelor.calravex.com.xclibrary.zhenti.mvp.model.XCZhenTiDetailEntity

import dratezo.com.jlibrary.adapter.VPAdapter

class XCEaiBackActivity : JActivity<XCEaiBackPresenter>(), EaiBrush.EaiBack {

    /**
     * Mode strings travel in the "xc_mode" extra and are compared by equality in init, getData and
     * the card click; they are var, so reassigning one changes every comparison.
     */
    companion object {
        var MODE_EAI = "eai"
        var MODE_SPEED = "speed"
        var MODE_SPECIAL = "special"
        var MODE_ZHENTI = "zhenti"
        var MODE_MOCK = "mock"

        /**
         * Puts no "cx_position" extra, so current stays 0 and the pager opens on its first page.
         */
        fun launch(activity: Activity, lookType: Int, reportId: Long, mode: String) {
            val intent = Intent(activity, XCEaiBackActivity::class.java)
            intent.putExtra("xc_type", lookType)
            intent.putExtra("xc_value", reportId)
            intent.putExtra("xc_mode", mode)
            activity.startActivity(intent)
        }

        /**
         * Adds "cx_position", which init reads into current so EaiBackSuccess can jump to that
         * page.
         */
        fun launch(activity: Activity, lookType: Int, reportId: Long, current: Int, mode: String) {
            val intent = Intent(activity, XCEaiBackActivity::class.java)
            intent.putExtra("xc_type", lookType)
            intent.putExtra("xc_value", reportId)
            intent.putExtra("cx_position", current)
            intent.putExtra("xc_mode", mode)
            activity.startActivity(intent)
        }

        /**
         * Only overload that carries "cx_tag" and the "cx_list" question-type list that init reads
         * in zhenti and mock modes; the list is stored as a Serializable extra.
         */
        fun launch(activity: Activity, lookType: Int, reportId: Long, current: Int, mode: String, title: String, mBackCard: ArrayList<XCZhenTiDetailEntity.QuestionTypeDTOListBean>) {
            val intent = Intent(activity, XCEaiBackActivity::class.java)
            intent.putExtra("xc_type", lookType)
            intent.putExtra("xc_value", reportId)
            intent.putExtra("cx_position", current)
            intent.putExtra("xc_mode", mode)
            intent.putExtra("cx_tag", title)
            intent.putExtra("cx_list", mBackCard)
            activity.startActivity(intent)
        }
    }

    /**
     * Page to select after loading; 0 means the pager is left on its default first page.
     */
    var current = 0
    /**
     * mFragments, mCollection, mCardEntity, mQuestionID and mQuestionTitle are filled together in
     * EaiBackSuccess, so index i in each refers to page i of vp_exam.
     */
    var mFragments: MutableList<Fragment> = arrayListOf()
    var mCollection: MutableList<Boolean> = arrayListOf()
    var mCardEntity: MutableList<CardEntity> = arrayListOf()
    /**
     * Filled from the intent only in zhenti and mock modes, and handed to the answer card in those
     * modes.
     */
    var mData: MutableList<XCZhenTiDetailEntity.QuestionTypeDTOListBean> = arrayListOf()
    var mQuestionID: MutableList<Long> = arrayListOf()
    var mQuestionTitle: MutableList<String> = arrayListOf()

    override fun init(savedInstanceState: Bundle?) {
        RichText.initCacheDir(this)
        swipeBackLayout.setEnableGesture(false)
        initStatusLayout(this.vp_exam)
        // The dialog callback opens SeekHelpActivity for the page on screen; the size check makes
        // it do nothing before data has loaded.
        val examSettingDialog = ExamSettingDialog(this) {
            if (mQuestionID.size > 0) {
                SeekHelpActivity.launch(this, 1, mQuestionID[vp_exam.currentItem], mQuestionTitle[vp_exam.currentItem])
            }
        }
        // The title depends on xc_type: the value 1 gives one label and every other value gives
        // the other.
        setCommonTitle(View.OnClickListener {
            if (!examSettingDialog.isShowing)
                examSettingDialog.show()
        }, if (intent.getIntExtra("xc_type", 0) == 1) "全部题目" else "全部错题", "", R.mipmap.xc_icon_more_black)
        current = intent.getIntExtra("cx_position", 0)
        var mode = intent.getStringExtra("xc_mode")
        if (MODE_ZHENTI == mode || MODE_MOCK == mode) {
            mData.clear()
            mData.addAll(intent.getSerializableExtra("cx_list") as ArrayList<XCZhenTiDetailEntity.QuestionTypeDTOListBean>)
            // With xc_type 2, each question type drops the entries whose rightOrError is 1, and a
            // type left empty is removed. For example, entries flagged 1, 0, 1 keep only the 0
            // entry, and entries flagged 1, 1 remove the whole type.
            if (intent.getIntExtra("xc_type", 0) == 2) {
                // Removals are collected first and applied afterwards, because removing items from
                // a list while forEach iterates it would throw ConcurrentModificationException.
                val temp = arrayListOf<XCZhenTiDetailEntity.QuestionTypeDTOListBean>()
                mData.forEach {
                    var tempQus = arrayListOf<XCZhenTiDetailEntity.QuestionTypeDTOListBean.QuestionAnw>()
                    it.questionNum.forEach {
                        if (it.rightOrError == 1) {
                            tempQus.add(it)
                        }
                    }
                    it.questionNum.removeAll(tempQus)
                    if (it.questionNum == null || it.questionNum.size == 0) {
                        temp.add(it)
                    }
                }
                mData.removeAll(temp)
            }
        }

        iv_exam_down_load.setOnClickListener {
            showMessage("暂未开放下载功能!")
        }

        // Zhenti and mock modes pass the filtered mData; all other modes pass mCardEntity, which
        // is built from the loaded answers.
        iv_exam_card.setOnClickListener {//答题卡
            val mode = intent.getStringExtra("xc_mode")
            if (MODE_ZHENTI == mode || MODE_MOCK == mode) {
                XCEaiBrushCardActivity.launch(this, true, mData)
            } else {
                XCEaiBrushCardActivity.launch(this, mCardEntity, true)
            }
        }

        iv_exam_star.setOnClickListener {
            // The size check ignores taps before data arrives. The local flag is flipped first,
            // then the icon is updated and the presenter is told to add or delete by the page's
            // question id.
            if (mCollection.size > vp_exam.currentItem) {
                mCollection[vp_exam.currentItem] = !mCollection[vp_exam.currentItem]
                if (mCollection[vp_exam.currentItem]) {
                    iv_exam_star.setImageResource(R.mipmap.xc_icon_star_red)
                    mPresenter.addCollection(mQuestionID[vp_exam.currentItem])
                } else {
                    iv_exam_star.setImageResource(R.mipmap.xc_icon_star_black)
                    mPresenter.deleteCollection(mQuestionID[vp_exam.currentItem])
                }
            }
        }

        vp_exam.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Syncs the star icon with the flag for the new page, indexing mCollection directly,
            // which works because pages exist only after EaiBackSuccess has filled it.
            override fun onPageSelected(position: Int) {
                if (mCollection[position]) {
                    iv_exam_star.setImageResource(R.mipmap.xc_icon_star_red)
                } else {
                    iv_exam_star.setImageResource(R.mipmap.xc_icon_star_black)
                }
            }
        })
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Receives the index picked on the answer card and moves the pager to that page.
     */
    @Subscribe
    fun getCardToActivityEvent(event: CardToActivityEvent) {
        vp_exam.setCurrentItem(event.current)
    }

    /**
     * In eai, speed, special or any other mode, the mode string is forwarded to getEaiBackLook; a
     * missing xc_value or xc_type becomes 0.
     */
    override fun getData() {
        if (MODE_ZHENTI == intent.getStringExtra("xc_mode")) {
            mPresenter.getZTBackLook(intent.getLongExtra("xc_value", 0), intent.getIntExtra("xc_type", 0))
        } else if (MODE_MOCK == intent.getStringExtra("xc_mode")) {
            mPresenter.getMKBackLook(intent.getLongExtra("xc_value", 0), intent.getIntExtra("xc_type", 0))
        } else {
            mPresenter.getEaiBackLook(intent.getLongExtra("xc_value", 0), intent.getIntExtra("xc_type", 0), intent.getStringExtra("xc_mode"))
        }
    }

    /**
     * The lists are cleared before rebuilding, so a repeated load replaces the pages instead of
     * appending duplicates.
     */
    override fun EaiBackSuccess(data: List<EAIBackBean>) {
        mFragments.clear()
        mCollection.clear()
        mCardEntity.clear()
        mQuestionID.clear()
        mQuestionTitle.clear()
        data.forEachIndexed { index, it ->
            it.xcExamQuestionOptionDOList.forEach { temp ->
                temp.userAnswer = it.userAnswer
                // Copies the question's user answer and correct option onto each option, so every
                // option carries what it needs to be marked.
                temp.correctOption = it.correctOption
            }
            mCollection.add(it.collectionStatus == 1)
            mCardEntity.add(CardEntity(it.userAnswer, it.correctOption))
            mQuestionID.add(it.id)
            mQuestionTitle.add(it.question)
            // "cx_tag" is set only by the third launch overload; when TUtils.isValue accepts it,
            // every fragment receives it.
            if (TUtils.isValue(intent.getStringExtra("cx_tag"))) {
                mFragments.add(XCEaiBackFragment.newInstance(it, index, data.size, intent.getStringExtra("cx_tag")))
            } else
                mFragments.add(XCEaiBackFragment.newInstance(it, index, data.size))
        }
        // Sets the icon for page 0 here, because onPageSelected does not fire for the page shown
        // first.
        if (mCollection.size > 0) {
            if (mCollection[0]) {
                iv_exam_star.setImageResource(R.mipmap.xc_icon_star_red)
            } else {
                iv_exam_star.setImageResource(R.mipmap.xc_icon_star_black)
            }
        }
        vp_exam.adapter = VPAdapter(supportFragmentManager, mFragments)
        // Keeps up to 10 pages on each side of the current one alive, so nearby fragments are not
        // recreated while swiping.
        vp_exam.offscreenPageLimit = 10
        // A value of 0 is skipped because the new adapter already starts on page 0.
        if (current != 0)
            vp_exam.currentItem = current
    }

    override fun obtainPresenter(): XCEaiBackPresenter {
        return XCEaiBackPresenter(ArtUtils.obtainAppComponentFromContext(this), this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_xceai_back
    }

    override fun onDestroy() {
        // Releases RichText resources before the base teardown, pairing with initCacheDir in init.
        RichText.recycle()
        super.onDestroy()
    }

}
