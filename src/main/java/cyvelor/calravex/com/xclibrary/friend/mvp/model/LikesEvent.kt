/*
 * Pairs a mutable string value with a mutable integer state and has no behaviour.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.model

public class LikesEvent(var value:String, var state:Int)
