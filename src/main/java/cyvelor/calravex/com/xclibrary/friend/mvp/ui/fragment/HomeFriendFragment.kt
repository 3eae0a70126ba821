/*
 * Runs a five-tab ViewPager whose tab strip, a CommonNavigator, is bound to it, plus a header
 * avatar, a rank button and a floating action button. init wires everything once. The title list,
 * the navigator adapter and mFragments must stay in the same order, because tab index, page index
 * and fragment index are used interchangeably. Page selection controls the fab and a hint dialog
 * on index 3, and login and logout events go to the visible child page. The avatar loads in
 * onResume, which onHiddenChanged also calls.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.ui.fragment

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.View

import com.qualatec.commonlibrary.aspectj.annotation.CheckLogin
import com.qualatec.commonlibrary.base.BaseApplication
import com.qualatec.commonlibrary.common.UserDataUtil
import com.qualatec.commonlibrary.utils.ImageUtil
import com.qualatec.commonlibrary.utils.SPUtil
import com.qualatec.commonlibrary.utils.StartUtil
import com.qualatec.commonlibrary.widget.LoginEvent
import com.qualatec.commonlibrary.widget.OutLoginEvent
import com.calravex.cyvelor.dratezo.base.ui.JFragment

import kotlinx.android.synthetic.main.fragment_home_friend.*

import me.jessyan.art.utils.ArtUtils

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.friend.base.FriendTitleView
import cyvelor.calravex.com.xclibrary.friend.base.dialog.FdFirstDialog
import cyvelor.calravex.com.xclibrary.friend.base.dialog.SeekHelpHintDialog
import cyvelor.calravex.com.xclibrary.friend.base.event.FDPushSaySuccessEvent
import cyvelor.calravex.com.xclibrary.friend.mvp.presenter.HomeFriendPresenter
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity.FriendCentreActivity
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity.PublishActivity
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity.VStarRankActivity

import dratezo.com.jlibrary.adapter.VPAdapter

class HomeFriendFragment : JFragment<HomeFriendPresenter>() {
    var mSeekHelpHintDialog: SeekHelpHintDialog? = null
    /**
     * Child pages in tab order; the event handlers look up the visible page by
     * vpFriend.currentItem, so index i here must match titles[i].
     */
    private val mFragments: MutableList<Fragment> = ArrayList()

    /**
     * Starts true for a normally shown fragment; onHiddenChanged keeps it in step so onResume
     * skips avatar loading while hidden.
     */
    private var isVisibleToUser = true

    override fun getData() {
    }

    override fun init(savedInstanceState: Bundle?) {
        // The dialog shows whenever the stored flag reads true, with true passed alongside the
        // key; nothing here changes the flag.
        var isFdFirst = SPUtil.get(_mActivity, "fd_first_hint", true) as Boolean
        if (isFdFirst) {
            FdFirstDialog(_mActivity).show()
        }

        flUserHead.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Logged-in users open the centre page for their own userId, or nothing happens if
                // result is null; logged-out users go to login.
                if (BaseApplication.isLogin()) {
                    var mUser = UserDataUtil.getUserInfo()
                    var result = mUser.result
                    if (result != null) {
                        FriendCentreActivity.launch(_mActivity as Activity, result.userId)
                    }
                } else {
                    StartUtil.goLogin(_mActivity as Activity)
                }
            }
        })
        ivRank.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                VStarRankActivity.launch(_mActivity as Activity)
            }
        })

        // getCount uses titles.size while the pager uses mFragments, so both lists must hold five
        // entries in matching order.
        val titles = ArrayList<String>()
        titles.add("推荐")
        titles.add("最新")
        titles.add("关注")
        titles.add("问答")
        titles.add("话题")

        val commonNavigator = CommonNavigator(_mActivity)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = FriendTitleView(context)
                simplePagerTitleView.text = titles[index]
                simplePagerTitleView.selectedColor = Color.parseColor("#F15048")
                simplePagerTitleView.normalColor = Color.parseColor("#262626")
                // 点击当前标签时通知刷新，否则切换页面
                simplePagerTitleView.setOnClickListener {
                    // index is captured for each title view, so comparing it with the current item
                    // tells a re-tap from a tab switch.
                    if (index == vpFriend.currentItem) {
                        EventBus.getDefault().post(FDPushSaySuccessEvent("auto"))
                    } else {
                        vpFriend.currentItem = index
                    }
                }
                return simplePagerTitleView
            }

            // Returning null gives the strip no indicator, so selection shows only through the
            // title colors.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        miFriend.navigator = commonNavigator

        // The four list pages differ only by the code passed to newInstance; the fifth tab is a
        // separate topic fragment.
        mFragments.add(SonFriendTypeFragment.newInstance("01", null))
        mFragments.add(SonFriendTypeFragment.newInstance("07", null))
        mFragments.add(SonFriendTypeFragment.newInstance("02", null))
        mFragments.add(SonFriendTypeFragment.newInstance("03", null))
        mFragments.add(HomeTopicFragment.newInstance())
        vpFriend.adapter = VPAdapter(childFragmentManager, mFragments)
        // ViewPager keeps this many pages on each side, so with five pages every page stays alive:
        // from page 0, pages 1 to 4 are all within the limit.
        vpFriend.offscreenPageLimit = 5
        // Binding makes the strip follow swipes; title clicks only set currentItem and rely on
        // this binding to update the strip.
        ViewPagerHelper.bind(miFriend, vpFriend)

        vpFriend.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Only index 3 hides the fab and may show the hint; every other page shows it again,
            // so leaving index 3 restores it.
            override fun onPageSelected(position: Int) {
                if (position == 3) {//问答提示弹窗
                    var isSeekHint = SPUtil.get(this@HomeFriendFragment.context, "xc_seek_hint", true) as Boolean
                    if (isSeekHint) {
                        if (mSeekHelpHintDialog == null) {
                            mSeekHelpHintDialog = SeekHelpHintDialog(_mActivity)
                            mSeekHelpHintDialog?.show()
                        }
                    }
                    fab.hide()
                } else {
                    fab.show()
                }
            }

        })
        fab.setOnClickListener {
            // On index 3 a tap only hides the fab, which onPageSelected has normally hidden
            // already; every other page goes to publishing.
            if (vpFriend.currentItem == 3) {
                fab.hide()
            } else {//发布碎爱
                goPublishActivity()
            }
        }
    }


    @Subscribe
    fun mLoginEvent(event: LoginEvent) {
        // Guards the list lookup; with five fragments for five pages it holds for every valid
        // currentItem.
        if (mFragments.size > vpFriend.currentItem) {
            var sonFriendTypeFragment = mFragments.get(vpFriend.currentItem)
            // Only list pages react; the topic page at index 4 is skipped, and pages other than
            // the current one are not notified.
            if (sonFriendTypeFragment is SonFriendTypeFragment) {
                sonFriendTypeFragment.userLogin()
            }
        }
    }

    @Subscribe
    fun mOutLoginEvent(event: OutLoginEvent) {
        // Logout calls the same userLogin method as login, so the current list page handles both
        // events alike.
        if (mFragments.size > vpFriend.currentItem) {
            var sonFriendTypeFragment = mFragments.get(vpFriend.currentItem)
            if (sonFriendTypeFragment is SonFriendTypeFragment) {
                sonFriendTypeFragment.userLogin()
            }
        }
    }

    //重新显示时调用onResume
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A hide or show through a fragment transaction does not call onResume, so a re-shown
        // fragment calls it directly after setting the flag that onResume checks.
        isVisibleToUser = !hidden
        if (isVisibleToUser) {
            onResume()
        }
    }

    override fun onResume() {
        super.onResume()
        // Skips loading while hidden, for example when the host activity resumes with this
        // fragment hidden.
        if (isVisibleToUser) {
            var mUser = UserDataUtil.getUserInfo()
            var result = mUser.result
            if (result != null) {
                var imageId = result.imageId
                if (!TextUtils.isEmpty(imageId)) {
                    // Ids starting with "2" go to loadSmallCircleImage. Other ids, empty ones
                    // included, go to loadSmallCircleImageNew, and both loaders get the same
                    // default head icon.
                    if (imageId.startsWith("2")) {
                        ImageUtil.loadSmallCircleImage(imageId, ivMineUserHead, R.mipmap.icon_mine_userhead)
                    } else {
                        ImageUtil.loadSmallCircleImageNew(imageId, ivMineUserHead, R.mipmap.icon_mine_userhead)
                    }
                } else {
                    ImageUtil.loadSmallCircleImageNew(imageId, ivMineUserHead, R.mipmap.icon_mine_userhead)
                }
            }
        }
    }

    @CheckLogin
    fun goPublishActivity() {
        PublishActivity.launch(_mActivity as Activity)
    }

    override fun initView(): Int {
        return R.layout.fragment_home_friend
    }

    override fun obtainPresenter(): HomeFriendPresenter? {
        // Builds the presenter from the app component obtained through the host activity.
        return HomeFriendPresenter(ArtUtils.obtainAppComponentFromContext(_mActivity))
    }

}
