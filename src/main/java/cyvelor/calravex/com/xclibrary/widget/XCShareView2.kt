/*
 * Fills a fixed share layout with the signed-in user's name and avatar and the figures from one
 * report, then renders the whole view off-screen into a bitmap for sharing. There are four setData
 * overloads, one each for mock, real-exam, question-bank and current-affairs reports. Each one
 * inflates the layout into this FrameLayout, writes the user header, writes the report fields and,
 * where category data exists, feeds per-category accuracy to the RadarView. createImage measures
 * and lays out the view at a fixed pixel size and draws it to a bitmap, and share hands that
 * bitmap to ShareUtil. Call a setData overload before createImage or share, because the layout is
 * only inflated there.
 */
package cyvelor.calravex.com.xclibrary.widget

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.qualatec.commonlibrary.common.UserDataUtil
import com.qualatec.commonlibrary.utils.ImageUtil

import kotlin.jvm.JvmOverloads

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.current.mvp.model.CurrentPoliticsReportEntity
import cyvelor.calravex.com.xclibrary.eai.mvp.model.XCEaiReportEntity
import cyvelor.calravex.com.xclibrary.mock.mvp.model.XCMockReportEntity
import cyvelor.calravex.com.xclibrary.mock.util.ShareUtil
import cyvelor.calravex.com.xclibrary.widget.radar.RadarView
import cyvelor.calravex.com.xclibrary.zhenti.mvp.model.XCZTReportEntity

/**
 * Description : 自定义绘制分享页面
 * PackageName : cyvelor.calravex.com.xclibrary.widget
 */
class XCShareView2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Output size in pixels. createImage uses it both as the exact measure specs and as the bitmap
     * dimensions, so with ARGB_8888 at 4 bytes per pixel each render allocates 720 × 2280 × 4 =
     * 6,566,400 bytes.
     */
    private val IMAGE_WIDTH = 720
    private val IMAGE_HEIGHT = 2280

    /*模考分享*/
    fun setData(data: XCMockReportEntity?) {
        // Inflating with this as the root attaches the share layout as a child and returns this
        // view, so the lookups below search the layout just added. The ?. calls skip any view the
        // layout does not contain.
        val viewGroup = LayoutInflater.from(context).inflate(R.layout.xc_layout_share_photo, this)
        val userImg = viewGroup?.findViewById<ImageView>(R.id.iv_user_img)//头像
        val tvUserName = viewGroup?.findViewById<TextView>(R.id.tvUserName)//用户名
        val tvPagerName = viewGroup?.findViewById<TextView>(R.id.tvPagerName)//试卷名称
        val tvExamScore = viewGroup?.findViewById<TextView>(R.id.tvExamScore)//本次分数
        val tvAllScore = viewGroup?.findViewById<TextView>(R.id.tvAllScore)//总分数
        val tvExamNum = viewGroup?.findViewById<TextView>(R.id.tvExamNum)//回答对数
        val tvExamBeat = viewGroup?.findViewById<TextView>(R.id.tvExamBeat)//击败人数
        val tvMockMax = viewGroup?.findViewById<TextView>(R.id.tvMockMax)//当前最高分数
        val stageRadarView = viewGroup?.findViewById<RadarView>(R.id.stage_radarView)

        //用户信息
        val userInfo = UserDataUtil.getUserInfo()
        // The user header is only filled when getUserInfo has a result entity. Otherwise the name
        // and avatar views keep their layout defaults.
        val userEntity = userInfo.result
        if (userEntity != null) {
            val name = userEntity.name
            val imageId = userEntity.imageId
            val mobile = userEntity.mobile
            // The display name is used unless it is empty or a lone dot. In that case a mobile of
            // at least 11 characters is masked as its first three characters, four asterisks and
            // everything from index 7, e.g. 12345678901 becomes 123****8901. A shorter or empty
            // mobile leaves the name view unchanged.
            if (!TextUtils.isEmpty(name) && name != ".") {
                tvUserName?.text = name
            } else if (!TextUtils.isEmpty(mobile) && mobile.length >= 11) {
                tvUserName?.text = mobile.subSequence(0, 3)
                    .toString() + "****" + mobile.substring(7, mobile.length)
            }
            // Avatar ids starting with "2" go to loadSmallCircleImage and all others to
            // loadSmallCircleImageNew. An empty id is still passed to the New loader, with
            // icon_mine_userhead as the placeholder in every case.
            if (!TextUtils.isEmpty(imageId)) {
                if (imageId.startsWith("2")) {
                    ImageUtil.loadSmallCircleImage(imageId, userImg, R.mipmap.icon_mine_userhead)
                } else {
                    ImageUtil.loadSmallCircleImageNew(
                        imageId,
                        userImg,
                        R.mipmap.icon_mine_userhead
                    )
                }
            } else {
                ImageUtil.loadSmallCircleImageNew(imageId, userImg, R.mipmap.icon_mine_userhead)
            }
        }

        // Report fields are only written for non-null data. With null, the user header is still
        // filled and the rest of the layout keeps its defaults.
        if (data != null) {
            tvPagerName?.text = data.paperName
            tvExamScore?.text = data.score
            tvAllScore?.text = "总分：${data.totalScore}分"
            tvExamNum?.text = "${data.rightAnswerCount}/${data.totalQuestionCount}"
            tvExamBeat?.text = "${data.defeat}"
            tvMockMax?.text = "${data.maxScore}"

            val mValues = java.util.ArrayList<Int>()
            val mText = java.util.ArrayList<String>()//雷达底部文字
            val oldValues = java.util.ArrayList<Int>()
            val oneList = java.util.ArrayList<Int>()
            val oneText = java.util.ArrayList<String>()
            val extendList = data.extendList
            // Entries are split by name length. A typeName of 7 or more characters goes to
            // oneList/oneText, and shorter or null names go straight to mValues/mText. Each label
            // is the name followed by the rate and a percent sign. For example, "abc" 80,
            // "abcdefgh" 60 and "xyz" 90 give mValues [80, 90] and oneList [60] after the loop.
            for (xcMockExtendBean in extendList) {
                if (xcMockExtendBean.typeName != null && xcMockExtendBean.typeName.length >= 7) {
                    oneText.add(
                        xcMockExtendBean.typeName +
                                xcMockExtendBean.rightRate + "%"
                    )
                    oneList.add(xcMockExtendBean.rightRate.toDouble().toInt())
                } else {
                    mText.add(
                        xcMockExtendBean.typeName +
                                xcMockExtendBean.rightRate + "%"
                    )
                    mValues.add(xcMockExtendBean.rightRate.toDouble().toInt())
                }
                // One zero is added per extendList entry, whichever list that entry went to, so
                // oldValues has as many items as extendList.
                oldValues.add(0)
            }
            // Only the first long-named entry is put back, at index 0, so it leads the radar. In
            // the example above the result is mValues [60, 80, 90]. Later long-named entries are
            // not plotted.
            if (oneList.size > 0) {
                mValues.add(0, oneList[0])
                mText.add(0, oneText[0])
            }
            // The text, progress and old-progress lists are all set before the view is made
            // visible and doInvalidate redraws it with them.
            stageRadarView?.setTextArray(mText)
            stageRadarView?.setProgressList(mValues)
            stageRadarView?.setOldProgressList(oldValues)
            stageRadarView?.visibility = View.VISIBLE
            stageRadarView?.doInvalidate()
        }
    }

    /*真题分享*/
    fun setData(data: XCZTReportEntity?) {
        val viewGroup = LayoutInflater.from(context).inflate(R.layout.xc_layout_share_photo, this)
        val userImg = viewGroup?.findViewById<ImageView>(R.id.iv_user_img)//头像
        val tvUserName = viewGroup?.findViewById<TextView>(R.id.tvUserName)//用户名
        val tvPagerName = viewGroup?.findViewById<TextView>(R.id.tvPagerName)//试卷名称
        val tvExamScore = viewGroup?.findViewById<TextView>(R.id.tvExamScore)//本次分数
        val tvAllScore = viewGroup?.findViewById<TextView>(R.id.tvAllScore)//总分数
        val tvExamNum = viewGroup?.findViewById<TextView>(R.id.tvExamNum)//回答对数
        val tvExamBeat = viewGroup?.findViewById<TextView>(R.id.tvExamBeat)//击败人数
        val tvMockMax = viewGroup?.findViewById<TextView>(R.id.tvMockMax)//当前最高分数
        val stageRadarView = viewGroup?.findViewById<RadarView>(R.id.stage_radarView)
        val llMost = viewGroup?.findViewById<LinearLayout>(R.id.llMost)
        // This overload hides the llMost block and never writes tvMockMax, since there is no best
        // score for this report type.
        llMost?.visibility = View.GONE

        //用户信息
        val userInfo = UserDataUtil.getUserInfo()
        val userEntity = userInfo.result
        if (userEntity != null) {
            val name = userEntity.name
            val imageId = userEntity.imageId
            val mobile = userEntity.mobile
            if (!TextUtils.isEmpty(name) && name != ".") {
                tvUserName?.text = name
            } else if (!TextUtils.isEmpty(mobile) && mobile.length >= 11) {
                tvUserName?.text = mobile.subSequence(0, 3)
                    .toString() + "****" + mobile.substring(7, mobile.length)
            }
            if (!TextUtils.isEmpty(imageId)) {
                if (imageId.startsWith("2")) {
                    ImageUtil.loadSmallCircleImage(imageId, userImg, R.mipmap.icon_mine_userhead)
                } else {
                    ImageUtil.loadSmallCircleImageNew(imageId, userImg, R.mipmap.icon_mine_userhead)
                }
            } else {
                ImageUtil.loadSmallCircleImageNew(imageId, userImg, R.mipmap.icon_mine_userhead)
            }
        }

        // The field mapping matches the mock overload except that there is no maxScore.
        if (data != null) {
            tvPagerName?.text = data.paperName
            tvExamScore?.text = data.score
            tvAllScore?.text = "总分：${data.totalScore}分"
            tvExamNum?.text = "${data.rightAnswerCount}/${data.totalQuestionCount}"
            tvExamBeat?.text = "${data.defeat}"

            val mValues = java.util.ArrayList<Int>()
            val mText = java.util.ArrayList<String>()//雷达底部文字
            val oldValues = java.util.ArrayList<Int>()
            val oneList = java.util.ArrayList<Int>()
            val oneText = java.util.ArrayList<String>()
            val extendList = data.extendList
            // Categories use the same split as the mock overload: the first name of 7 or more
            // characters is moved to the front, and further long names are left out.
            for (xcMockExtendBean in extendList) {
                if (xcMockExtendBean.typeName != null && xcMockExtendBean.typeName.length >= 7) {
                    oneText.add(
                        xcMockExtendBean.typeName +
                                xcMockExtendBean.rightRate + "%"
                    )
                    oneList.add(xcMockExtendBean.rightRate.toDouble().toInt())
                } else {
                    mText.add(
                        xcMockExtendBean.typeName +
                                xcMockExtendBean.rightRate + "%"
                    )
                    mValues.add(xcMockExtendBean.rightRate.toDouble().toInt())
                }
                oldValues.add(0)
            }
            if (oneList.size > 0) {
                mValues.add(0, oneList[0])
                mText.add(0, oneText[0])
            }
            stageRadarView?.setTextArray(mText)
            stageRadarView?.setProgressList(mValues)
            stageRadarView?.setOldProgressList(oldValues)
            stageRadarView?.visibility = View.VISIBLE
            stageRadarView?.doInvalidate()
        }
    }

    /*题库分享*/
    fun setData(data: XCEaiReportEntity?) {
        val viewGroup = LayoutInflater.from(context).inflate(R.layout.xc_layout_share_photo, this)
        val llMost = viewGroup?.findViewById<LinearLayout>(R.id.llMost)
        val userImg = viewGroup?.findViewById<ImageView>(R.id.iv_user_img)//头像
        val tvUserName = viewGroup?.findViewById<TextView>(R.id.tvUserName)//用户名
        val tvType = viewGroup?.findViewById<TextView>(R.id.tvType)//正确率/单项选择数
        val tvPagerName = viewGroup?.findViewById<TextView>(R.id.tvPagerName)//试卷名称
        val tvExamScore = viewGroup?.findViewById<TextView>(R.id.tvExamScore)//本次分数
        val tvAllScore = viewGroup?.findViewById<TextView>(R.id.tvAllScore)//总分数
        val tvExamNum = viewGroup?.findViewById<TextView>(R.id.tvExamNum)//回答对数
        val tvExamBeat = viewGroup?.findViewById<TextView>(R.id.tvExamBeat)//击败人数
        val tvMockMax = viewGroup?.findViewById<TextView>(R.id.tvMockMax)//当前最高分数
        val tvJBRS = viewGroup?.findViewById<TextView>(R.id.tvJBRS)

        val stageRadarView = viewGroup?.findViewById<RadarView>(R.id.stage_radarView)

        // llMost is hidden, and tvType and tvJBRS get fixed captions. As a result tvExamScore and
        // tvExamBeat show the accuracy rate and the difficulty instead of a score and a beaten
        // count.
        llMost?.visibility = View.GONE
        tvType?.text = "正确率"
        tvJBRS?.text = "难度系数"

        //用户信息
        val userInfo = UserDataUtil.getUserInfo()
        val userEntity = userInfo.result
        if (userEntity != null) {
            val name = userEntity.name
            val imageId = userEntity.imageId
            val mobile = userEntity.mobile
            if (!TextUtils.isEmpty(name) && name != ".") {
                tvUserName?.text = name
            } else if (!TextUtils.isEmpty(mobile) && mobile.length >= 11) {
                tvUserName?.text = mobile.subSequence(0, 3)
                    .toString() + "****" + mobile.substring(7, mobile.length)
            }
            if (!TextUtils.isEmpty(imageId)) {
                if (imageId.startsWith("2")) {
                    ImageUtil.loadSmallCircleImage(imageId, userImg, R.mipmap.icon_mine_userhead)
                } else {
                    ImageUtil.loadSmallCircleImageNew(imageId, userImg, R.mipmap.icon_mine_userhead)
                }
            } else {
                ImageUtil.loadSmallCircleImageNew(imageId, userImg, R.mipmap.icon_mine_userhead)
            }
        }

        if (data != null) {
            // The paper name is blanked rather than left at the layout default. The score slot
            // gets the user's accuracy with a percent sign, and tvAllScore is not written.
            tvPagerName?.text = ""
            tvExamScore?.text = "${data.userRightRate}%"
            tvExamNum?.text = "${data.rightCount}/${data.questionCount}"
            tvExamBeat?.text = "${data.difficulty}"

            val mValues = java.util.ArrayList<Int>()
            val mText = java.util.ArrayList<String>()//雷达底部文字
            val oldValues = java.util.ArrayList<Int>()
            val oneList = java.util.ArrayList<Int>()
            val oneText = java.util.ArrayList<String>()
            val extendList = data.extendList
            // extendList can be null here. let then skips the loop, leaving every list empty.
            extendList?.let {
                for (xcMockExtendBean in extendList) {
                    if (xcMockExtendBean.typeName != null && xcMockExtendBean.typeName.length >= 7) {
                        oneText.add(
                            xcMockExtendBean.typeName +
                                    xcMockExtendBean.rightRate + "%"
                        )
                        oneList.add(xcMockExtendBean.rightRate.toInt())
                    } else {
                        mText.add(
                            xcMockExtendBean.typeName +
                                    xcMockExtendBean.rightRate + "%"
                        )
                        mValues.add(xcMockExtendBean.rightRate.toInt())
                    }
                    oldValues.add(0)
                }
            }

            if (oneList.size > 0) {
                mValues.add(0, oneList[0])
                mText.add(0, oneText[0])
            }

            // The radar is only configured and shown when at least one value exists. Otherwise it
            // keeps whatever visibility the layout gives it.
            if (mValues.size > 0) {
                stageRadarView?.setTextArray(mText)
                stageRadarView?.setProgressList(mValues)
                stageRadarView?.setOldProgressList(oldValues)
                stageRadarView?.visibility = View.VISIBLE
                stageRadarView?.doInvalidate()
            }
        }
    }

    /*时政分享*/
    fun setData(data: CurrentPoliticsReportEntity?) {
        val viewGroup = LayoutInflater.from(context).inflate(R.layout.xc_layout_share_photo, this)
        val llMost = viewGroup?.findViewById<LinearLayout>(R.id.llMost)
        val userImg = viewGroup?.findViewById<ImageView>(R.id.iv_user_img)//头像
        val tvUserName = viewGroup?.findViewById<TextView>(R.id.tvUserName)//用户名
        val tvType = viewGroup?.findViewById<TextView>(R.id.tvType)//正确率/单项选择数
        val tvPagerName = viewGroup?.findViewById<TextView>(R.id.tvPagerName)//试卷名称
        val tvExamScore = viewGroup?.findViewById<TextView>(R.id.tvExamScore)//本次分数
        val tvAllScore = viewGroup?.findViewById<TextView>(R.id.tvAllScore)//总分数
        val tvExamNum = viewGroup?.findViewById<TextView>(R.id.tvExamNum)//回答对数
        val tvExamBeat = viewGroup?.findViewById<TextView>(R.id.tvExamBeat)//击败人数
        val tvMockMax = viewGroup?.findViewById<TextView>(R.id.tvMockMax)//当前最高分数
        val tvJBRS = viewGroup?.findViewById<TextView>(R.id.tvJBRS)

        val stageRadarView = viewGroup?.findViewById<RadarView>(R.id.stage_radarView)
        val llZx = viewGroup?.findViewById<LinearLayout>(R.id.ll_zhuanxiang)

        // Besides llMost, this overload hides tvJBRS and the ll_zhuanxiang block, and it relabels
        // tvType with the same accuracy caption as the question-bank overload.
        llMost?.visibility = View.GONE
        tvType?.text = "正确率"
        tvJBRS?.visibility = View.GONE
        llZx?.visibility = View.GONE

        //用户信息
        val userInfo = UserDataUtil.getUserInfo()
        val userEntity = userInfo.result
        if (userEntity != null) {
            val name = userEntity.name
            val imageId = userEntity.imageId
            val mobile = userEntity.mobile
            if (!TextUtils.isEmpty(name) && name != ".") {
                tvUserName?.text = name
            } else if (!TextUtils.isEmpty(mobile) && mobile.length >= 11) {
                tvUserName?.text = mobile.subSequence(0, 3)
                    .toString() + "****" + mobile.substring(7, mobile.length)
            }
            if (!TextUtils.isEmpty(imageId)) {
                if (imageId.startsWith("2")) {
                    ImageUtil.loadSmallCircleImage(imageId, userImg, R.mipmap.icon_mine_userhead)
                } else {
                    ImageUtil.loadSmallCircleImageNew(imageId, userImg, R.mipmap.icon_mine_userhead)
                }
            } else {
                ImageUtil.loadSmallCircleImageNew(imageId, userImg, R.mipmap.icon_mine_userhead)
            }
        }

        // Only the paper name, the accuracy with a percent sign, and the correct-over-total count
        // are written. tvAllScore and tvExamBeat keep their layout text.
        if (data != null) {
            tvPagerName?.text = data.paperName
            tvExamScore?.text = "${data.correctRate}%"
            tvExamNum?.text = "${data.correctNumber}/${data.questionNumber}"

            val mValues = java.util.ArrayList<Int>()
            val mText = java.util.ArrayList<String>()//雷达底部文字
            val oldValues = java.util.ArrayList<Int>()
            val oneList = java.util.ArrayList<Int>()
            val oneText = java.util.ArrayList<String>()
            if (oneList.size > 0) {
                mValues.add(0, oneList[0])
                mText.add(0, oneText[0])
            }
            if (mValues.size > 0) {
                stageRadarView?.setTextArray(mText)
                stageRadarView?.setProgressList(mValues)
                stageRadarView?.setOldProgressList(oldValues)
                stageRadarView?.visibility = View.VISIBLE
                stageRadarView?.doInvalidate()
            }
        }
    }

    /**
     * Renders the current view tree into a new bitmap of the fixed size. It runs after a setData
     * overload has populated the layout, and it works whether or not the view is attached to a
     * window.
     */
    fun createImage(): Bitmap {
        // EXACTLY specs force the fixed width and height regardless of any parent constraints.
        // Without this step a detached view would measure at zero size.
        measure(
            View.MeasureSpec.makeMeasureSpec(IMAGE_WIDTH, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(IMAGE_HEIGHT, View.MeasureSpec.EXACTLY)
        )
        // layout positions the children at the sizes just measured. Drawing before measure and
        // layout would paint an empty or collapsed tree.
        layout(0, 0, IMAGE_WIDTH, IMAGE_HEIGHT)

        // ARGB_8888 keeps full colour and alpha, and drawing through the Canvas writes the view's
        // pixels directly into this bitmap.
        val bitmap = Bitmap.createBitmap(IMAGE_WIDTH, IMAGE_HEIGHT, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        draw(canvas)
        return bitmap
    }

    /**
     * A fresh bitmap is rendered on every call. The view's context must be an Activity, or the
     * cast throws ClassCastException before anything is shared.
     */
    fun share() {
        ShareUtil.startShareImage(context as Activity, createImage())
    }

}
