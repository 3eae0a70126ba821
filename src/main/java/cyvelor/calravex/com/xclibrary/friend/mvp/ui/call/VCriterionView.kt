/*
 * Callback contract whose only method delivers a VCriterionEntity to its implementer.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.ui.call

import com.calravex.cyvelor.dratezo.base.ui.MyView
import cyvelor.calravex.com.xclibrary.friend.mvp.model.VCriterionEntity

interface VCriterionView : MyView {
    fun success(data : VCriterionEntity)
}
