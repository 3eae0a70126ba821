/* Stand-in for YImagePicker (com.ypx.imagepicker.presenter.IPickerPresenter): the app's presenter
 * for the picker. The library asks it to load thumbnails and to style its own screens; the system
 * picker this stand-in opens needs neither, so the interface has no members. */
package com.ypx.imagepicker.presenter;

public interface IPickerPresenter {
}
