package cyvelor.calravex.com.xclibrary.zhenti.mvp.model

/**
 * Event holder carrying a selected area and year as plain strings.
 */
class XCZhenTiP2AEvent(var area: String, var year: String)
