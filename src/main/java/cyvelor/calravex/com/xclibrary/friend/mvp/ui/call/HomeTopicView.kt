/*
 * Callback contract with three separate success results: one topic-check entity, a list of topic
 * choices, and a list of friend-say items.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.ui.call

import com.calravex.cyvelor.dratezo.base.ui.MyView
import cyvelor.calravex.com.xclibrary.friend.mvp.model.FriendSayRvEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.model.TopicCheckEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.model.TopicChoiceEntity

interface HomeTopicView:MyView {
    fun getTopicCheckSuccess(data:TopicCheckEntity)
    fun getTopicChoiceSuccess(data:List<TopicChoiceEntity>)
    fun getFriendSaySuccess(data : List<FriendSayRvEntity>)
}
