package cyvelor.calravex.com.xclibrary.zhenti.mvp.model

/**
 * Posted when a paper's answer state changes: state 1 saved, 3 submitted, with the answer record
 * id (0 when there is none yet).
 */
class XCAnswerStateEvent(var state: Int, var record: Long)
