/*
 * Carries an answer for a list position, holding either an integer value or a SLEvaluateBean.list
 * list, depending on which constructor ran.
 */
package cyvelor.calravex.com.xclibrary.evaluate.mvp.model

class SLEvaluateAnswerEvent {

    var position: Int = 0
    var value: Int = 0
    var bean:List<SLEvaluateBean.list>? = null
    constructor(position: Int, value: Int) {
        this.position = position
        this.value = value
    }

    constructor(position: Int, bean: List<SLEvaluateBean.list>) {
        this.position = position
        this.bean = bean
    }
}
