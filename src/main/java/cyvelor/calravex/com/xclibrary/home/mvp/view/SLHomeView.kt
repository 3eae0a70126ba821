/*
 * Declares MyView callbacks that a presenter calls with loaded banner entities and with article
 * entities after each request succeeds.
 */
package cyvelor.calravex.com.xclibrary.home.mvp.view

import com.calravex.cyvelor.dratezo.base.ui.MyView

import cyvelor.calravex.com.xclibrary.home.mvp.model.XCBannerEntity
import cyvelor.calravex.com.xclibrary.widget.model.NewArticleEntity

interface SLHomeView : MyView {

    fun slBannerSuccess(data: List<XCBannerEntity>)

    fun articleSuccess(data: List<NewArticleEntity>)
}
