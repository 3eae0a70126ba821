/*
 * Shows one VIP tab: an intro image chosen by the "cx_position" argument and a horizontal list of
 * VIP options loaded through SLVipPresenter. getData asks the presenter for the list type derived
 * from that position, and getVipListSuccess puts the result in the adapter with the first item
 * preselected. Loading and each item click post an SLVipF2AEvent on the default EventBus carrying
 * the position, a click flag, the chosen item's nowPrice divided by 100 and its sysId. A retry
 * from the status layout reloads the list and first posts an event with position -1.
 */
package cyvelor.calravex.com.xclibrary.vip.mvp.ui.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager

import com.calravex.cyvelor.dratezo.base.ui.JFragment

import kotlinx.android.synthetic.main.fragment_slvip.*

import me.jessyan.art.utils.ArtUtils

import org.greenrobot.eventbus.EventBus

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.vip.adapter.SLVipAdapter
import cyvelor.calravex.com.xclibrary.vip.mvp.SLVipF2AEvent
import cyvelor.calravex.com.xclibrary.vip.mvp.model.SLMyVipEntity
import cyvelor.calravex.com.xclibrary.vip.mvp.model.SLVipEntity
import cyvelor.calravex.com.xclibrary.vip.mvp.presenter.SLVipPresenter
import cyvelor.calravex.com.xclibrary.vip.mvp.ui.SLVipView

import dratezo.com.jlibrary.call.JCallBack

class SLVipFragment : JFragment<SLVipPresenter>(), SLVipView {

    companion object {
        /**
         * Build through this method, because init and type read "cx_position" with arguments!! and
         * throw without it.
         */
        fun newInstance(position: Int): SLVipFragment {
            val bundle = Bundle()
            bundle.putInt("cx_position", position)
            val fragment = SLVipFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Indexed directly by position, so only 0 to 2 are valid; position 0 shows
     * sl_icon_vip_introduce_3.
     */
    val imgRes = intArrayOf(R.mipmap.sl_icon_vip_introduce_3, R.mipmap.sl_icon_vip_introduce_2, R.mipmap.sl_icon_vip_introduce_1)

    override fun initView(): Int {
        return R.layout.fragment_slvip
    }

    override fun init(savedInstanceState: Bundle?) {

        ivVip.setImageResource(imgRes[arguments!!.getInt("cx_position")])

        initStatusLayout(llContent, object : JCallBack {
            override fun baseCall(t: Any?) {
                getData()
                // Sent alongside the reload, with position -1, flag false, price 0f and an empty
                // sysId.
                EventBus.getDefault().post(SLVipF2AEvent(-1, false, 0f, ""))
            }
        })

        val layoutManager = LinearLayoutManager(_mActivity)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rvVip.layoutManager = layoutManager
        rvVip.setHasFixedSize(true)
        rvVip.adapter = mSLVipAdapter

        mSLVipAdapter.setOnItemClickListener { adapter, view, position ->

            if (mSLVipAdapter.data.size > position) {
                // Leaves exactly one item selected, the clicked one.
                mSLVipAdapter.data.forEachIndexed { index, slVipEntity ->
                    slVipEntity.setSelect(index == position)
                }

                // Clicks post the flag as true, while a finished load posts it as false.
                EventBus.getDefault().post(SLVipF2AEvent(arguments!!.getInt("cx_position"), true,
                        mSLVipAdapter.data[position].nowPrice / 100,mSLVipAdapter.data[position].sysId))

                mSLVipAdapter.notifyDataSetChanged()
            }

        }


    }

    override fun getData() {
        mPresenter.getVipList(type)
    }

    // maps the tab position to the vip list type
    val type: Int
        get() {
            // Position 0 gives type 2 and 1 gives type 1; every other position, such as 2, gives
            // 0.
            val mType: Int = when (arguments!!.getInt("cx_position")) {
                0 -> 2
                1 -> 1
                else -> 0
            }
            return mType
        }

    override fun getVipListSuccess(data: List<SLVipEntity>) {
        // An empty list leaves the adapter unchanged and posts no event.
        if (!data.isEmpty()) {
            data[0].setSelect(true)
            EventBus.getDefault().post(SLVipF2AEvent(arguments!!.getInt("cx_position"), false,
                    data[0].nowPrice / 100 , data[0].sysId ))

            mSLVipAdapter.setNewData(data)
        }
    }

    override fun getXinKeGift(data: Boolean) {

    }

    override fun getMySuccess(data: SLMyVipEntity) {

    }

    override fun obtainPresenter(): SLVipPresenter? {
        return SLVipPresenter(ArtUtils.obtainAppComponentFromContext(_mActivity), this)
    }

    /**
     * Created with the fragment, so it already exists when init attaches it to rvVip.
     */
    var mSLVipAdapter: SLVipAdapter = SLVipAdapter()

}
