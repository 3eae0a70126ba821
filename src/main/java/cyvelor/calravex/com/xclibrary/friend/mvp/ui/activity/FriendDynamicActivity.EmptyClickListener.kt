/*
 * Singleton click listener that does nothing when a view is tapped.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity

import android.view.View

object EmptyClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }

}
