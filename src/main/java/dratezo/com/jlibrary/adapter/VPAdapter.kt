/*
 * Serves a fixed list of fragments to a ViewPager, one page per entry, in list order.
 */
package dratezo.com.jlibrary.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

/**
 * @Description ViewPager适配器
 */
class VPAdapter(fm: FragmentManager, fragments: List<out Fragment>) : FragmentStatePagerAdapter(fm) {
    /**
     * The cast only widens the element type; the adapter only reads the list.
     */
    @Suppress("UNCHECKED_CAST")
    var fragments: List<Fragment> = fragments as List<Fragment>

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }
}
