/*
 * Shows the questions of one QuestionsEntity as swipeable pages and lets the user mark each one as
 * collected. launch puts the entity in the intent. init unpacks its questions into index-aligned
 * lists of fragments, collection flags, ids, titles and answer-card entries, then binds the
 * fragments to the pager. The star button and page changes read and write the flag at the current
 * pager position. Event bus messages move the pager or update answer-card entries.
 */
package cyvelor.calravex.com.xclibrary.collection.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import com.calravex.cyvelor.dratezo.base.ui.JActivity
import kotlinx.android.synthetic.main.activity_xceai_brush.*
import me.jessyan.art.utils.ArtUtils
import org.greenrobot.eventbus.Subscribe
import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.collection.mvp.ui.fragment.SsCollectionExamFragment
import cyvelor.calravex.com.xclibrary.current.mvp.model.QuestionsEntity
import cyvelor.calravex.com.xclibrary.current.mvp.presenter.CurrentPoliticsDetailPresenter
import cyvelor.calravex.com.xclibrary.eai.CardToActivityEvent
import cyvelor.calravex.com.xclibrary.eai.mvp.model.CardEntity
import cyvelor.calravex.com.xclibrary.eai.mvp.ui.activity.ExamSettingDialog
import cyvelor.calravex.com.xclibrary.eai.mvp.ui.activity.XCEaiBrushCardActivity
import dratezo.com.jlibrary.adapter.VPAdapter

class SsCollectionExamActivity : JActivity<CurrentPoliticsDetailPresenter>() {

    /**
     * Re-reads the extra stored by launch under the same key on every access; the non-null cast
     * throws if the screen was started without it.
     */
    private val mData: QuestionsEntity
        get() = intent.getSerializableExtra("cx_bean") as QuestionsEntity

    /*fragment*/
    var mFragments: MutableList<Fragment> = ArrayList()

    /*是否收藏*/
    var mCollection: MutableList<Boolean> = ArrayList()
    /**
     * mCollection, mQuestionID and mQuestionTitle hold one entry per question in pager order, so a
     * single pager position indexes all of them.
     */
    var mQuestionID: MutableList<Long> = ArrayList()
    var mQuestionTitle: MutableList<String> = ArrayList()

    /**
     * Answer-card entries, also in question order; passed to the card screen and updated by
     * getCardEntity.
     */
    var mCardEntity: MutableList<CardEntity> = ArrayList()

    companion object {
        fun launch(activity: Activity, bean: QuestionsEntity) {
            val intent = Intent(activity, SsCollectionExamActivity::class.java)
            intent.putExtra("cx_bean", bean)
            activity.startActivity(intent)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        swipeBackLayout.setEnableGesture(false)
        // One dialog instance is reused, and the title-bar action shows it only when it is not
        // already open.
        var dia = ExamSettingDialog(this)
        setCommonTitle({
            if (!dia.isShowing) {
                dia.show()
            }
        }, mData.title, "", R.mipmap.xc_icon_more_black)
        iv_exam_down_load.setOnClickListener {
            showMessage("暂未开放下载功能!")
        }
        iv_exam_card.setOnClickListener {
            XCEaiBrushCardActivity.launch(this, mCardEntity, true)
        }
        // Flips the flag of the current page and calls the matching presenter method. For example,
        // on page 2 with the flag false, the flag becomes true, the icon turns red and
        // collectionSZ gets mQuestionID[2]; a second tap reverts it through deleteSZ. The size
        // check ignores taps before the lists are filled.
        iv_exam_star.setOnClickListener {
            if (mCollection.size > vp_exam.currentItem) {
                mCollection[vp_exam.currentItem] = !mCollection[vp_exam.currentItem]
                if (mCollection[vp_exam.currentItem]) {
                    iv_exam_star.setImageResource(R.mipmap.xc_icon_star_red)
                    mPresenter.collectionSZ(mQuestionID[vp_exam.currentItem], this)
                } else {
                    iv_exam_star.setImageResource(R.mipmap.xc_icon_star_black)
                    mPresenter.deleteSZ(mQuestionID[vp_exam.currentItem], this)
                }
            }
        }

        vp_exam.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Keeps the star icon in step with the flag of the page just shown.
                iv_exam_star.setImageResource(if (mCollection[position]) R.mipmap.xc_icon_star_red else R.mipmap.xc_icon_star_black)

            }
        })
        // These lists are emptied before rebuilding so their indexes line up with the question
        // order.
        mFragments.clear()
        mCollection.clear()
        mQuestionID.clear()
        mQuestionTitle.clear()
        for (t in mData.questions.withIndex()) {
            mCollection.add(t.value.isCollection)
            mQuestionID.add(t.value.questionId)
            mQuestionTitle.add(t.value.question)
            // An entry is marked "answer" only when the question already has a non-empty
            // userAnswers list; otherwise the marker is empty. The last argument is always 0 here.
            if(t.value.userAnswers!=null&&t.value.userAnswers!!.isNotEmpty()){
                mCardEntity.add(CardEntity("answer", t.value.questionNum, t.value.questionId,0))
            }else{
                mCardEntity.add(CardEntity("", t.value.questionNum, t.value.questionId,0))
            }
            // Each fragment gets its 1-based position and the total count; for example, the third
            // of 10 questions gets 3 and 10.
            mFragments.add(SsCollectionExamFragment.newInstance(t.value, t.index + 1, mData.questions.size))
        }
        // ViewPager does not report the initial page through onPageSelected, so the first
        // question's icon is set here; with no questions the icon is left unchanged.
        if (mCollection.size > 0)
            iv_exam_star.setImageResource(if (mCollection[0]) R.mipmap.xc_icon_star_red else R.mipmap.xc_icon_star_black)

        vp_exam.adapter = VPAdapter(fm = supportFragmentManager, fragments = mFragments)
        // A limit equal to the page count keeps every fragment alive with its state while the user
        // swipes.
        vp_exam.offscreenPageLimit = mFragments.size
    }

    @Subscribe
    fun getCardToActivityEvent(event: CardToActivityEvent) {
        // Jumps the pager to the position carried by the event.
        vp_exam.currentItem = event.current
    }

    @Subscribe
    fun getCardEntity(entity: CardEntity){
        // qusetionNum is treated as 1-based, so question 3 updates mCardEntity[2]; numbers must
        // match the order in which init added the entries.
        mCardEntity[entity.qusetionNum-1].setUserAnswer(entity.userAnswer)
        mCardEntity[entity.qusetionNum-1].setRightAnswer(entity.rightAnswer)
    }

    override fun obtainPresenter(): CurrentPoliticsDetailPresenter? {
        // Builds the presenter from the app component obtained through this context.
        return CurrentPoliticsDetailPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        // This layout provides vp_exam and the star, card and download buttons used in init.
        return R.layout.activity_xceai_brush
    }

    override fun getData() {
    }
}
