/*
 * Loads one full-size image for the image viewer with Glide and reports the drawable, or the
 * failure, to the viewer's callback.
 */
package cyvelor.calravex.com.xclibrary.friend.base.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.github.ielse.imagewatcher.ImageWatcher

class GlideSimpleLoader : ImageWatcher.Loader {

    override fun load(context: Context, uri: Uri, loadCallback: ImageWatcher.LoadCallback) {
        Glide.with(context).load(uri).into(object : SimpleTarget<GlideDrawable>() {
            override fun onResourceReady(resource: GlideDrawable, glideAnimation: GlideAnimation<in GlideDrawable>?) {
                loadCallback.onResourceReady(resource)
            }

            override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                loadCallback.onLoadFailed()
            }
        })
    }
}
