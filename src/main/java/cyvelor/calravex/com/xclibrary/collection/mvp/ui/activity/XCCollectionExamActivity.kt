/*
 * Shows a list of collected exam questions, passed in through the launching intent, as a pager
 * with one fragment per question. From there the user can star or unstar the current question,
 * open an answer card, or ask for help with it. init builds five lists from the same question list
 * in the same order, so the pager's current item picks the matching entry in each. Event bus
 * handlers move the pager to a question picked on the card screen and update stored answers from
 * incoming CardEntity events. The presenter is only used to add or remove collections.
 */
package cyvelor.calravex.com.xclibrary.collection.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View

import com.calravex.cyvelor.dratezo.base.ui.JActivity
import com.zzhoujay.richtext.RichText

import kotlinx.android.synthetic.main.activity_xceai_brush.*

import me.jessyan.art.utils.ArtUtils

import org.greenrobot.eventbus.Subscribe

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.collection.mvp.ui.fragment.XCCollectionExamFragment
import cyvelor.calravex.com.xclibrary.eai.CardToActivityEvent
import cyvelor.calravex.com.xclibrary.eai.mvp.model.CardEntity
import cyvelor.calravex.com.xclibrary.eai.mvp.model.EAIBrushBean
import cyvelor.calravex.com.xclibrary.eai.mvp.presenter.XCEaiBrushPresenter
import cyvelor.calravex.com.xclibrary.eai.mvp.ui.activity.ExamSettingDialog
import cyvelor.calravex.com.xclibrary.eai.mvp.ui.activity.XCEaiBrushCardActivity
import cyvelor.calravex.com.xclibrary.eai.mvp.view.EaiBrush
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity.SeekHelpActivity

import dratezo.com.jlibrary.adapter.VPAdapter
import dratezo.com.jlibrary.call.JCallBack

class XCCollectionExamActivity : JActivity<XCEaiBrushPresenter>(), EaiBrush {

    /**
     * The five lists below are filled together in init, so index i in each refers to the i-th
     * question of mData.
     */
    var mFragments: MutableList<Fragment> = ArrayList()
    var mCardEntity: MutableList<CardEntity> = ArrayList()
    var mCollection: MutableList<Boolean> = ArrayList()
    var mQuestionID: MutableList<Long> = ArrayList()
    var mQuestionTitle: MutableList<String> = ArrayList()
    /**
     * Read from the intent extra on every access rather than stored, under the same key that
     * launch writes.
     */
    private val mData: ArrayList<EAIBrushBean.QuestionListBean>
        get() = intent.getSerializableExtra("cx_bean") as ArrayList<EAIBrushBean.QuestionListBean>


    override fun init(savedInstanceState: Bundle?) {
        RichText.initCacheDir(this)
        swipeBackLayout.setEnableGesture(false)

        //试题设置
        val mExamSettingDialog = ExamSettingDialog(this, object : JCallBack {
            override fun baseCall(`object`: Any) {
                // Skips the help request when no questions were loaded, since the current item
                // would then have no ID or title.
                if (mQuestionID.size > 0) {
                    //求助
                    SeekHelpActivity.launch(this@XCCollectionExamActivity, 1, mQuestionID[vp_exam.currentItem], mQuestionTitle[vp_exam.currentItem])
                }
            }
        })
        setCommonTitle(View.OnClickListener {
            //试题设置弹窗
            if (!mExamSettingDialog.isShowing) {
                mExamSettingDialog.show()
            }
        }, "收藏练习", "", R.mipmap.xc_icon_more_black)
        //下载
        iv_exam_down_load.setOnClickListener {
            //点击下载
            showMessage("暂未开放下载功能!")
        }
        //答题卡
        iv_exam_card.setOnClickListener {
            XCEaiBrushCardActivity.launch(this@XCCollectionExamActivity, mCardEntity, true)
        }
        //收藏
        iv_exam_star.setOnClickListener {
            // The size check keeps the current item inside the list. The flag is flipped first,
            // and the icon and presenter call follow the new value: false becomes true, so the
            // star turns red and addCollection is sent.
            if (mCollection.size > vp_exam.currentItem) {
                mCollection[vp_exam.currentItem] = !mCollection[vp_exam.currentItem]
                if (mCollection[vp_exam.currentItem]) {
                    //收藏
                    iv_exam_star.setImageResource(R.mipmap.xc_icon_star_red)
                    mPresenter.addCollection(mQuestionID[vp_exam.currentItem])
                } else {
                    //取消收藏
                    iv_exam_star.setImageResource(R.mipmap.xc_icon_star_black)
                    mPresenter.deleteCollection(mQuestionID[vp_exam.currentItem])
                }
            }
        }
        vp_exam.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Relies on mCollection having an entry for every page so the star matches the
                // newly shown question.
                iv_exam_star.setImageResource(if (mCollection[position]) R.mipmap.xc_icon_star_red else R.mipmap.xc_icon_star_black)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // Clearing all lists before refilling keeps them aligned with each other if init runs
        // again.
        mFragments.clear()
        mCardEntity.clear()
        mCollection.clear()
        mQuestionID.clear()
        mQuestionTitle.clear()
        //初始化数据
        mData.forEachIndexed { index, value ->
            mCollection.add(value.collectionStatus == 1)
            mQuestionID.add(value.id)
            mQuestionTitle.add(value.question)
            mCardEntity.add(CardEntity(value.userAnswer, value.questionNum,value.id,0L))
            // Each fragment gets its 1-based position and the total, so the third of ten questions
            // receives 3 and 10.
            mFragments.add(XCCollectionExamFragment.newInstance(value, index + 1, mData.size))
        }
        // The page listener only reacts to page changes, so the first page's star is set here.
        if (mCollection.size > 0) {
            //收藏
            iv_exam_star.setImageResource(if (mCollection[0]) R.mipmap.xc_icon_star_red else R.mipmap.xc_icon_star_black)
        }
        vp_exam.adapter = VPAdapter(supportFragmentManager, mFragments)
        // Setting the limit to the page count keeps every question fragment alive while paging.
        vp_exam.offscreenPageLimit = mFragments.size
    }

    @Subscribe
    fun getCardToActivityEvent(event: CardToActivityEvent) {
        // The event's current value is used directly as the pager index.
        vp_exam.setCurrentItem(event.current)
    }

    @Subscribe
    fun getCardEntity(entity: CardEntity) {
        // qusetionNum is treated as 1-based: question number 1 updates card entry 0.
        mCardEntity[entity.qusetionNum-1].userAnswer=entity.userAnswer
        mCardEntity[entity.qusetionNum-1].rightAnswer=entity.rightAnswer
    }

    override fun obtainPresenter(): XCEaiBrushPresenter? {
        return XCEaiBrushPresenter(ArtUtils.obtainAppComponentFromContext(this), this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_xceai_brush
    }

    override fun onDestroy() {
        // Releases what RichText set up through initCacheDir in init.
        RichText.recycle()
        super.onDestroy()
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun getData() {

    }

    override fun EaiBrushSuccess(data: EAIBrushBean) {

    }

    override fun SaveEaiSuccess() {

    }

    companion object {

        /**
         * Puts the question list under the key that mData reads back.
         */
        fun launch(activity: Activity, bean: ArrayList<EAIBrushBean.QuestionListBean>) {
            val intent = Intent(activity, XCCollectionExamActivity::class.java)
            intent.putExtra("cx_bean", bean)
            activity.startActivity(intent)
        }
    }
}
