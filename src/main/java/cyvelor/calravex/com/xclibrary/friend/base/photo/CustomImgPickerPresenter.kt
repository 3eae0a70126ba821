/*
 * The app's presenter for the image picker. The picker asks it for nothing: it opens the system's
 * album and camera screens itself.
 */
package cyvelor.calravex.com.xclibrary.friend.base.photo

import com.ypx.imagepicker.presenter.IPickerPresenter

class CustomImgPickerPresenter : IPickerPresenter
