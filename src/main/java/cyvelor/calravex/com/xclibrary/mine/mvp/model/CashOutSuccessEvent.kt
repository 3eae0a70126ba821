/*
 * Marker event with no data; its type alone is the signal.
 */
package cyvelor.calravex.com.xclibrary.mine.mvp.model

class CashOutSuccessEvent
