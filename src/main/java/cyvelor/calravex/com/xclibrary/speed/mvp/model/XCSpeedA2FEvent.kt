/*
 * Posted by the speed-training screen to its question pages: needPost false pauses the visible
 * page's countdown (the exit dialog is showing), true resumes it.
 */
package cyvelor.calravex.com.xclibrary.speed.mvp.model

class XCSpeedA2FEvent(var needPost: Boolean)
