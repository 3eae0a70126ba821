/*
 * Gives the image viewer a spinning progress bar to show over a page while its image loads.
 */
package cyvelor.calravex.com.xclibrary.friend.base.widget

import android.content.Context
import android.view.View
import android.widget.ProgressBar

import com.github.ielse.imagewatcher.ImageWatcher

class CustomLoadingUIProvider : ImageWatcher.LoadingUIProvider {

    override fun initialView(context: Context): View {
        return ProgressBar(context)
    }
}
