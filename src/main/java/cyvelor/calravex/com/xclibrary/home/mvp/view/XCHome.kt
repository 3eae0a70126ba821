/*
 * Declares MyView callbacks that receive a list of XCBannerEntity and a list of XCKnowAllBean
 * after successful loads.
 */
package cyvelor.calravex.com.xclibrary.home.mvp.view

import com.calravex.cyvelor.dratezo.base.ui.MyView

import cyvelor.calravex.com.xclibrary.home.mvp.model.XCBannerEntity
import cyvelor.calravex.com.xclibrary.home.mvp.model.XCKnowAllBean

interface XCHome : MyView {

    fun XCBannerSuccess(data: List<XCBannerEntity>)

    fun XCSpecialSuccess(data: List<XCKnowAllBean>)
}
