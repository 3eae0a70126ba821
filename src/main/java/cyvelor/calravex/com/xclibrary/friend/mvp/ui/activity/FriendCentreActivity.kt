/*
 * Shows a user's profile centre: a collapsing header with avatar, name, badges, counts and a
 * follow button sits above a tabbed ViewPager of dynamics, following and fans, plus messages and
 * drafts when the profile is the signed-in user's own. launch passes the user id as the "xc_id"
 * extra. getData builds the tab titles and fragments in matching order and asks the presenter for
 * the header. getUserHeadSuccess fills the header and may add the two own-profile tabs. Follow and
 * unfollow go through goFollow to the presenter, whose success callbacks post FollowEvent, which
 * getFollowEvent turns back into the button's look; wherFollow is shared by all of these.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v4.app.Fragment
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView

import com.qualatec.commonlibrary.aspectj.annotation.CheckLogin
import com.qualatec.commonlibrary.base.BaseApplication
import com.qualatec.commonlibrary.common.UserDataUtil
import com.qualatec.commonlibrary.utils.ImageUtil
import com.qualatec.commonlibrary.utils.TUtils
import com.qualatec.commonlibrary.utils.ViewUtil
import com.qualatec.commonlibrary.widget.LoginEvent
import com.calravex.cyvelor.dratezo.base.ui.JActivity

import kotlinx.android.synthetic.main.activity_friend_centre.*

import me.jessyan.art.utils.ArtUtils

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.dialog.XCTowBtnDialog
import cyvelor.calravex.com.xclibrary.friend.mvp.model.FollowEvent
import cyvelor.calravex.com.xclibrary.friend.mvp.model.FriendCentreHeadEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.presenter.FriendCentrePresenter
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.call.FriendCentreView
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.call.SonFriendTypeView
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.fragment.CentreDraftFragment
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.fragment.CentreMessageFragment
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.fragment.FansFollowFragment
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.fragment.SonFriendTypeFragment

import dratezo.com.jlibrary.adapter.VPAdapter
import dratezo.com.jlibrary.call.JCallBack

class FriendCentreActivity : JActivity<FriendCentrePresenter>(), FriendCentreView, SonFriendTypeView.Follow {

    /**
     * The presenter's success callbacks ignore position and post FollowEvent with 1 after a follow
     * or 0 after an unfollow, which getFollowEvent in this same activity also receives to restyle
     * the button.
     */
    override fun addFollowSuccess(position: Int) {
        EventBus.getDefault().post(FollowEvent(1))
    }

    override fun deleteFollowSuccess(position: Int) {
        EventBus.getDefault().post(FollowEvent(0))

    }

    companion object {

        /**
         * The only entry point shown that sets the "xc_id" extra that getUserID reads back.
         */
        fun launch(activity: Activity, userId: String) {
            val intent = Intent(activity, FriendCentreActivity::class.java)
            intent.putExtra("xc_id", userId)
            activity.startActivity(intent)
        }

    }

    /**
     * 375 is the dp size handed to the base class, and isBaseOnWidth returning true says that it
     * refers to width.
     */
    override fun getSizeInDp(): Float {
        return 375f
    }

    /**
     * Opts in to EventBus so that mLoginEvent and getFollowEvent can be delivered.
     */
    override fun useEventBus(): Boolean = true

    override fun isBaseOnWidth(): Boolean = true

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_friend_centre
    }


    /**
     * State 0 follows at once. Every other value, including 1 and the mutual state 3, first asks
     * for confirmation. For example, wherFollow 3 opens the dialog, and only choosing the right
     * button calls deleteFollow.
     */
    @CheckLogin()
    fun goFollow(wherFollow: Int, userName: String, userId: String) {
        when (wherFollow) {
            0 -> {
                mPresenter?.addFollow(0, userId, this)
            }

            else -> {
                XCTowBtnDialog.Builder(this)
                        .setRightText_2("确定取消")
                        .setLeftText_2("不取消")
                        .setTitleText_2("是否取消对\"$userName\"的关注?")
                        .setJCallBack(object : JCallBack {
                            override fun baseCall(data: Any?) {
                                // Any other dialog result leaves the follow as it is.
                                if (data == XCTowBtnDialog.CHECK_RIGHT) {
                                    mPresenter.deleteFollow(0, userId, this@FriendCentreActivity)
                                }

                            }

                        })
                        .create()
                        .show()
            }
        }


    }

    override fun init(savedInstanceState: Bundle?) {
        fl_common_back.setOnClickListener { onBackPressedSupport() }
        // Visibility of llUserTitle follows whether the bar is fully collapsed. With
        // totalScrollRange 300, an offset of -300 passes true and an offset of -150 passes false.
        mAppBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            ViewUtil.setVGone(llUserTitle, Math.abs(i) == appBarLayout.totalScrollRange)
            return@OnOffsetChangedListener
        })
    }

    /**
     * Requires the "xc_id" extra, as set by launch, because the nullable extra is returned as a
     * non-null String.
     */
    private fun getUserID(): String {
        return intent.getStringExtra("xc_id")
    }

    /**
     * Titles in mDataList and fragments in mFragments are appended in the same order, so the
     * navigator's titles line up with the pages and index 3 is the message tab. The own-profile
     * check decides both the extra tabs and the dynamic type given to the first fragment.
     */
    override fun getData() {
        mPresenter.getUserDynamic(getUserID(), this)
        mDataList.add("动态")
        mDataList.add("关注")
        mDataList.add("粉丝")
        if (BaseApplication.getOneself(getUserID())) {
            mDataList.add("消息")
            mDataList.add("草稿")
        }

        // "04" is used for the user's own profile and "06" for anyone else's.
        var dy_type = ""
        if (BaseApplication.getOneself(getUserID())) {
            dy_type = "04"
        } else {
            dy_type = "06"
        }

        mFragments.add(SonFriendTypeFragment.newInstance(dy_type, getUserID()))

        //关注
        mFragments.add(FansFollowFragment.newInstance(getUserID(), "01"))

        //粉丝
        mFragments.add(FansFollowFragment.newInstance(getUserID(), "02"))

        if (BaseApplication.getOneself(getUserID())) {
            // The stored user info supplies the name and image id passed to the drafts fragment.
            val result = UserDataUtil.getUserInfo().result
            //消息
            mFragments.add(CentreMessageFragment.newInstance(getUserID()))

            //草稿
            mFragments.add(CentreDraftFragment.newInstance(result.userName, result.imageId))

        }


        mVPAdapter = VPAdapter(supportFragmentManager, mFragments)
        vpCentre.adapter = mVPAdapter
        // A limit of five keeps every tab's page alive even when all five tabs exist.
        vpCentre.offscreenPageLimit = 5
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isAdjustMode = true
        // The adapter reads mDataList and msgNum on every call, so notifyDataSetChanged picks up
        // tabs and badges added later in getUserHeadSuccess.
        mCommonNavigatorAdapter = object : CommonNavigatorAdapter() {
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val badgePagerTitleView = BadgePagerTitleView(context)
                val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                simplePagerTitleView.text = mDataList[index]
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_MM, 15f)
                simplePagerTitleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                simplePagerTitleView.selectedColor = Color.parseColor("#F15048")
                simplePagerTitleView.normalColor = Color.parseColor("#262626")
                simplePagerTitleView.setOnClickListener { vpCentre!!.currentItem = index }
                badgePagerTitleView.innerPagerTitleView = simplePagerTitleView
                // red dot on the message tab while there are unread messages
                if (msgNum > 0) {
                    // The dot goes only on index 3, placed 10 dp right of the title's centre and
                    // level with the top of its content.
                    if (index == 3) {
                        val badgeView = LayoutInflater.from(context).inflate(R.layout.simple_red_dot_badge_layout, null) as ImageView
                        badgePagerTitleView.badgeView = badgeView
                        badgePagerTitleView.setXBadgeRule(BadgeRule(BadgeAnchor.CENTER_X, UIUtil.dip2px(context, 10.0)))
                        badgePagerTitleView.setYBadgeRule(BadgeRule(BadgeAnchor.CONTENT_TOP, 0))
                    }
                }

                // Lets the badge library drop the dot once its tab is selected.
                badgePagerTitleView.isAutoCancelBadge = true
                return badgePagerTitleView

            }

            override fun getCount(): Int {
                return mDataList.size
            }

            override fun getIndicator(context: Context?): IPagerIndicator? {

                // Returning null draws no indicator line under the titles.
                return null
            }
        }
        commonNavigator.adapter = mCommonNavigatorAdapter
        miCentre.navigator = commonNavigator
        // Keeps the indicator and the pager in step. The three header count blocks below jump
        // straight to the first three tabs.
        ViewPagerHelper.bind(miCentre, vpCentre)
        llUserDynamic.setOnClickListener { vpCentre.currentItem = 0 }
        llUserFollow.setOnClickListener { vpCentre.currentItem = 1 }
        llUserFans.setOnClickListener { vpCentre.currentItem = 2 }
    }

    override fun obtainPresenter(): FriendCentrePresenter? {
        return FriendCentrePresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    /**
     * Both fields are assigned in getData. getUserHeadSuccess uses them, so the header result must
     * arrive after getData has run, or the lateinit access throws.
     */
    private lateinit var mCommonNavigatorAdapter: CommonNavigatorAdapter
    private lateinit var mVPAdapter: VPAdapter

    private var msgNum = 0

    /**
     * Follow state from the header data and FollowEvent. 0 means not following, 1 following, 3
     * mutual, and 2 hides the follow controls; any other value shows no icon.
     */
    private var wherFollow: Int = 0
    var mFragments: MutableList<Fragment> = ArrayList()
    val mDataList: ArrayList<String> = ArrayList()

    @Subscribe
    fun mLoginEvent(event: LoginEvent) {
        mPresenter.getUserDynamic(getUserID(), this)
    }

    @Subscribe
    fun getFollowEvent(event: FollowEvent) {
        // Only 1 and 0 restyle the views. Other states update the field without changing the
        // views.
        wherFollow = event.state
        if (wherFollow == 1) {
            tvAddFollow.text = "已关注"
            tvAddFollow.setStrokeColor(Color.parseColor("#CCCCCC"))
            tvAddFollow.setTextColor(Color.parseColor("#CCCCCC"))
            ivFollowState.setImageResource(R.mipmap.fd_icon_follow_tag_yes)

        } else if (wherFollow == 0) {
            ivFollowState.setImageResource(R.mipmap.fd_icon_follow_tag_no)
            tvAddFollow.text = "+ 关注"
            tvAddFollow.setStrokeColor(Color.parseColor("#F15048"))
            tvAddFollow.setTextColor(Color.parseColor("#F15048"))
        }
    }

    override fun getUserHeadSuccess(data: FriendCentreHeadEntity) {
        msgNum = data.msgNum
        // Titles are redrawn only when the message tab exists, meaning more than three fragments,
        // so that index 3 can get its dot.
        if (msgNum > 0 && mFragments.size > 3) {
            mCommonNavigatorAdapter.notifyDataSetChanged()
        }
        val result = UserDataUtil.getUserInfo().result

        wherFollow = data.wherFollow

        // Adds the message and draft tabs when getData did not, which happens if getOneself was
        // false then and is true now. Both adapters are notified so that titles and pages stay
        // aligned.
        if (mFragments.size <= 3 && BaseApplication.getOneself(getUserID())) {//消息
            mFragments.add(CentreMessageFragment.newInstance(getUserID()))

            //草稿
            mFragments.add(CentreDraftFragment.newInstance(result.userName, result.imageId))

            mDataList.add("消息")
            mDataList.add("草稿")
            mCommonNavigatorAdapter.notifyDataSetChanged()
            mVPAdapter.notifyDataSetChanged()
        }


        ImageUtil.getBitmapAndSet(this, data.userImg, true, ivUserSmall, mAvatarImageView)
        ViewUtil.setVGone(tvAddFollow, wherFollow != 2)
        ViewUtil.setVInvis(ivFollowState, wherFollow != 2)

        // The else branch yields 0, and setImageResource(0) leaves the icon empty. For state 2 the
        // controls are hidden anyway.
        val ivFollowImageId = when (wherFollow) {
            1 -> {
                tvAddFollow.text = "已关注"
                tvAddFollow.setStrokeColor(Color.parseColor("#CCCCCC"))
                tvAddFollow.setTextColor(Color.parseColor("#CCCCCC"))
                R.mipmap.fd_icon_follow_tag_yes
            }
            3 -> {
                tvAddFollow.text = "互相关注"
                tvAddFollow.setStrokeColor(Color.parseColor("#CCCCCC"))
                tvAddFollow.setTextColor(Color.parseColor("#CCCCCC"))
                R.mipmap.fd_icon_follow_tag_both
            }
            0 -> {
                tvAddFollow.text = "+ 关注"
                tvAddFollow.setStrokeColor(Color.parseColor("#F15048"))
                tvAddFollow.setTextColor(Color.parseColor("#F15048"))
                R.mipmap.fd_icon_follow_tag_no
            }
            else -> {
                0
            }
        }
        ivFollowState.setImageResource(ivFollowImageId)
        // Both listeners read the field wherFollow when tapped, so a later FollowEvent changes
        // what a tap does. The user name comes from this header data.
        ivFollowState.setOnClickListener { goFollow(wherFollow, data.userName, getUserID()) }
        tvAddFollow.setOnClickListener { goFollow(wherFollow, data.userName, getUserID()) }

        if (TUtils.isValue(data.userName)) {
            tvUserNmae.text = data.userName
            mTitleTextView.text = data.userName
        }
        // Both badge views get the same three flags in the same order and differ only in the first
        // argument.
        vtv1.setData(1, arrayListOf(data.isCelebrity, data.isSlVip, data.isXcVip))
        vtv2.setData(2, arrayListOf(data.isCelebrity, data.isSlVip, data.isXcVip))

        tvDynamicNum.text = data.dynamicNum.toString()
        tvFollowNum.text = data.attentionNum.toString()
        tvFansNum.text = data.fansNum.toString()


    }

    /**
     * On failure the header keeps whatever it last showed.
     */
    override fun getUserHeadFail() {

    }


}
