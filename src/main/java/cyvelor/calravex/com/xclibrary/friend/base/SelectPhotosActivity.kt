/*
 * Base activity for screens that collect up to maxSelected local image paths in selImg and show
 * them through an ImageSelectGridAdapter. The adapter's add-picture callback opens an action
 * sheet. Each choice is routed by request code to ImagePicker's camera or to its multi-select
 * gallery. Both completion callbacks append the returned paths to selImg, set isChange and refresh
 * the grid. Subclasses supply the presenter type, and selImg and isChange are public for them to
 * read.
 */
package cyvelor.calravex.com.xclibrary.friend.base

import android.os.Bundle

import com.flyco.dialog.listener.OnOperItemClickL
import com.flyco.dialog.widget.ActionSheetDialog
import com.calravex.cyvelor.dratezo.base.ui.JActivity
import com.ypx.imagepicker.ImagePicker
import com.ypx.imagepicker.data.OnImagePickCompleteListener

import me.jessyan.art.mvp.IPresenter

import cyvelor.calravex.com.xclibrary.friend.base.adapter.ImageSelectGridAdapter
import cyvelor.calravex.com.xclibrary.friend.base.photo.CustomImgPickerPresenter

abstract class SelectPhotosActivity<P : IPresenter> : JActivity<P>(), ImageSelectGridAdapter.OnAddPicClickListener {
    var isChange: Boolean = false
    var mImageSelectGridAdapter: ImageSelectGridAdapter? = null
    /**
     * List of picked paths. It is handed to the adapter in onCreate and only appended to here,
     * with notifyDataSetChanged called after each batch.
     */
    var selImg = mutableListOf<String>()
    var maxSelected: Int = 9


    override fun onCreate(savedInstanceState: Bundle?) {
        // The adapter is created and given selImg before super.onCreate, so it is already non-null
        // during the base class's creation steps.
        mImageSelectGridAdapter = ImageSelectGridAdapter(this, this)
        mImageSelectGridAdapter?.setSelectList(selImg)
        super.onCreate(savedInstanceState)
    }

    override fun getSizeInDp(): Float {
        return 375F
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }
    override fun onAddPicClick() {
        // Item 0 takes a photo and item 1 opens the phone album; the when below maps these
        // positions to the two request codes.
        var ss = arrayOf("拍照", "手机相册")
        var dialog = ActionSheetDialog(this, ss, null)
        dialog.title("请选择获取照片的方式").titleTextSize_SP(14.5f).show()
        dialog.setOnOperItemClickL(OnOperItemClickL { parent, view, position, id ->
            when (position) {
                0 -> checkPermissionAndRequest(REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION_CAMERA)
                1 -> checkPermissionAndRequest(REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION_GALLERY)
            }
            // Closes the sheet after either choice.
            dialog.superDismiss()
        })
    }

    /**
     * Dispatches on the code: 99 opens the camera, 100 the gallery, and any other value does
     * nothing.
     */
    private fun checkPermissionAndRequest(requestCode: Int) {
        if (requestCode == REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION_CAMERA) {
            openCamera()
        } else if (requestCode == REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION_GALLERY) {
            openGallery()
        }
    }

    private fun openCamera() = ImagePicker.withMulti(CustomImgPickerPresenter()).takePhoto(this, OnImagePickCompleteListener { list ->
        isChange = true
        list.forEach {
            selImg.add(it.path)
        }
        mImageSelectGridAdapter?.notifyDataSetChanged()
    })


    private fun openGallery() = ImagePicker.withMulti(CustomImgPickerPresenter())
            .setMaxCount(maxSelected - selImg.size)
            .setColumnCount(3)
            .showVideo(false)
            .showGif(true)
            .showCamera(false)
            .showImage(true)
            .setPreview(true)
            .pick(this, OnImagePickCompleteListener { list ->
                list.forEach {
                    selImg.add(it.path)
                }
                // The steps run in a different order than in openCamera, but the result is the
                // same: paths appended, flag set and grid refreshed.
                isChange = true
                mImageSelectGridAdapter?.notifyDataSetChanged()
            })


    companion object {
        const val REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION_CAMERA = 99
        const val REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION_GALLERY = 100
    }
}
