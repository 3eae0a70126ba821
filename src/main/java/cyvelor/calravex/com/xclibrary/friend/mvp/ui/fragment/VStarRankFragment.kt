/*
 * One page of the V-star ranking (type "01" day, "02" week, "03" month). When first seen it asks
 * VStarPresenter for the ranking; getRankDetail shows the first three users in a header made of
 * rank rows and the rest in the list below (VRankAdapter numbers them from 4), and posts the
 * viewer's own place as a VRankUserEvent with this page's index for the activity's header.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.qualatec.commonlibrary.utils.ViewUtil
import com.calravex.cyvelor.dratezo.base.ui.JFragment

import kotlinx.android.synthetic.main.fragment_vstar_rank.*

import me.jessyan.art.utils.ArtUtils

import org.greenrobot.eventbus.EventBus

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.friend.base.adapter.VRankAdapter
import cyvelor.calravex.com.xclibrary.friend.base.event.VRankUserEvent
import cyvelor.calravex.com.xclibrary.friend.base.view.VTagView
import cyvelor.calravex.com.xclibrary.friend.mvp.model.VrankEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.presenter.VStarPresenter
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.call.VStarRankView

import dratezo.com.jlibrary.call.JCallBack

class VStarRankFragment : JFragment<VStarPresenter>(), VStarRankView {

    /**
     * One adapter serves the page for its whole life. The header goes into it once, and each
     * result replaces only its data.
     */
    private val mVRankAdapter = VRankAdapter()
    /**
     * Stays null until the first result arrives. After that the same layout is refilled, so a
     * second result does not add a second header.
     */
    private var mHeader: LinearLayout? = null

    /**
     * Read from the "xc_mode" argument on every access, and "01" when that key is missing or null.
     * The !! throws if the fragment has no arguments at all, so pages should be made through
     * newInstance.
     */
    private val mType: String
        get() = arguments!!.getString("xc_mode") ?: "01"

    override fun initView(): Int = R.layout.fragment_vstar_rank

    /**
     * The status layout's retry callback calls onLazyInitView(null) again, which sends the ranking
     * request anew.
     */
    override fun init(savedInstanceState: Bundle?) {
        initStatusLayout(rvRank, JCallBack { onLazyInitView(null) })
        ViewUtil.setRecycler(_mActivity, rvRank)
        rvRank.adapter = mVRankAdapter
    }

    /**
     * Left empty because the request is sent from onLazyInitView instead.
     */
    override fun getData() {
    }

    /**
     * Runs when the page is first shown and on each retry. Every call asks for the ranking of
     * mType again.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        mPresenter.getVrank(mType, this)
    }

    /**
     * Splits the list after position three. With 10 users, ranks 1 to 3 go to the header and 7
     * rows go to the list. With 2 users, the header gets 2 rows and the list is empty.
     */
    override fun getRankDetail(data: VrankEntity) {
        val list = data.celebrityRankVOList ?: emptyList<VrankEntity.CelebrityRankVOListBean>()
        // Reuses the header made by an earlier result, or builds a vertical LinearLayout the first
        // time.
        val header = mHeader ?: LinearLayout(_mActivity).apply { orientation = LinearLayout.VERTICAL }
        // Removes the old rows so that repeated results replace the top three instead of stacking
        // them.
        header.removeAllViews()
        // take(3) returns fewer items when the list is shorter, so short lists need no extra
        // check.
        list.take(3).forEachIndexed { index, item ->
            val row = LayoutInflater.from(_mActivity).inflate(R.layout.item_v_rank, header, false)
            // The rank number comes from the position, index plus one, not from any field of the
            // item.
            row.findViewById<TextView>(R.id.tvRankNum).text = (index + 1).toString()
            row.findViewById<TextView>(R.id.tvUserName).text = item.userName
            row.findViewById<TextView>(R.id.tvYXL).text = item.score
            // The default user head is shown while the picture loads and again if it fails, which
            // covers a null or broken address.
            Glide.with(this)
                    .load(item.userImg)
                    .placeholder(R.mipmap.icon_mine_userhead)
                    .error(R.mipmap.icon_mine_userhead)
                    .into(row.findViewById<ImageView>(R.id.ivUserHead))
            row.findViewById<VTagView>(R.id.vtv).setData(2, arrayListOf(item.isCelebrity, item.isSlVip, item.isXcVip))
            header.addView(row)
        }
        // The header is added to the adapter only on the first result, because adding it again
        // would show it twice.
        if (mHeader == null) {
            mHeader = header
            mVRankAdapter.addHeaderView(header)
        }
        // drop(3) passes the adapter everything after the top three, so the adapter's numbering
        // continues from 4.
        mVRankAdapter.setNewData(list.drop(3))
        if (data.celebrityRankVO != null) {
            // Converts the type to the page index: "01" becomes 0, "02" becomes 1 and "03" becomes
            // 2. A non-numeric type would throw NumberFormatException here.
            EventBus.getDefault().post(VRankUserEvent(mType.toInt() - 1, data.celebrityRankVO))
        }
    }

    /**
     * The presenter is built from the app component of the hosting activity.
     */
    override fun obtainPresenter(): VStarPresenter? = VStarPresenter(ArtUtils.obtainAppComponentFromContext(_mActivity))

    companion object {
        /**
         * type is the ranking period: "01" day, "02" week, "03" month.
         */
        fun newInstance(type: String): VStarRankFragment {
            // Always build pages through this method, because mType reads its arguments with !!.
            val fragment = VStarRankFragment()
            // Stores the period under "xc_mode", the same key that mType reads.
            fragment.arguments = Bundle().apply { putString("xc_mode", type) }
            return fragment
        }
    }
}
