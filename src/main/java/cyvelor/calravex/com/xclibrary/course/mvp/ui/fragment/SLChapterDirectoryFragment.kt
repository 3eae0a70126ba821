/*
 * Shows the chapter directory for one package. newInstance stores the id in the arguments, and
 * every onResume asks SLCoursePresenter for that catalog with this fragment as the view. The reply
 * lands in detailSuccess. The status layout retry calls onResume, so a retry and a return to the
 * screen both fetch again.
 */
package cyvelor.calravex.com.xclibrary.course.mvp.ui.fragment

import android.os.Bundle

import com.qualatec.commonlibrary.utils.ViewUtil
import com.calravex.cyvelor.dratezo.base.ui.JFragment

import kotlinx.android.synthetic.main.fragment_slchapter_directory.*

import me.jessyan.art.utils.ArtUtils

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.course.adapter.SLChapterAdapter
import cyvelor.calravex.com.xclibrary.course.mvp.XCCourse
import cyvelor.calravex.com.xclibrary.course.mvp.model.SLChapterDirectorEntity
import cyvelor.calravex.com.xclibrary.course.mvp.model.SLCouponEntity
import cyvelor.calravex.com.xclibrary.course.mvp.model.SLCourseListEntity
import cyvelor.calravex.com.xclibrary.course.mvp.presenter.SLCoursePresenter

import dratezo.com.jlibrary.call.JCallBack

/**
 * 章节目录
 */
class SLChapterDirectoryFragment:JFragment<SLCoursePresenter>() ,XCCourse.Chapter{

    override fun getData() {

    }

    override fun couponFree(data: SLCouponEntity) {

    }

    override fun guessCourse(data: List<SLCourseListEntity>) {

    }

    /**
     * flag is ignored. The adapter's whole list is replaced rather than appended to, so repeated
     * loads never duplicate rows, and an empty reply clears the directory.
     */
    override fun detailSuccess(data: List<SLChapterDirectorEntity>, flag: Boolean) {
        mSLChapterAdapter.setNewData(data)
    }

    /**
     * It is created with the fragment, so it exists before init attaches it and before any reply
     * arrives.
     */
    var mSLChapterAdapter:SLChapterAdapter= SLChapterAdapter()

    override fun init(savedInstanceState: Bundle?) {
        initStatusLayout(rvChapter,object: JCallBack{
            override fun baseCall(t: Any?) {
                onResume()
            }
        })
        ViewUtil.setRecycler(_mActivity,rvChapter,false)
        rvChapter.adapter=mSLChapterAdapter
    }

    override fun onResume() {
        super.onResume()
        // A missing "xc_value" falls back to an empty id. The arguments themselves must be set, as
        // newInstance does.
        mPresenter.getCatalogDetail(arguments!!.getString("xc_value")?:"",false,this)
    }

    override fun initView(): Int {
        return R.layout.fragment_slchapter_directory
    }

    override fun obtainPresenter(): SLCoursePresenter? {
        return SLCoursePresenter(ArtUtils.obtainAppComponentFromContext(_mActivity))
    }

    companion object {
        fun newInstance(packageId:String): SLChapterDirectoryFragment =
                SLChapterDirectoryFragment().apply {
                    this.arguments = Bundle().apply {
                        putString("xc_value",packageId)
                    }
                }
    }
}
