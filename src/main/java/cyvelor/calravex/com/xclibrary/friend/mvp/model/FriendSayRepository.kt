/*
 * Turns calls on the CommonApi service into Observables that emit only the payload. Every method
 * gets the service from the injected IRepositoryManager, passes its arguments through as given,
 * and maps the response to its result field. No state is kept between calls, so the methods need
 * no particular order and callers never see the response wrapper.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.model

import io.reactivex.Observable

import me.jessyan.art.mvp.IModel
import me.jessyan.art.mvp.IRepositoryManager

import cyvelor.calravex.com.xclibrary.aacp.api.CommonApi

/**
 * The repository holds only the manager it was built with, so each method fetches the CommonApi
 * service fresh from it.
 */
class FriendSayRepository(private val mManager: IRepositoryManager) : IModel {

    /**
     * Left empty because the class opens nothing that it would need to release.
     */
    override fun onDestroy() {
    }

    /**
     * 获取动态列表
     */
    fun getFirendSay(quType: String, lastId: Long?, userId: String?): Observable<List<FriendSayRvEntity>> {
        // The map drops the response wrapper; if result is null, RxJava 2 map signals a
        // NullPointerException error instead of emitting.
        return mManager.createRetrofitService(CommonApi::class.java).getFirendSay(quType, lastId, userId).map { it.result }

    }

    /**
     * Kotlin picks this overload for a non-null Int lastId; a null lastId can only go through the
     * Long? version above.
     */
    fun getFirendSay(quType: String, lastId: Int, userId: String?): Observable<List<FriendSayRvEntity>> {
        // Same call path as the Long? overload, with only the lastId type differing.
        return mManager.createRetrofitService(CommonApi::class.java).getFirendSay(quType, lastId, userId).map { it.result }

    }

    /**
     * 删除草稿
     */
    fun deleteDraft(dynamicId: Long): Observable<String> {
        // The server's result string is emitted as is and is not parsed.
        return mManager.createRetrofitService(CommonApi::class.java).deleteDraft(dynamicId).map { it.result }
    }

    /**
     * 获取用户动态
     */
    fun getUserDynamic(userId: String): Observable<FriendCentreHeadEntity> {
        // Emits one header object rather than a list.
        return mManager.createRetrofitService(CommonApi::class.java).getUserDynamic(userId).map { it.result }
    }

    /**
     * 获取粉丝列表和关注列表
     */
    fun getUserFansFollow(userId: String, foType: String, lastId: Long?): Observable<List<FriendFollowEntity>> {
        // foType is passed through unchanged, so this single call serves both list kinds.
        return mManager.createRetrofitService(CommonApi::class.java).getUserFansFollow(userId, foType, lastId).map { it.result }

    }

    /**
     * 添加关注
     */
    fun addFollow(userId: String): Observable<String> {
        // Unlike deleteFollow, the user id goes into a request bean instead of being passed
        // directly.
        val bean = FriendCommonPushBean(userId)
        return mManager.createRetrofitService(CommonApi::class.java).addFollow(bean).map { it.result }
    }

    /**
     * 删除关注
     */
    fun deleteFollow(userId: String): Observable<String> {
        // The raw userId goes to the service with no bean wrapping.
        return mManager.createRetrofitService(CommonApi::class.java).deleteFollow(userId).map { it.result }
    }


    /**
     * 添加点赞
     */
    fun addLikes(dynamicId: Long): Observable<String> {
        // addLikes and addPraise take the same dynamicId but call different service endpoints.
        return mManager.createRetrofitService(CommonApi::class.java).addLikes(dynamicId).map { it.result }
    }

    /**
     * 添加点赞
     */
    fun addPraise(dynamicId: Long): Observable<String> {
        return mManager.createRetrofitService(CommonApi::class.java).addPraise(dynamicId).map { it.result }
    }

    /**
     * 删除点赞
     */
    fun deleteLikes(dynamicId: Long): Observable<String> {
        // Mirrors addLikes, just as deletePraise mirrors addPraise.
        return mManager.createRetrofitService(CommonApi::class.java).deleteLikes(dynamicId).map { it.result }
    }

    /**
     * 删除赞
     */
    fun deletePraise(dynamicId: Long): Observable<String> {
        return mManager.createRetrofitService(CommonApi::class.java).deletePraise(dynamicId).map { it.result }
    }

    /**
     * 获取 个人中心消息 列表
     */
    fun centreMes(userId: String, lastId: Long?): Observable<List<CentreMessageEntity>> {
        // lastId is forwarded even when null.
        return mManager.createRetrofitService(CommonApi::class.java).centreMes(userId, lastId).map { it.result }

    }

    /**
     * 获取 评论详情
     */
    fun commentDetail(commentId: Long): Observable<DynamicDetailEntity.CommentAllOutVOListBeanX> {
        // Returns the nested comment type from DynamicDetailEntity, not a separate entity.
        return mManager.createRetrofitService(CommonApi::class.java).commentDetail(commentId).map { it.result }
    }


    /**
     * 获取 动态详情
     */
    fun dynamicDetail(dynamicId: Long): Observable<DynamicDetailEntity> {
        // Emits the whole detail entity in one go.
        return mManager.createRetrofitService(CommonApi::class.java).dynamicDetail(dynamicId).map { it.result }
    }

    /**
     * 添加 评论
     */
    fun pubshComment(t: PushCommentBean): Observable<String> {
        // The caller builds the PushCommentBean, and it is sent unchanged.
        return mManager.createRetrofitService(CommonApi::class.java).pubshComment(t).map { it.result }
    }

    /**
     * 获取 我的评论
     */
    fun myComments(lastId: Long?): Observable<List<DynamicCommentEntity>> {
        // The first argument is always the fixed "06", so callers supply only lastId.
        return mManager.createRetrofitService(CommonApi::class.java).myComments("06", lastId).map { it.result }
    }

    /**
     * 我的评论 删除评论
     */
    fun deleteComment(commentId: Long): Observable<String> {
        return mManager.createRetrofitService(CommonApi::class.java).deleteComment(commentId).map { it.result }
    }

    /**
     * 话题选择
     */
    fun getTopic(): Observable<List<TopicChoiceEntity>> {
        // getTopic and queryTopic emit the same entity type, so the choice view can use either
        // one.
        return mManager.createRetrofitService(CommonApi::class.java).getTopic().map { it.result }
    }

    /**
     * 话题页面 话题列表
     */
    fun getTopicList(): Observable<TopicCheckEntity> {
        // Unlike getTopic, this emits one TopicCheckEntity and not a list.
        return mManager.createRetrofitService(CommonApi::class.java).getTopicList().map { it.result }
    }

    /**
     * 搜索 话题
     */
    fun queryTopic(topicName: String): Observable<List<TopicChoiceEntity>> {
        return mManager.createRetrofitService(CommonApi::class.java).queryTopic(topicName).map { it.result }
    }

    /**
     * 精选列表
     */
    fun getChoiceTopic(): Observable<List<FriendSayRvEntity>> {
        // Reuses FriendSayRvEntity, so these items share the feed's type.
        return mManager.createRetrofitService(CommonApi::class.java).getChoiceTopic().map { it.result }
    }

    /**
     * 话题详情 列表
     */
    fun getTopicDetail(type: String, topicId: String): Observable<TopicDetailEntity> {
        // Both type and topicId are strings passed straight through.
        return mManager.createRetrofitService(CommonApi::class.java).getTopicDetail(type, topicId).map { it.result }
    }

    /**
     * 打赏列表
     */
    fun getRewardList(): Observable<List<RewardListEntity>> {
        return mManager.createRetrofitService(CommonApi::class.java).getRewardList().map { it.result }
    }

    /**
     * 打赏
     */
    fun putReward(data: RewardBean): Observable<String> {
        // Sends the caller's RewardBean and emits the server's result string.
        return mManager.createRetrofitService(CommonApi::class.java).putReward(data).map { it.result }
    }

}
