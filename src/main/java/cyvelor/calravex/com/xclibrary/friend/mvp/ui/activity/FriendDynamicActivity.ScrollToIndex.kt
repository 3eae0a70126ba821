/*
 * Posted as a Runnable, it collapses the activity's app bar and then smooth-scrolls the rvDetail
 * list to the stored index; the wrapped value itself is never read.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity

import android.support.design.widget.AppBarLayout
import android.support.v7.widget.RecyclerView

import kotlin.collections.IndexedValue

import cyvelor.calravex.com.xclibrary.R

internal class ScrollToIndex(val indexed: IndexedValue<*>, val activity: FriendDynamicActivity) : Runnable {
    override fun run() {
        activity.findViewById<AppBarLayout>(R.id.mAppBarLayout).setExpanded(false)
        activity.findViewById<RecyclerView>(R.id.rvDetail).smoothScrollToPosition(indexed.index)
    }
}
