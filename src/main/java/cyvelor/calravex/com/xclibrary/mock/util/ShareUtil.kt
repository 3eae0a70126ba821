/*
 * Shares a bitmap through an Android ACTION_SEND intent. Each public method first writes the image
 * as a JPEG in the root of external storage via saveBitmap and wraps that file in a file Uri. The
 * two startShareImage overloads then ask the package manager for every activity that accepts an
 * image send. They keep only the activities whose class name is in a fixed list of three and open
 * a chooser over them. startShare skips the chooser and targets one fixed component directly, and
 * no state is kept between calls.
 */
package cyvelor.calravex.com.xclibrary.mock.util

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.os.Parcelable
import android.support.v4.widget.NestedScrollView

import com.qualatec.commonlibrary.utils.ViewUtil

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

object ShareUtil {

    fun startShareImage(activity: Activity, scrollView: NestedScrollView) {
        // Fully qualified activity class names; only resolved activities whose class name appears
        // here become chooser targets.
        val packageTempArrays = arrayOf(
                "com.tencent.mm.ui.tools.ShareImgUI",
                "com.tencent.mm.ui.tools.ShareToTimeLineUI",
                "com.tencent.mobileqq.activity.JumpActivity"
        )
        val bmp = ViewUtil.scrollViewScreenShot(scrollView)
        // The fixed file name means each share overwrites the previous share.jpg in the storage
        // root.
        val picUri = saveBitmap(bmp!!, "share.jpg")
        val systemIntent = Intent(Intent.ACTION_SEND)
        systemIntent.type = "image/*"
        systemIntent.putExtra(Intent.EXTRA_STREAM, picUri)

        // 针对朋友圈、微信好友和QQ定制的处理
        try {
            // The query uses the intent that already carries the image Uri, so it lists the
            // activities that handle an image send.
            val resInfo = activity.packageManager.queryIntentActivities(systemIntent, 0)
            if (!resInfo.isEmpty()) {
                val targetShareIntents = ArrayList<Intent>()
                for (resolveInfo in resInfo) {
                    // A fresh intent for each match, bound to one explicit component, so the
                    // chooser offers exactly the allowed activities.
                    val target = Intent(Intent.ACTION_SEND)
                    target.type = "image/*"
                    val activityInfo = resolveInfo.activityInfo
                    var contains: Boolean = packageTempArrays.asList().contains(activityInfo.name)
                    if (contains) {
                        target.component = ComponentName(activityInfo.packageName, activityInfo.name)
                        target.putExtra(Intent.EXTRA_STREAM, picUri)
                        targetShareIntents.add(target)
                    }
                }
                // The first match becomes the chooser's main target and the rest go in as
                // EXTRA_INITIAL_INTENTS; if nothing matched, removeAt(0) throws and the catch
                // below ends the call without opening anything.
                val chooserIntent = Intent.createChooser(targetShareIntents.removeAt(0), "选择要分享到的平台")
                if (chooserIntent != null) {
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toTypedArray<Parcelable>())
                    activity.startActivity(chooserIntent)
                }
            }
        } catch (e: Exception) {
        }

    }

    fun startShare(activity: Activity, bmp: Bitmap) {
        // The timestamped name gives each call its own file instead of overwriting share.jpg.
        val picUri = saveBitmap(bmp, "${System.currentTimeMillis()}_share.jpg")
        val systemIntent = Intent(Intent.ACTION_SEND)
        systemIntent.type = "image/*"
        systemIntent.putExtra(Intent.EXTRA_STREAM, picUri)
        systemIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        // 直接打开微信好友分享
        systemIntent.component = ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI")
        // This call is outside any try, so a launch failure propagates to the caller.
        activity.startActivity(systemIntent)
    }

    fun startShareImage(activity: Activity, bmp: Bitmap) {
        val packageTempArrays = arrayOf(
                "com.tencent.mm.ui.tools.ShareImgUI",
                "com.tencent.mm.ui.tools.ShareToTimeLineUI",
                "com.tencent.mobileqq.activity.JumpActivity"
        )
        val picUri = saveBitmap(bmp, "share.jpg")
        val systemIntent = Intent(Intent.ACTION_SEND)
        systemIntent.type = "image/*"
        systemIntent.putExtra(Intent.EXTRA_STREAM, picUri)

        // 针对朋友圈、微信好友和QQ定制的处理
        try {
            val resInfo = activity.packageManager.queryIntentActivities(systemIntent, 0)
            if (!resInfo.isEmpty()) {
                val targetShareIntents = ArrayList<Intent>()
                for (resolveInfo in resInfo) {
                    val target = Intent(Intent.ACTION_SEND)
                    target.type = "image/*"
                    val activityInfo = resolveInfo.activityInfo
                    var contains: Boolean = packageTempArrays.asList().contains(activityInfo.name)
                    if (contains) {
                        target.component = ComponentName(activityInfo.packageName, activityInfo.name)
                        target.putExtra(Intent.EXTRA_STREAM, picUri)
                        targetShareIntents.add(target)
                    }
                }
                val chooserIntent = Intent.createChooser(targetShareIntents.removeAt(0), "选择要分享到的平台")
                if (chooserIntent != null) {
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toTypedArray<Parcelable>())
                    activity.startActivity(chooserIntent)
                }
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Decodes an asset image, returning null if the asset cannot be opened (the IOException is
     * printed) or the stream does not decode.
     */
    private fun getImageFromAssetsFile(context: Context, fileName: String): Bitmap? {
        var image: Bitmap? = null
        val am = context.resources.assets
        try {
            val `is` = am.open(fileName)
            image = BitmapFactory.decodeStream(`is`)
            `is`.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return image
    }

    /**
     * Writes bm as JPEG at quality 90 to picName under the external storage root, creating the
     * file if missing, and returns its file Uri, or null when opening or writing fails.
     */
    private fun saveBitmap(bm: Bitmap, picName: String) : Uri? {
        try {
            val f = File("${Environment.getExternalStorageDirectory().absolutePath}${File.separator}$picName")
            if (!f.exists()) {
                f.parentFile.mkdirs()
                f.createNewFile()
            }
            val out = FileOutputStream(f)
            try {
                bm.compress(Bitmap.CompressFormat.JPEG, 90, out)
                out.flush()
            } finally {
                out.close()
            }
            return Uri.fromFile(f)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Does the same write as the Uri overload, with the parameters swapped so the signatures
     * differ, and returns the absolute path string, or null on failure.
     */
    private fun saveBitmap(picName: String, bm: Bitmap) : String? {
        try {
            val f = File("${Environment.getExternalStorageDirectory().absolutePath}${File.separator}$picName")
            if (!f.exists()) {
                f.parentFile.mkdirs()
                f.createNewFile()
            }
            val out = FileOutputStream(f)

            bm.compress(Bitmap.CompressFormat.JPEG, 90, out)

            out.flush()
            out.close()
            return "${Environment.getExternalStorageDirectory().absolutePath}${File.separator}$picName"
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return null
    }
}
