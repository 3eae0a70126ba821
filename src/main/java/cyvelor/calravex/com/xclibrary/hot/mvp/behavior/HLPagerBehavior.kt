package cyvelor.calravex.com.xclibrary.hot.mvp.behavior

import android.content.Context
import android.support.design.widget.CoordinatorLayout
import android.support.v4.view.ViewCompat
import android.util.AttributeSet
import android.view.View

/**
 * Behavior of a header that follows the list scrolled under it: the header counts as open while
 * the list is at its top and as closed once the list has scrolled away from it. Each change of
 * state is reported to the listener. Set from the layout through app:layout_behavior.
 */
class HLPagerBehavior(context: Context, attrs: AttributeSet) : CoordinatorLayout.Behavior<View>(context, attrs) {

    interface OnPagerStateListener {
        fun pagerState(open: Boolean)
    }

    private var mPagerStateListener: OnPagerStateListener? = null

    // the header starts open, with the list at its top
    private var mOpen = true

    fun setPagerStateListener(listener: OnPagerStateListener) {
        mPagerStateListener = listener
    }

    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, directTargetChild: View,
                                     target: View, axes: Int, type: Int): Boolean {
        return axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0
    }

    override fun onNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, dxConsumed: Int,
                                dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
        updateState(target)
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, type: Int) {
        updateState(target)
    }

    private fun updateState(target: View) {
        // the list can still scroll up only when it has left its top
        val open = !target.canScrollVertically(-1)
        if (open != mOpen) {
            mOpen = open
            mPagerStateListener?.pagerState(open)
        }
    }
}
