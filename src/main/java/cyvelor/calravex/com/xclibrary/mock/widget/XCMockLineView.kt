/*
 * The score-trend chart of the mock exam screen: the month labels along the bottom, the average
 * scores as a grey line and the user's own scores as a red line, each point marked with its score.
 */
package cyvelor.calravex.com.xclibrary.mock.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class XCMockLineView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var mLabels: List<String> = emptyList()
    private var mCompare: List<Int> = emptyList()
    private var mData: List<Int> = emptyList()

    private val mTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#999999")
        textSize = 10 * resources.displayMetrics.density
        textAlign = Paint.Align.CENTER
    }
    private val mLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 2 * resources.displayMetrics.density
    }

    /**
     * labels: one per point along the x axis; compare: the average scores; data: the user's scores.
     */
    fun setData(labels: List<String>, compare: List<Int>, data: List<Int>) {
        mLabels = labels
        mCompare = compare
        mData = data
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mLabels.isEmpty()) return
        val pad = mTextPaint.textSize * 2
        val chartBottom = height - pad
        val chartTop = pad
        val step = (width - pad * 2) / Math.max(1, mLabels.size - 1)
        val max = Math.max(1, (mCompare + mData).maxOrNull() ?: 1)
        mLabels.forEachIndexed { i, label ->
            canvas.drawText(label, pad + step * i, height - mTextPaint.textSize / 2, mTextPaint)
        }
        drawLine(canvas, mCompare, Color.parseColor("#CCCCCC"), pad, step, chartTop, chartBottom, max)
        drawLine(canvas, mData, Color.parseColor("#F15048"), pad, step, chartTop, chartBottom, max)
    }

    private fun drawLine(canvas: Canvas, values: List<Int>, lineColor: Int, pad: Float, step: Float,
                         top: Float, bottom: Float, max: Int) {
        mLinePaint.color = lineColor
        var lastX = 0f
        var lastY = 0f
        values.forEachIndexed { i, value ->
            val x = pad + step * i
            val y = bottom - (bottom - top) * value / max
            if (i > 0) canvas.drawLine(lastX, lastY, x, y, mLinePaint)
            canvas.drawCircle(x, y, mLinePaint.strokeWidth * 1.5f, mLinePaint)
            canvas.drawText(value.toString(), x, y - mTextPaint.textSize / 2, mTextPaint)
            lastX = x
            lastY = y
        }
    }
}
