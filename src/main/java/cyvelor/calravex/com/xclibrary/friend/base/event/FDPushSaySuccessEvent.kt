package cyvelor.calravex.com.xclibrary.friend.base.event

/**
 * 发布完帖子成功之后
 */
class FDPushSaySuccessEvent(var mode:String)
