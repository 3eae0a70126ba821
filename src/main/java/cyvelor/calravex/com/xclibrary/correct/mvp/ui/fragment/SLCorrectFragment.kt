/*
 * Shows the coupon bags for one correcting order and reports the chosen bag to its host over
 * EventBus. newInstance stores the list position, id and order type in the arguments. getData
 * packs the id and type with fixed goods and app types into a bean, Base64-encodes its JSON under
 * "encryptJson" and asks the presenter for the order. The presenter answers through
 * getOrderSuccess, which fills the adapter, preselects a recommended bag and wires clicks; each
 * selection posts an SLCorrectF2AEvent carrying the position, price and count.
 */
package cyvelor.calravex.com.xclibrary.correct.mvp.ui.fragment

import android.os.Bundle
import android.support.v7.widget.RecyclerView

import com.qualatec.commonlibrary.parse.JsonMananger
import com.qualatec.commonlibrary.utils.SPUtil
import com.qualatec.commonlibrary.utils.ViewUtil
import com.qualatec.commonlibrary.utils.security.Base64
import com.calravex.cyvelor.dratezo.base.ui.JFragment

import me.jessyan.art.utils.ArtUtils

import org.greenrobot.eventbus.EventBus

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.correct.adapter.SLCorrectAdapter
import cyvelor.calravex.com.xclibrary.correct.mvp.model.CorrectingOrderChoseBean
import cyvelor.calravex.com.xclibrary.correct.mvp.model.SLCorrectF2AEvent
import cyvelor.calravex.com.xclibrary.correct.mvp.model.SLOrderInfoEntity
import cyvelor.calravex.com.xclibrary.correct.mvp.presenter.SLCorrectPresenter
import cyvelor.calravex.com.xclibrary.correct.mvp.ui.SLCorrectView

class SLCorrectFragment:JFragment<SLCorrectPresenter>(),SLCorrectView {
    var mSLCorrectAdapter = SLCorrectAdapter()

    override fun init(savedInstanceState: Bundle?) {
        ViewUtil.setRecycler(_mActivity,view!!.findViewById(R.id.rvCorrect))
        view!!.findViewById<RecyclerView>(R.id.rvCorrect).adapter=mSLCorrectAdapter
        initStatusLayout(view!!.findViewById(R.id.rvCorrect))
    }

    override fun getData(){
        val bean = CorrectingOrderChoseBean()
        // Throws a NullPointerException if the fragment was not built through newInstance, since
        // arguments is then null.
        bean.relationId = arguments!!.getString("xc_value")
        bean.relationType = arguments!!.getString("xc_type")
        bean.goodsType = "01"
        bean.appType = "01"
        val map = HashMap<String,String>()
        map["encryptJson"] = Base64.encode(JsonMananger.beanToJson(bean)!!.toByteArray())
        mPresenter.getOrder(map,this)
    }

    override fun getOrderSuccess(data: SLOrderInfoEntity) {
        val relationData = data.relationData
        // Only the first bag whose isRecommend is "01" is preselected and announced, with false as
        // the second event argument; if none matches, nothing is selected and no event is posted.
        for (bean in relationData!!.hstCorrectCouponBagList){
            if (bean.isRecommend == "01") {
                bean.selected =true
                EventBus.getDefault().post(SLCorrectF2AEvent(arguments!!.getInt("cx_position"), false, if (mVip) bean.vipPrice else bean.price, bean.count))
                break
            }
        }
        mSLCorrectAdapter.setNewData(relationData.hstCorrectCouponBagList)
        mSLCorrectAdapter.setOnItemClickListener { adapter, view, i ->
            if (mSLCorrectAdapter.data.size > i) {
                val bean = mSLCorrectAdapter.data.get(i)
                // Only the clicked coupon bag stays selected
                for (value in mSLCorrectAdapter.data.withIndex()){
                    value.value.selected = value.index == i
                }
                // Same event as the preselection above, but with true as its second argument.
                EventBus.getDefault().post(SLCorrectF2AEvent(arguments!!.getInt("cx_position"), true, if (mVip) bean.vipPrice else bean.price, bean.count))
            }
            mSLCorrectAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Re-read through SPUtil under the key "vip" on every access, defaulting to false, so each
     * posted price follows the currently stored value.
     */
    val mVip:Boolean
        get() = SPUtil.get(_mActivity,"vip", false) as Boolean

    override fun initView(): Int = R.layout.fragment_slcorrect

    companion object {

        fun newInstance(position:Int,sysId:String,orderType:String):SLCorrectFragment{
            val args = Bundle()
            val fragment = SLCorrectFragment()
            args.putInt("cx_position",position)
            args.putString("xc_value",sysId)
            args.putString("xc_type",orderType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun obtainPresenter(): SLCorrectPresenter? = SLCorrectPresenter(ArtUtils.obtainAppComponentFromContext(_mActivity))


}
