/*
 * Shows how many apprentices the user has, their commission ratio and the list of apprentices.
 * init sets the title, status layout and RecyclerView with its adapter. getData asks
 * CommissionPresenter for the data, and the presenter calls success back to fill the header and
 * the list.
 */
package cyvelor.calravex.com.xclibrary.mine.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.qualatec.commonlibrary.utils.StartUtil
import com.qualatec.commonlibrary.utils.ViewUtil
import com.calravex.cyvelor.dratezo.base.ui.JActivity
import kotlinx.android.synthetic.main.activity_apprentice.*
import me.jessyan.art.utils.ArtUtils
import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.mine.mvp.adapter.ApprenticeAdapter
import cyvelor.calravex.com.xclibrary.mine.mvp.model.ApprenticeEntity
import cyvelor.calravex.com.xclibrary.mine.mvp.presenter.CommissionPresenter
import cyvelor.calravex.com.xclibrary.mine.mvp.ui.call.ApprenticeView

class ApprenticeActivity : JActivity<CommissionPresenter>(),ApprenticeView {

    var mApprenticeAdapter= ApprenticeAdapter()

    companion object {
        fun launch(activity: Activity) {
            // The screen is started only when StartUtil.needlogin returns true; otherwise this
            // call starts nothing.
            if (StartUtil.needlogin(activity)) {
                val intent = Intent(activity, ApprenticeActivity::class.java)
                activity.startActivity(intent)
            }
        }
    }




    override fun getData() {
        // Passes this activity as the ApprenticeView, so the result comes back through success.
        mPresenter.getApprentice(this)
    }

    override fun init(savedInstanceState: Bundle?) {
        setCommonTitle("所有徒弟","")
        initStatusLayout(llContent)


        ViewUtil.setRecycler(this,rv)

        rv.adapter=mApprenticeAdapter
    }

    override fun success(data: ApprenticeEntity) {
        tvRenShu.text=data.apprenticeNum.toString()
        tvBaiFen.text=data.commissionRatio.toString()

        // setNewData replaces the rows, so loading again does not duplicate apprentices.
        mApprenticeAdapter.setNewData(data.mentoringVOList)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_apprentice
    }

    /**
     * Together with isBaseOnWidth returning true, this gives the base class 375 dp as the
     * width-based sizing figure.
     */
    override fun getSizeInDp(): Float {
        return 375F
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    override fun obtainPresenter(): CommissionPresenter? {
        // The presenter is built from the app component found through this activity's context.
        var componwnet=ArtUtils.obtainAppComponentFromContext(this)
        return CommissionPresenter(componwnet)
    }

}
