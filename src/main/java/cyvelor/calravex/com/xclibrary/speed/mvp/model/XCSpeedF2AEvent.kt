/*
 * Posted by a speed-training question page to its screen: the question number (1-based) and the
 * seconds left on it.
 */
package cyvelor.calravex.com.xclibrary.speed.mvp.model

class XCSpeedF2AEvent(var position: Int, var oneTime: Long)
