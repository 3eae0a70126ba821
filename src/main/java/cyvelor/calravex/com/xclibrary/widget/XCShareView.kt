/*
 * Shows a shareable summary of a mock exam report: the user's display name and avatar, the paper's
 * scores and a radar chart of right rates per question type. launch stores the report under
 * "cx_bean", and init reads it back with the same key, so the two keys must match. Because
 * obtainPresenter returns null, the screen runs with no presenter. getData passes the view nes to
 * ShareUtil so its contents can be shared as an image.
 */
package cyvelor.calravex.com.xclibrary.widget

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.text.TextUtils
import android.view.View

import com.qualatec.commonlibrary.common.UserDataUtil
import com.qualatec.commonlibrary.utils.ImageUtil
import com.calravex.cyvelor.dratezo.base.ui.JActivity

import kotlinx.android.synthetic.main.xc_layout_share_photo.*

import me.jessyan.art.mvp.IPresenter

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.mock.mvp.model.XCMockReportEntity
import cyvelor.calravex.com.xclibrary.mock.util.ShareUtil

class XCShareView : JActivity<IPresenter>() {

    override fun useImmersionBar(): Boolean {
        return false
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.xc_layout_share_photo
    }

    override fun init(savedInstanceState: Bundle?) {
        // The extra must be present: a missing key makes this non-null cast throw before anything
        // is shown.
        val mBean = intent.getSerializableExtra("cx_bean") as XCMockReportEntity
        val userEntity = UserDataUtil.getUserInfo()
        val mUser = userEntity.result
        if (mUser != null) {
            val name = mUser.name
            val imageId = mUser.imageId
            val mobilePhone = mUser.mobile
            // A blank name or "." falls back to the masked phone number; if the phone is shorter
            // than 11 characters, the label is left unchanged.
            if (TextUtils.isEmpty(name) || name == ".") {
                if (!TextUtils.isEmpty(mobilePhone) && mobilePhone.length >= 11) {
                    // Mask the middle digits of the phone number
                    val userName = mobilePhone.subSequence(0, 3).toString() + "****" + mobilePhone.substring(7, mobilePhone.length)
                    tvUserName.text = userName
                }
            } else
                tvUserName.text = name
            // An empty id and any id not starting with "2" both use loadSmallCircleImageNew; only
            // ids starting with "2" use loadSmallCircleImage.
            if (TextUtils.isEmpty(imageId)) {
                ImageUtil.loadSmallCircleImageNew(imageId, iv_user_img, R.mipmap.icon_mine_userhead)
            } else {
                if (imageId.startsWith("2")) {
                    ImageUtil.loadSmallCircleImage(imageId, iv_user_img, R.mipmap.icon_mine_userhead)
                } else {
                    ImageUtil.loadSmallCircleImageNew(imageId, iv_user_img, R.mipmap.icon_mine_userhead)
                }
            }
        }
        tvPagerName.text=mBean.paperName
        tvExamScore.text=mBean.score
        tvAllScore.text="总分：${mBean.totalScore}分"
        // Shows correct answers over the total count, for example 18/20.
        tvExamNum.text="${mBean.rightAnswerCount}/${mBean.totalQuestionCount}"
        tvExamBeat.text=mBean.defeat.toString()
        tvMockMax.text=mBean.maxScore.toString()
        val wlsList : ArrayList<Int> = ArrayList()
        val textArray = ArrayList<String>()
        val listOldData = ArrayList<Int>()

        // Builds three parallel lists with one entry per extendList item, so the chart's labels,
        // progress values and old values stay aligned by position.
        for ((index,item) in mBean.extendList.withIndex()){
            val typeName=item.typeName
            val rightRate=item.rightRate
            textArray.add(typeName+rightRate+"%")
            // The label keeps the full rate, but the chart value is truncated toward zero: a rate
            // of 87.5 is drawn as 87.
            wlsList.add(rightRate.toDouble().toInt())
            // Every old progress value is 0, one for each category.
            listOldData.add(0)
        }

        stage_radarView?.setTextArray(textArray)
        stage_radarView?.progressList = wlsList
        stage_radarView?.oldProgressList = listOldData
        stage_radarView?.visibility = View.VISIBLE
        // Runs only after the text array and both progress lists are set, so the redraw uses the
        // new data.
        stage_radarView?.doInvalidate()
    }

    override fun obtainPresenter(): IPresenter? {
        return null
    }

    companion object {
        fun launch(activity: Activity, data: XCMockReportEntity) {
            val intent = Intent(activity, XCShareView::class.java)
            intent.putExtra("cx_bean",data)
            activity.startActivity(intent)
        }
    }

    override fun getData() {
        ShareUtil.startShareImage(this, nes)
    }
}
