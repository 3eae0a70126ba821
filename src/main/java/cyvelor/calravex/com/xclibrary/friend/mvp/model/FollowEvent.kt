/*
 * Holds a single mutable integer state and has no behaviour of its own.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.model

public class FollowEvent(var state:Int)
