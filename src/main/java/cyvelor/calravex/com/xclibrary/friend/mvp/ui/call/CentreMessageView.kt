/*
 * Callback contract that receives centre message entities as a list on success.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.ui.call

import com.calravex.cyvelor.dratezo.base.ui.MyView
import cyvelor.calravex.com.xclibrary.friend.mvp.model.CentreMessageEntity

interface CentreMessageView : MyView {
     fun messageSuccess(data : List<CentreMessageEntity>)
}
