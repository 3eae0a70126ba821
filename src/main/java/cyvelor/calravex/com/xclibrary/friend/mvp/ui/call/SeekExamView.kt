/*
 * Callback contract delivering a SeekExamEntity through a single generic success method.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.ui.call

import com.calravex.cyvelor.dratezo.base.ui.MyView
import cyvelor.calravex.com.xclibrary.friend.mvp.model.SeekExamEntity

interface SeekExamView : MyView {
    fun onSuccess(data : SeekExamEntity)
}
