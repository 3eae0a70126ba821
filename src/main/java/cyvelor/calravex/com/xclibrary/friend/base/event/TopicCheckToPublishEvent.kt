package cyvelor.calravex.com.xclibrary.friend.base.event

import cyvelor.calravex.com.xclibrary.friend.mvp.model.TopicChoiceEntity

/**
 * 话题押金审核完之后发送消息到发布模块
 */
class TopicCheckToPublishEvent(var bean: TopicChoiceEntity)
