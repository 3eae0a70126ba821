/*
 * The accuracy trend of the special-practice stage report: one point per recent stage report,
 * labelled along the bottom, on a 0 to 100 scale, each point marked with its rate.
 */
package cyvelor.calravex.com.xclibrary.special.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class XCSpecialLineView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var mLabels: List<String> = emptyList()
    private var mRates: List<Int> = emptyList()

    private val mTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#999999")
        textSize = 10 * resources.displayMetrics.density
        textAlign = Paint.Align.CENTER
    }
    private val mLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#00A9FF")
        strokeWidth = 2 * resources.displayMetrics.density
    }

    /**
     * labels: one per point along the x axis; rates: the accuracy of each point, in percent.
     */
    fun setData(labels: List<String>, rates: List<Int>) {
        mLabels = labels
        mRates = rates
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mLabels.isEmpty()) return
        val pad = mTextPaint.textSize * 2
        val bottom = height - pad
        val step = (width - pad * 2) / Math.max(1, mLabels.size - 1)
        mLabels.forEachIndexed { i, label ->
            canvas.drawText(label, pad + step * i, height - mTextPaint.textSize / 2, mTextPaint)
        }
        var lastX = 0f
        var lastY = 0f
        mRates.forEachIndexed { i, rate ->
            val x = pad + step * i
            val y = bottom - (bottom - pad) * Math.min(100, Math.max(0, rate)) / 100
            if (i > 0) canvas.drawLine(lastX, lastY, x, y, mLinePaint)
            canvas.drawCircle(x, y, mLinePaint.strokeWidth * 1.5f, mLinePaint)
            canvas.drawText("$rate%", x, y - mTextPaint.textSize / 2, mTextPaint)
            lastX = x
            lastY = y
        }
    }
}
