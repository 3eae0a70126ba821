/*
 * Carries one tab's chosen price and count, and whether the price on screen must change, from a
 * coupon page to SLCorrectActivity.
 */
package cyvelor.calravex.com.xclibrary.correct.mvp.model

class SLCorrectF2AEvent(var position: Int, var needChange: Boolean, var pice: String, var count: Int) {
}
