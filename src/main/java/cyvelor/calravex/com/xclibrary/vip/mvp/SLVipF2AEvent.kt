/*
 * Holds mode, a needChange flag, pice and sysId together as one mutable event object.
 */
package cyvelor.calravex.com.xclibrary.vip.mvp

class SLVipF2AEvent(var mode: Int, var needChange: Boolean, var pice: Float, var sysId: String)
