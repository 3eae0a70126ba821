/*
 * Lets the user report one dynamic. A GET fetches the report types, and one tappable row per type
 * is added to the content layout. Tapping a row sends a PUT with the dynamic's id and that type's
 * id. Success shows a toast and closes the dialog; failure shows a retry toast and keeps the
 * dialog open. One HttpUtil instance serves both requests.
 */
package cyvelor.calravex.com.xclibrary.friend.base.dialog

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.qualatec.commonlibrary.JsonCallBack
import com.qualatec.commonlibrary.parse.JsonMananger
import com.qualatec.commonlibrary.utils.HttpUtil
import com.qualatec.commonlibrary.utils.ToastUtil
import com.flyco.dialog.widget.base.BaseDialog
import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.friend.mvp.model.ReportListEntity
import java.util.HashMap

class FdReportListDialog(mContext: Context, private val dynamicId: Long) : BaseDialog<FdReportListDialog>(mContext, true) {
    override fun setUiBeforShow() {

    }

    override fun onCreateView(): View {
        val view = layoutInflater.inflate(R.layout.dialog_report_list, null, false)
        view.findViewById<View>(R.id.tvCancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        // Nullable: if the layout has no llContent, the rows are still inflated but never
        // attached.
        val llContent : LinearLayout? = view.findViewById(R.id.llContent)
        var httpUtil = HttpUtil()
        httpUtil.doGet("https://www.backend.example//circle/api/dynamic/report/type", object : JsonCallBack() {
            override fun onSuccess(t: String) {
                val mData = JsonMananger.jsonToBean(t, ReportListEntity::class.java) as ReportListEntity
                // Rows are built only when result is non-null; otherwise the content area stays
                // empty and only cancel works.
                if (mData.result != null){
                    //监听
                    mReportClickView = object : ReportClickView{
                        override fun onClick(position: Int) {
                            val map = HashMap<String, String>()
                            map["dynamicId"] = dynamicId.toString()
                            map["reportTypeId"] = mData.result[position].id.toString()
                            httpUtil.doPut("https://www.backend.example//circle/api/dynamic/report",
                                    map, object : JsonCallBack(){
                                override fun onSuccess(result: String?) {
                                    ToastUtil.showShortToast(mContext,"举报成功")
                                    dismiss()
                                }

                                override fun onFailed(e: java.lang.Exception?) {
                                    ToastUtil.showLongToast(mContext,"举报失败,请重试!")
                                }
                            },"gk132")
                        }
                    }
                    // withIndex pairs each type with its list index; for example, the third type
                    // gets index 2. The row passes that index to onClick, which picks the same
                    // element from result.
                    for (value in mData.result.withIndex()) {
                        var view = layoutInflater.inflate(R.layout.fd_item_report_list, null, false)
                        val tvContext : TextView? = view?.findViewById(R.id.tvContext)
                        tvContext?.text = value.value.text
                        tvContext?.setOnClickListener(object : View.OnClickListener{
                            override fun onClick(v: View?) {
                                mReportClickView.onClick(value.index)
                            }
                        })
                        llContent?.addView(view)
                    }
                }
            }

            // A failed fetch is ignored, leaving the dialog with only its cancel control.
            override fun onFailed(e: java.lang.Exception) {

            }
        },"gk132")
        return view
    }

    /**
     * Set only inside a successful fetch with a non-null result; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mReportClickView: ReportClickView

    interface ReportClickView{
        fun onClick(position : Int)
    }

}
