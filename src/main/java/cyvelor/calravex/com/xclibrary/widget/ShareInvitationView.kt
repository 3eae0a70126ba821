/*
 * Renders an invitation card showing a code into a fixed 750×1334 bitmap without the view ever
 * being on screen, then either passes the bitmap to a share flow or saves it to the gallery.
 * setData must run first because it inflates the layout into this view. createImage then forces an
 * exact measure and layout so the hierarchy has real bounds before it is drawn onto the bitmap's
 * canvas.
 */
package cyvelor.calravex.com.xclibrary.widget

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.qualatec.commonlibrary.utils.ViewUtil

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.mock.util.ShareUtil

class ShareInvitationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :FrameLayout(context,attrs,defStyleAttr){
    private val IMAGE_WIDTH=750
    private val IMAGE_HEIGHT=1334
    fun setData(code:String){
        // Inflating with this as root attaches the layout to this view, so calling setData twice
        // adds a second copy of the layout.
        val view=LayoutInflater.from(context).inflate(R.layout.layout_share_invitation,this)
        val tvCode=view.findViewById<TextView>(R.id.tvCode)
        tvCode.text=code
    }

    fun createImage():Bitmap{
        measure(View.MeasureSpec.makeMeasureSpec(IMAGE_WIDTH,
                View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(IMAGE_HEIGHT,View.MeasureSpec.EXACTLY))
        // Without a layout pass the view keeps zero width and height, and draw would paint nothing
        // onto the bitmap.
        layout(0, 0, IMAGE_WIDTH, IMAGE_HEIGHT)
        val bitmap=Bitmap.createBitmap(IMAGE_WIDTH,IMAGE_HEIGHT,Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        return bitmap
    }

    fun share(){
        // Casting requires the view's context to be an Activity; any other context throws here.
        ShareUtil.startShare((context as Activity),createImage())
    }
    fun share2(){
        ViewUtil.saveImageToGallery(context,createImage())
    }
}
