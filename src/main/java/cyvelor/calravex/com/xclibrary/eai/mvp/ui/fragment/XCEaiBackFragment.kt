/*
 * Shows one question of a review paper in read-only form. newInstance stores the question bean,
 * its zero-based position, the total count and an optional title in the arguments, and init reads
 * them back to fill the material, question, options, timing, accuracy, analysis text and analysis
 * video. Font size comes from the saved preference at start and from ChangeFontSizeEvent on the
 * event bus afterwards, and both paths go through setTextSize and the option adapter's size type.
 * The video player is released on pause and gets first call on the back key.
 */
package cyvelor.calravex.com.xclibrary.eai.mvp.ui.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.jzvd.JzvdStd

import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.qualatec.commonlibrary.utils.SPUtil
import com.qualatec.commonlibrary.utils.TUtils
import com.qualatec.commonlibrary.utils.ViewUtil
import com.qualatec.commonlibrary.widget.MyJZVideoPlayerStandard
import com.qualatec.commonlibrary.widget.TextBoldView
import com.calravex.cyvelor.dratezo.base.ui.JFragment

import me.jessyan.art.mvp.BasePresenter
import me.jessyan.art.mvp.IModel

import org.greenrobot.eventbus.Subscribe

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.eai.adapter.XCEaiBackChoiceAdapter
import cyvelor.calravex.com.xclibrary.eai.mvp.model.ChangeFontSizeEvent
import cyvelor.calravex.com.xclibrary.eai.mvp.model.EAIBackBean
import cyvelor.calravex.com.xclibrary.widget.VDHLayout

/**
 * 复盘试卷
 */
class XCEaiBackFragment : JFragment<BasePresenter<IModel>>() {
    /**
     * Returning true registers the fragment with the event bus, which is what lets
     * getChangeFontSizeEvent receive font changes.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * One adapter lives for the fragment's lifetime, so a font change can update its size type and
     * rebind the existing rows.
     */
    private val mXCEaiBackChoiceAdapter = XCEaiBackChoiceAdapter()

    companion object {
        /**
         * return the fragment
         */
        fun newInstance(data: EAIBackBean, position: Int, allSize: Int): XCEaiBackFragment {
            val args = Bundle()
            val fragment = XCEaiBackFragment()
            args.putSerializable("cx_bean", data)
            args.putInt("cx_position", position)
            args.putInt("xc_value", allSize)
            fragment.arguments = args
            return fragment
        }

        // Same as the overload above, but also stores a title under "cx_tag". Without it, init
        // shows an empty title.
        fun newInstance(data: EAIBackBean, position: Int, allSize: Int, title: String): XCEaiBackFragment {
            val args = Bundle()
            val fragment = XCEaiBackFragment()
            args.putSerializable("cx_bean", data)
            args.putInt("cx_position", position)
            args.putInt("xc_value", allSize)
            args.putString("cx_tag", title)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * No presenter is used, because everything shown comes from the arguments bundle.
     */
    override fun obtainPresenter(): BasePresenter<IModel>? {
        return null
    }

    override fun initView(): Int {
        return R.layout.fragment_xceai_back
    }

    override fun init(savedInstanceState: Bundle?) {
        // The size preference defaults to 2 when unset, and the cast assumes it was saved as an
        // Int.
        val textSize = SPUtil.get(_mActivity, "xc_exam_text_size", 2) as Int
        setTextSize(textSize)
        mXCEaiBackChoiceAdapter.sizeType = SPUtil.get(_mActivity, "xc_exam_text_size", 2) as Int

        // The bean must have been put in the arguments by newInstance. If arguments is null, the
        // !! throws.
        val bean = arguments!!.getSerializable("cx_bean") as EAIBackBean
        val sizeEai = arguments!!.getInt("xc_value", 0)

        if (TUtils.isValue(bean.difficultyNum)) {
            requireView().findViewById<TextBoldView>(R.id.tvDifficulty).visibility = View.VISIBLE
            requireView().findViewById<TextBoldView>(R.id.tvDifficulty).text = "难度系数:${bean.difficultyNum}"
        }

        requireView().findViewById<TextView>(R.id.tv_exam_title_detail).text = arguments!!.getString("cx_tag", "")
        // The stored position is zero-based, so position 0 with a total of 20 reads "1" and "/20".
        requireView().findViewById<TextView>(R.id.tvNumber1).text = (arguments!!.getInt("cx_position", 0) + 1).toString()
        requireView().findViewById<TextView>(R.id.tvNumber2).text = "/$sizeEai"

        // The no-answer marker appears only when TUtils.isValue rejects userAnswer.
        if (!TUtils.isValue(bean.userAnswer)) {
            requireView().findViewById<ImageView>(R.id.ivNoAnswer).visibility = View.VISIBLE
        }

        if (TUtils.isValue(bean.material)) {
            ViewUtil.setHtml(_mActivity, bean.material, requireView().findViewById(R.id.tvMaterial))
        } else {
            // When there is no material, the VDHLayout is switched with setisEnable(true) instead
            // of filling tvMaterial.
            requireView().findViewById<VDHLayout>(R.id.vdh).setisEnable(true)
        }
        ViewUtil.setHtml(_mActivity, bean.question, requireView().findViewById(R.id.tv_exam_question))

        ViewUtil.setRecycler(_mActivity, requireView().findViewById<RecyclerView>(R.id.rvChoice), false)
        requireView().findViewById<RecyclerView>(R.id.rvChoice).adapter = mXCEaiBackChoiceAdapter
        mXCEaiBackChoiceAdapter.setNewData(bean.xcExamQuestionOptionDOList)

        requireView().findViewById<TextBoldView>(R.id.tvUseTime).text = "答题时间:${bean.oneTime}S"
        requireView().findViewById<TextBoldView>(R.id.tvUseAccuracy).text = "全站正确率:${bean.questionRight}%"

        // The analysis block stays hidden unless analysis has a value, and the same rule applies
        // to the video block below.
        if (TUtils.isValue(bean.analysis)) {
            requireView().findViewById<LinearLayout>(R.id.llAnalysis).visibility = View.VISIBLE
            ViewUtil.setHtml(_mActivity, bean.analysis, requireView().findViewById(R.id.tvAnalysis))
        }

        if (TUtils.isValue(bean.analysisUrl)) {
            requireView().findViewById<LinearLayout>(R.id.llViedo).visibility = View.VISIBLE

            requireView().findViewById<MyJZVideoPlayerStandard>(R.id.jzVideo).setUp(bean.analysisUrl, "", 1)
            // Use the first video frame as the player thumbnail
            Glide.with(_mActivity).load(bean.analysisUrl + "?vframe/jpg/offset/0").asBitmap().into(object : SimpleTarget<Bitmap>() {
                // The load finishes asynchronously, so the view is read with safe calls in case
                // the fragment's view is already gone.
                override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                    if (resource != null) {
                        view?.findViewById<MyJZVideoPlayerStandard>(R.id.jzVideo)?.thumbImageView?.setImageBitmap(resource)
                    }
                }

            })
        }
    }

    /**
     * Nothing is fetched here, because init already has all the data from the arguments.
     */
    override fun getData() {
    }

    override fun onPause() {
        super.onPause()
        // Stops any playing video whenever the fragment leaves the foreground.
        JzvdStd.releaseAllVideos()
    }

    override fun onBackPressedSupport(): Boolean {
        // If the player handles the back press, the fragment reports it as consumed and goes no
        // further.
        if (JzvdStd.backPress()) {
            return true
        }
        return super.onBackPressedSupport()
    }

    @Subscribe
    fun getChangeFontSizeEvent(event: ChangeFontSizeEvent) {
        // Resizes the material and question texts, then changes the adapter's size type and
        // rebinds every option row so the options match.
        setTextSize(event.sizeType)
        mXCEaiBackChoiceAdapter.sizeType = event.sizeType
        mXCEaiBackChoiceAdapter.notifyDataSetChanged()

    }

    /**
     * Maps size types 1 to 4 onto 15, 18, 20 and 23 for tvMaterial and tv_exam_question only; for
     * example, type 3 sets both to 20. Any other value leaves the sizes unchanged. It uses
     * requireView, so it must run only while the fragment has a view.
     */
    fun setTextSize(sizeType: Int) {
        when (sizeType) {
            1 -> {
                requireView().findViewById<TextView>(R.id.tvMaterial).setTextSize(TypedValue.COMPLEX_UNIT_MM, 15f)
                requireView().findViewById<TextView>(R.id.tv_exam_question).setTextSize(TypedValue.COMPLEX_UNIT_MM, 15f)

            }
            2 -> {
                requireView().findViewById<TextView>(R.id.tvMaterial).setTextSize(TypedValue.COMPLEX_UNIT_MM, 18f)
                requireView().findViewById<TextView>(R.id.tv_exam_question).setTextSize(TypedValue.COMPLEX_UNIT_MM, 18f)
            }
            3 -> {
                requireView().findViewById<TextView>(R.id.tvMaterial).setTextSize(TypedValue.COMPLEX_UNIT_MM, 20f)
                requireView().findViewById<TextView>(R.id.tv_exam_question).setTextSize(TypedValue.COMPLEX_UNIT_MM, 20f)
            }
            4 -> {
                requireView().findViewById<TextView>(R.id.tvMaterial).setTextSize(TypedValue.COMPLEX_UNIT_MM, 23f)
                requireView().findViewById<TextView>(R.id.tv_exam_question).setTextSize(TypedValue.COMPLEX_UNIT_MM, 23f)
            }
        }
    }

}
