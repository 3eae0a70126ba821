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
    var fragments: List<Fragment> = fragments

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }
}
