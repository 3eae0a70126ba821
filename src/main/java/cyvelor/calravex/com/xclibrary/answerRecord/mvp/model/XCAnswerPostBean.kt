/*
 * Request body pairing an exam type with an optional paging cursor.
 */
package cyvelor.calravex.com.xclibrary.answerRecord.mvp.model

class XCAnswerPostBean(var examType: Int,
                       var lastId: Long?
)
