/*
 * Shows a ranking screen: a ViewPager of three VStarRankFragment pages, created with codes "01",
 * "02" and "03", under two MagicIndicator tab strips. Both strips share one navigator adapter and
 * are bound to the same pager, and an app bar offset listener switches between them. The fragments
 * post VRankUserEvent over EventBus; the activity caches each entity by page index and fills the
 * header from it. When the page changes, the header is filled again from the cache. The screen
 * also loads the user's avatar and opens a rules dialog on demand.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v4.view.ViewPager
import android.text.TextUtils

import com.qualatec.commonlibrary.common.UserDataUtil
import com.qualatec.commonlibrary.utils.ImageUtil
import com.qualatec.commonlibrary.utils.StartUtil
import com.qualatec.commonlibrary.utils.ViewUtil
import com.calravex.cyvelor.dratezo.base.ui.JActivity

import kotlinx.android.synthetic.main.activity_vstar_rank.*

import me.jessyan.art.mvp.IPresenter

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

import org.greenrobot.eventbus.Subscribe

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.friend.base.FriendTitleView2
import cyvelor.calravex.com.xclibrary.friend.base.dialog.VRankRulesDialog
import cyvelor.calravex.com.xclibrary.friend.base.event.VRankUserEvent
import cyvelor.calravex.com.xclibrary.friend.mvp.model.VrankEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.fragment.VStarRankFragment

import dratezo.com.jlibrary.adapter.VPAdapter

class VStarRankActivity : JActivity<IPresenter>() {

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_vstar_rank
    }

    override fun getData() {

    }

    override fun obtainPresenter(): IPresenter? {
        return null
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Created on the first rules click and reused after that.
     */
    var mVRankRulesDialog :VRankRulesDialog?=null
    /**
     * -1 means no tab has been clicked yet. Tab clicks compare against it, so tapping the current
     * tab does not call setCurrentItem again. onPageSelected keeps it in step with swipes.
     */
    var lastIndex=-1
    override fun init(savedInstanceState: Bundle?) {
        setCommonTitle("大V榜单","")
        var ss = arrayOf("日榜","周榜","月榜")
        val commonNavigator = CommonNavigator(this)
        val commonNavigator1 = CommonNavigator(this)
        // Both navigators share this one adapter, so both strips show the same titles and click
        // handlers. getIndicator returns null, so no indicator shape is drawn under the titles.
        var mCommonNavigatorAdapter = object:CommonNavigatorAdapter(){
            override fun getCount(): Int {
                return ss.size
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                var titleView = FriendTitleView2(context,14f,14f)
                titleView.setText(ss.get(index))
                titleView.selectedColor=(Color.parseColor("#FFFFFF"))
                titleView.normalColor=(Color.parseColor("#74747F"))
                titleView.setOnClickListener {
                    if (lastIndex!=index){
                        lastIndex=index
                        vp.setCurrentItem(index)
                    }
                }
                return titleView
            }
        }
        commonNavigator.adapter=mCommonNavigatorAdapter
        commonNavigator1.adapter=(mCommonNavigatorAdapter)
        // Only the second strip uses adjust mode, which spreads its titles across the full width.
        commonNavigator1.setAdjustMode(true)
        indicator1.setNavigator(commonNavigator)
        indicator2.setNavigator(commonNavigator1)

        vp.addOnPageChangeListener(object:ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(p0: Int) {

            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

            }

            // For example, swiping to page 1 sets lastIndex to 1. If page 1 has already posted its
            // event, its cached entity is shown. If not, the header keeps the previous page's
            // data.
            override fun onPageSelected(p0: Int) {
                lastIndex=p0
                if (mMap.containsKey(p0)){
                    setData(mMap.get(p0)!!)
                }
            }

        })
        ViewPagerHelper.bind(indicator1,vp)
        ViewPagerHelper.bind(indicator2,vp)
        vp.adapter=VPAdapter(supportFragmentManager,
                arrayListOf(VStarRankFragment.newInstance("01")
                        ,VStarRankFragment.newInstance("02")
                        ,VStarRankFragment.newInstance("03")))
        // A limit of 3 keeps all three fragments alive. Each one can load and post its event
        // without being recreated when the user switches pages.
        vp.offscreenPageLimit=3

        var mDatas = UserDataUtil.getUserInfo()
        mDatas.result?.let {
            if (!TextUtils.isEmpty(it.imageId)){
                // Ids starting with "2" go through loadSmallCircleImage, and all other ids through
                // loadSmallCircleImageNew. An empty id is also passed to the New variant, together
                // with the placeholder resource.
                if (it.imageId.startsWith("2")){
                    ImageUtil.loadSmallCircleImage(it.imageId  ,ivMineUserHead
                            ,R.mipmap.icon_mine_userhead)
                }else{
                    ImageUtil.loadSmallCircleImageNew(it.imageId  ,ivMineUserHead
                            ,R.mipmap.icon_mine_userhead)
                }

            }else{
                ImageUtil.loadSmallCircleImageNew(it.imageId,ivMineUserHead,R.mipmap.icon_mine_userhead)
            }

        }

        // The pinned title and second tab strip are only shown once the app bar is fully collapsed
        mAppBarLayout.addOnOffsetChangedListener(object:AppBarLayout.OnOffsetChangedListener{
            override fun onOffsetChanged(abl: AppBarLayout, offset: Int) {
                // The offset is zero when fully expanded and negative when scrolled up, so its
                // absolute value is compared with totalScrollRange. The two calls use opposite
                // conditions, so llTitle1 and indicator2 always get opposite visibility flags.
                ViewUtil.setVGone(llTitle1,Math.abs(offset)!=abl.totalScrollRange)
                ViewUtil.setVGone(indicator2,Math.abs(offset)==abl.totalScrollRange )

            }

        })

        llRules.setOnClickListener {
            if (mVRankRulesDialog==null){
                mVRankRulesDialog= VRankRulesDialog(this)
            }
            // The isShowing check means repeated taps do not call show on a dialog that is already
            // open.
            if (!mVRankRulesDialog!!.isShowing){
                mVRankRulesDialog?.show()
            }
        }

    }



    /**
     * Caches the entity under the posting page's index, and updates the header only when that
     * page is the one currently shown.
     */
    @Subscribe
    fun setVRankUserEvent(data:VRankUserEvent){
        mMap.put(data.index,data.entity)
        if (data.index==vp.currentItem){
            setData(data.entity)
        }
    }
    /**
     * Keyed by page index. A later event for the same index replaces the earlier one.
     */
    private var mMap = HashMap<Int,VrankEntity.CelebrityRankVOBean>()
    /**
     * If authenticated and ranked, shows the rank and score. If authenticated but not ranked,
     * leaves tvRankIn and tvMyNum unchanged. If not authenticated, shows a prompt that opens
     * VCriterionActivity. vTag is always refreshed with the three flags.
     */
    fun setData(head:VrankEntity.CelebrityRankVOBean){

        if (head.whetherAuthentication==1) {
            if (head.whetherRanking == 1) {
                tvRankIn.setText("NO." + head.getRank())
                tvRankIn.setTextColor(Color.parseColor("#F15048"))
                tvRankIn.setBackgroundResource(R.mipmap.icon_v_star_in_rank)
                tvMyNum.setTextColor(Color.parseColor("#ffffff"))

                tvMyNum.setText(head.score)
                tvMyNum.setOnClickListener {

                }
            }
        } else {
            tvRankIn.setText("未认证")
            tvRankIn.setTextColor(Color.parseColor("#ffffff"))
            tvRankIn.setBackgroundResource(R.mipmap.icon_v_star_out_rank)

            tvMyNum.setText("申请大V认证>")
            tvMyNum.setTextColor(Color.parseColor("#00A9FF"))
            tvMyNum.setOnClickListener {
                VCriterionActivity.launch(this)
            }
        }

        vTag.setData(1, arrayListOf(head.isCelebrity,head.isSlVip,head.isXcVip))


    }


    companion object {
        fun launch(activity: Activity) {
            // The activity is started only when needlogin returns true.
            if (StartUtil.needlogin(activity)) {
                val intent = Intent(activity, VStarRankActivity::class.java)
                activity.startActivity(intent)
            }
        }
    }

}
