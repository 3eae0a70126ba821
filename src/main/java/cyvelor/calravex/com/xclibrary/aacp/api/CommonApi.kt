/*
 * Declares, as one Retrofit service interface, the HTTP endpoints the app calls for past and mock
 * papers, collections, orders, VIP, the circle feed, comments and share commissions. Retrofit
 * builds the implementation at runtime. Each method maps its arguments onto the URL path, the
 * query string or a serialized body, and returns an RxJava Observable that sends nothing until it
 * is subscribed, so callers own threading and disposal. Almost every result is wrapped in
 * BaseResponse; only the two getFirendSay feed queries return FriendSayRvEntity directly. The
 * paper endpoints reuse one id across their questions, saveAnswer, submitAnswer and report paths,
 * so the same paperId or simulationId links those calls.
 */
package cyvelor.calravex.com.xclibrary.aacp.api

import io.reactivex.Observable

import java.util.ArrayList

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

import cyvelor.calravex.com.xclibrary.answerRecord.mvp.model.XCAnswerPostBean
import cyvelor.calravex.com.xclibrary.answerRecord.mvp.model.XCAnswerRecordEntity
import cyvelor.calravex.com.xclibrary.collection.mvp.model.SLArticleListEntity
import cyvelor.calravex.com.xclibrary.collection.mvp.model.SLSubjectEntity
import cyvelor.calravex.com.xclibrary.collection.mvp.model.SLSubjectPostBean
import cyvelor.calravex.com.xclibrary.collection.mvp.model.SSCollectListEntity
import cyvelor.calravex.com.xclibrary.collection.mvp.model.XCCollectListEntity
import cyvelor.calravex.com.xclibrary.correct.mvp.model.SLOrderInfoEntity
import cyvelor.calravex.com.xclibrary.course.mvp.model.SLCourseListEntity
import cyvelor.calravex.com.xclibrary.course.mvp.model.XCCourseTitleEntity
import cyvelor.calravex.com.xclibrary.current.mvp.model.CPAreaEntity
import cyvelor.calravex.com.xclibrary.current.mvp.model.CurrentPoliticsPostBean
import cyvelor.calravex.com.xclibrary.current.mvp.model.CurrentPoliticsReportEntity
import cyvelor.calravex.com.xclibrary.current.mvp.model.QuestionsEntity
import cyvelor.calravex.com.xclibrary.current.mvp.model.QuestionsSyncEntity
import cyvelor.calravex.com.xclibrary.eai.mvp.model.EAIBrushBean
import cyvelor.calravex.com.xclibrary.eai.mvp.model.SaveEaiBean
import cyvelor.calravex.com.xclibrary.friend.mvp.model.CentreMessageEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.model.DynamicCommentEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.model.DynamicDetailEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.model.FriendCentreHeadEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.model.FriendCommonPushBean
import cyvelor.calravex.com.xclibrary.friend.mvp.model.FriendFollowEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.model.FriendSayRvEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.model.PushCommentBean
import cyvelor.calravex.com.xclibrary.friend.mvp.model.PutMySayBean
import cyvelor.calravex.com.xclibrary.friend.mvp.model.RewardBean
import cyvelor.calravex.com.xclibrary.friend.mvp.model.RewardListEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.model.SeekExamEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.model.TopicCheckEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.model.TopicChoiceEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.model.TopicDetailEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.model.VCriterionEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.model.VrankEntity
import cyvelor.calravex.com.xclibrary.mine.mvp.model.ApprenticeEntity
import cyvelor.calravex.com.xclibrary.mine.mvp.model.CashPutBean
import cyvelor.calravex.com.xclibrary.mine.mvp.model.CommentsDTOList
import cyvelor.calravex.com.xclibrary.mine.mvp.model.CommissionEntity
import cyvelor.calravex.com.xclibrary.mine.mvp.model.MyCommissionEntity
import cyvelor.calravex.com.xclibrary.mine.mvp.model.ShareMoneyEntity
import cyvelor.calravex.com.xclibrary.mine.mvp.model.ShareMoneyEntity2
import cyvelor.calravex.com.xclibrary.mock.mvp.model.XCMockInfoEntity
import cyvelor.calravex.com.xclibrary.mock.mvp.model.XCMockListEntity
import cyvelor.calravex.com.xclibrary.mock.mvp.model.XCMockReportEntity
import cyvelor.calravex.com.xclibrary.mock.mvp.model.XCMockTimeEntity
import cyvelor.calravex.com.xclibrary.mycourse.mvp.model.MyCourseEntity
import cyvelor.calravex.com.xclibrary.order.mvp.model.SLOrderListEntity
import cyvelor.calravex.com.xclibrary.pintuan.mvp.model.PinTuanEntity
import cyvelor.calravex.com.xclibrary.pintuan.mvp.model.SharePinTuanEntity
import cyvelor.calravex.com.xclibrary.skill.mvp.model.ExamSkillsEntity
import cyvelor.calravex.com.xclibrary.skill.mvp.model.ExamSkillsTitleEntity
import cyvelor.calravex.com.xclibrary.vip.mvp.model.SLMyVipEntity
import cyvelor.calravex.com.xclibrary.vip.mvp.model.SLVipEntity
import cyvelor.calravex.com.xclibrary.zhenti.mvp.model.XCPostZTListBean
import cyvelor.calravex.com.xclibrary.zhenti.mvp.model.XCZTReportEntity
import cyvelor.calravex.com.xclibrary.zhenti.mvp.model.XCZhenTiDetailEntity
import cyvelor.calravex.com.xclibrary.zhenti.mvp.model.XCZhenTiEntity

interface CommonApi {

    /** 获取文章类型标题数据 */
    @GET("/practice/api/sl/knowledge/xc/searchType")
    fun getXCArticleTitle(): Observable<BaseResponse<List<ExamSkillsTitleEntity>>>

    /** 获取文章数据 */
    @GET("/practice/api/sl/knowledge/xc/searchArticle")
    fun getXCArticleList(
        @Query("typeId") typeId: String?,
        @Query("lastId") lastId: String? ): Observable<BaseResponse<List<ExamSkillsEntity>>>

    /** 商务须知 ：历年真题：查看历年真题 */
    @POST("/app/course/getCourseListV2")
    fun getCourseList(@QueryMap params: Map<String, String>): Observable<BaseResponse<List<SLCourseListEntity>>>

    /**商务须知 ：历年真题：标题 */
    @POST("/app/course/getCoursePackageClassifylist")
    fun getCourseTitleList(@QueryMap params: Map<String, String>): Observable<BaseResponse<List<XCCourseTitleEntity>>>

    /** 商务须知 ：历年真题：筛选 */
    @GET("/practice/api/common/{type}")
    fun getAreas(@Path("type") type: String): Observable<BaseResponse<List<String>>>

    /**
     * 商务须知：我的课程
     * 我的课程
     */
    @POST("/app/course/getMyCourseList/")
    fun getMyCourse(@QueryMap params: Map<String, String>): Observable<BaseResponse<List<MyCourseEntity>>>

    /**
      * 获取商务真题套题
      */
    @GET("/practice/api/sl/exam/papers/?type=1")
    fun slZhenTiList(
        @Query("area") area: String, //北京
        @Query("year") year: String, //2019
        @Query("lastId") lastId: Long?
    ): Observable<BaseResponse<List<XCZhenTiEntity>>>

    /**
     * 获取申论套题
     */
    @POST("/practice/api/xc/exam/pastPaper/papers")
    fun zhenTiList(@Body bean: XCPostZTListBean): Observable<BaseResponse<List<XCZhenTiEntity>>>

    /**
     * 申论，行测，模拟套题 答题页面提交答案
     */
    @POST("/practice/api/xc/exam/pastPaper/paper/{paperId}/saveAnswer")
    fun setSave(
        @Path("paperId") paperId: Long,
        @Body data: SaveEaiBean
    ): Observable<BaseResponse<String>>


    /**
     * 申论历年真题 第页
     */
    @GET("/practice/api/xc/exam/pastPaper/paper/{paperId}/questions")
    fun zhentiDetail(@Path("paperId") paperId: Long): Observable<BaseResponse<XCZhenTiDetailEntity>>

    /**
     * 申论，行测 收藏
     */
    @POST("/practice/api/ss/exam/pastPaper/collection/questions/{questionId}")
    fun collectionSZ(@Path("questionId") questionId: Long): Observable<BaseResponse<String>>

    /**
     * Removes the collection mark for a question. It targets the same URL as collectionSZ and
     * differs only in the HTTP verb, so a change to one path has to be made to the other as well.
     */
    @DELETE("/practice/api/ss/exam/pastPaper/collection/questions/{questionId}")
    fun deleteSZ(@Path("questionId") questionId: Long): Observable<BaseResponse<String>>

    /**
     * 申论，行测	 交卷
     *
     * data  你之前的实体
     * paperId 试卷ID
     */
    @PUT("/practice/api/xc/exam/pastPaper/paper/{paperId}/submitAnswer")
    fun putExam(
        @Path("paperId") paperId: Long, @Body data: SaveEaiBean
    ): Observable<BaseResponse<Long>>

    /**
     * 申论，行测 收藏列表
     */
    @GET("/practice/api/xc/exam/collection/list")
    fun getXCCollect(): Observable<BaseResponse<List<XCCollectListEntity>>>

    /**
     * 申论，行测 收藏列表-去刷题
     */
    @GET("/practice/api/xc/exam/collection/question/{typeId}")
    fun goToExam(@Path("typeId") typeId: Long): Observable<BaseResponse<ArrayList<EAIBrushBean.QuestionListBean>>>

    /**
     * 申论历年真题 交卷答案解析
     */
    @GET("/practice/api/xc/exam/pastPaper/paper/{paperId}/report")
    fun getReport(
        @Path("paperId") paperId: Long
    ): Observable<BaseResponse<XCZTReportEntity>>

    /**
     * 申论，行测 我的交卷记录
     */
    @GET("/practice/api/ss/exam/pastPaper/paperjilu")
    fun getAnswerRecord(@Query("lastId") lastId: Long?): Observable<BaseResponse<List<XCAnswerRecordEntity>>>

    /**
     * Overloads the GET getAnswerRecord by parameter type. Passing an XCAnswerPostBean selects
     * this POST to a different endpoint, while a Long? selects the paged GET. Kotlin resolves the
     * call at compile time, and because the bean parameter is non-null, a null literal argument
     * matches only the Long? version.
     */
    @POST("/practice/api/xc/exam/respondence")
    fun getAnswerRecord(@Body bean: XCAnswerPostBean): Observable<BaseResponse<List<XCAnswerRecordEntity>>>

    //sharePage
    @GET("/practice/api/share/sharePage")
    fun getShareMoneyDetail(): Observable<BaseResponse<ShareMoneyEntity>>

    /**
     * 行测新增----------------------------------------------
     */
    /**
     * 获取行测，模拟试卷  时间和报错 (保存时间  和报错)
     */
    @GET("/practice/api/xc/exam/simulation/respondence/{simulationId}")
    fun getMockTime(@Path("simulationId") simulationId: Long): Observable<BaseResponse<XCMockTimeEntity>>


    /**
     * 申论，行测 报错
     */
    @GET("/practice/api/xc/exam/question/{questionId}")
    fun getExamQuestion(@Path("questionId") questionId: Long): Observable<BaseResponse<SeekExamEntity>>

    /**
     * 获取行测，模拟数据
     */
    @GET("/practice/api/xc/exam/simulation/paper/{simulationId}/questions")
    fun getMockExam(@Path("simulationId") simulationId: Long): Observable<BaseResponse<XCZhenTiDetailEntity>>

    /**
     * Fetches mock information for one year, which travels as a String path segment rather than a
     * query parameter. The result is a single XCMockInfoEntity, unlike getMockList, which returns
     * a list.
     */
    @GET("/practice/api/xc/exam/simulation/message/{year}")
    fun getMockInfo(@Path("year") year: String): Observable<BaseResponse<XCMockInfoEntity>>

    /**
     * Takes no paging or filter argument, so every call sends an identical request and the
     * Observable emits one List of XCMockListEntity.
     */
    @GET("/practice/api/xc/exam/simulation/listSimulation")
    fun getMockList(): Observable<BaseResponse<List<XCMockListEntity>>>

    /**
     * 保存模拟卷答案
     */
    @POST("/practice/api/xc/exam/simulation/paper/{simulationId}/saveAnswer")
    fun saveMock(@Path("simulationId") simulationId: Long, @Body data: SaveEaiBean): Observable<BaseResponse<String>>

    /**
     * Submits a mock paper with PUT on the submitAnswer path, mirroring putExam for past papers.
     * saveMock POSTs to the saveAnswer path of the same simulationId, and both calls send the same
     * SaveEaiBean shape. Submitting yields a Long, while saving yields a String.
     */
    @PUT("/practice/api/xc/exam/simulation/paper/{simulationId}/submitAnswer")
    fun submitMock(
        @Path("simulationId") simulationId: Long,
        @Body data: SaveEaiBean
    ): Observable<BaseResponse<Long>>

    /**
     * 获取模拟卷答案解析
     */
    @GET("/practice/api/xc/exam/simulation/paper/{simulationRecordId}/{isShare}/report")
    fun getMockReport(
        @Path("simulationRecordId") simulationRecordId: Long, @Path("isShare") isShare: Int
    ): Observable<BaseResponse<XCMockReportEntity>>

    /**
     * 参与模拟卷
     */
    @GET("/practice/api/xc/exam/simulation/simulation/{simulationId}")
    fun joinMock(@Path("simulationId") simulationId: Long): Observable<BaseResponse<Int>>

    /**
     * 参与拼团
     */
    @GET("/app/course/group/booking/page/{groupBookingId}")
    fun getPinTuan(@Path("groupBookingId") groupBookingId: String): Observable<BaseResponse<PinTuanEntity>>

    /**
     * 分享拼团
     */
    @GET("/app/common/share/groupbooking/{groupBookingId}")
    fun sharePinTuan(@Path("groupBookingId") groupBookingId: String): Observable<BaseResponse<SharePinTuanEntity>>

    /**
     * 我的订单列表
     */
    @POST("/app/v2/money/order/myOrder")
    fun getOrderList(@QueryMap params: Map<String, String>): Observable<BaseResponse<List<SLOrderListEntity>>>

    /**
     * 业务向，法条
     * 获取VIP会员列表
     */
    @GET("/api/v2/money/vipBag/list/01")
    fun getVipList(@Query("vipType") vipType: Int): Observable<BaseResponse<MutableList<SLVipEntity>>>

    @PUT("/circle/api/dynamic/user/status")
    fun getMyVip(): Observable<BaseResponse<SLMyVipEntity>>

    /**
     * 行测，申论，公文申论，我要输出 我的申论真题-我的批改页
     */
    @GET("/practice/api/ss/exam/pastPaper/paper/{recordId}/report")
    fun getSZReport(@Path("recordId") recordId: Long): Observable<BaseResponse<CurrentPoliticsReportEntity>>

    /**
     * 公文收藏列表
     */
    @POST("/practice/api/sl/exam/collection/essayQuestions")
    fun getSLCollection(@Body data: SLSubjectPostBean): Observable<BaseResponse<MutableList<SLSubjectEntity>>>

    /**
     * Deletes a collected essay question under the sl collection path, not the ss pastPaper path
     * used by deleteSZ. The Long questionId is substituted directly into the URL.
     */
    @DELETE("/practice/api/sl/exam/collection/{questionId}")
    fun deleteSubject(@Path("questionId") questionId: Long): Observable<BaseResponse<String>>

    /**
     * 时政  地区
     */
    @GET("/practice/api/ss/exam/pastPaper/ExamArea")
    fun getArea(): Observable<BaseResponse<MutableList<CPAreaEntity>>>

    /**
     * 时政 点击查看试卷列表
     */
    @POST("/practice/api/ss/exam/pastPaper/papers")
    fun getShiZheng(@Body data: CurrentPoliticsPostBean): Observable<BaseResponse<MutableList<XCZhenTiEntity>>>

    /**
     * 申论，公文 时政 点击查看试卷
     */
    @GET("/practice/api/ss/exam/pastPaper/paper/{paperId}/questions")
    fun getShiZhengDetail(@Path("paperId") paperId: Long): Observable<BaseResponse<QuestionsEntity>>

    /**
     * 同步保存 ，申论 时政
     */
    @POST("/practice/api/ss/exam/pastPaper/paper/saveAnswer")
    fun setSaveShiZheng(@Body questionsSyncEntity: QuestionsSyncEntity): Observable<BaseResponse<String>>

    /**
     * 提交申论，行测，时政上的答案
     */
    @PUT("/practice/api/ss/exam/pastPaper/paper/submitAnswer")
    fun submitSaveShiZheng(@Body questionsSyncEntity: QuestionsSyncEntity): Observable<BaseResponse<String>>

    /**
     * 删除文章
     */
    @POST("/app/collection/article/delete")
    fun deleteArticle(@QueryMap params: Map<String, String>): Observable<BaseResponse<String>>

    /**
     * 获取文章的收藏列表
     */
    @POST("/app/collection/article/my/list")
    fun getArticleCollect(@QueryMap params: Map<String, String>): Observable<BaseResponse<MutableList<SLArticleListEntity>>>

    /**
     * Takes no arguments and returns one SSCollectListEntity object rather than a list, unlike
     * getXCCollect, which returns a List of XCCollectListEntity.
     */
    @GET("/practice/api/ss/exam/pastPaper/collection/questions")
    fun getSSCollect(): Observable<BaseResponse<SSCollectListEntity>>

    /**
     * Overloads goToExam. With no argument it GETs the ss collection answers and yields a
     * QuestionsEntity. goToExam(typeId) instead hits the xc collection path and yields an
     * ArrayList of EAIBrushBean.QuestionListBean. The argument count alone decides which endpoint
     * and result type a caller gets.
     */
    @GET("/practice/api/ss/exam/pastPaper/collection/questions/answer")
    fun goToExam(): Observable<BaseResponse<QuestionsEntity>>

    /**
     * 使用优惠券 获取金额
     */
    @POST("/app/v2/money/order/toSubmit")
    fun getOrder(@QueryMap params: Map<String, String>): Observable<BaseResponse<SLOrderInfoEntity>>

    /**
     * ------------------------ 新  的圈子--------------------------------------
     */

    /**
     * 获取广场动态：综合数据和推荐数据
     */
    @GET("/circle/api/dynamic/dynamic")
    fun getFirendSay(
        @Query("quType") quType: String,
        @Query("lastId") lastId: Long?,
        @Query("userId") userId: String?
    ): Observable<FriendSayRvEntity>

    /**
     * Uses the same endpoint, quType and userId as the lastId overload, but pages with a "paging"
     * query parameter instead of "lastId". Kotlin picks this version when the second argument is
     * an Int, including a bare literal such as 1. It picks the Long? version for a Long or a null,
     * so changing either parameter type can reroute existing callers without a compile error. A
     * null userId is omitted from the query in both versions.
     */
    @GET("/circle/api/dynamic/dynamic")
    fun getFirendSay(
        @Query("quType") quType: String, @Query("paging") lastId: Int, @Query("userId") userId: String?
    ): Observable<FriendSayRvEntity>


    /**
     * 消息中心分页
     */
    @GET("/circle/api/dynamic/messages")
    fun centreMes(
        @Query("userId") userId: String, @Query("lastId") lastId: Long?
    ): Observable<BaseResponse<MutableList<CentreMessageEntity>>>

    /**
     * 消息中心删除消息
     */
    @DELETE("/practice/api/comment/comments/{commentId}")
    fun deleteComment(@Path("commentId") commentId: String): Observable<BaseResponse<String>>

    /**
     * 删除评论（旧接口）
     */
    @POST("/app/interact/comment/delete/{commentId}")
    fun deleteCommentOld(@Path("commentId") commentId: String): Observable<BaseResponse<String>>

    /**
     * 获取个人动态
     */
    @GET("/circle/api/dynamic/personal/center")
    fun getUserDynamic(@Query("userId") userId: String): Observable<BaseResponse<FriendCentreHeadEntity>>

    /**
     * 获取粉丝/关注页
     * foType  用户类型（粉丝fans，关注：follow）
     */
    @GET("/circle/api/dynamic/my/follow")
    fun getUserFansFollow(
        @Query("userId") userId: String,
        @Query("foType") foType: String,
        @Query("lastId") lastId: Long?
    ): Observable<BaseResponse<MutableList<FriendFollowEntity>>>

    /**
     * 删除关注
     */
    @DELETE("/circle/api/dynamic/follow/{userId}")
    fun deleteFollow(@Path("userId") userId: String): Observable<BaseResponse<String>>

    /**
     * 动态评论
     */
    @GET("/circle/api/dynamic/comments")
    fun myComments(
        @Query("relationType") relationType: String, @Query("lastId") lastId: Long?
    ): Observable<BaseResponse<MutableList<DynamicCommentEntity>>>

    /**
     * 获取打赏列表
     */
    @GET("/circle/api/dynamic/reward/list")
    fun getRewardList(): Observable<BaseResponse<MutableList<RewardListEntity>>>

    /**
     * 发布动态
     */
    @PUT("/circle/api/dynamic/issue")
    fun putMySay(@Body data: PutMySayBean): Observable<BaseResponse<String>>

    /**
     * Uses the same path and PutMySayBean body as putMySay, but with POST instead of PUT, so the
     * HTTP verb is the only difference between the two requests. saveDraftSay sends the same bean
     * to a separate update/dynamic path.
     */
    @POST("/circle/api/dynamic/issue")
    fun saveMySay(@Body data: PutMySayBean): Observable<BaseResponse<String>>

    /**
     * 修改草稿
     */
    @POST("/circle/api/dynamic/update/dynamic")
    fun saveDraftSay(@Body data: PutMySayBean): Observable<BaseResponse<String>>

    /**
     * 提交评论
     */
    @PUT("/circle/api/dynamic/comment/reply")
    fun pubshComment(@Body t: PushCommentBean): Observable<BaseResponse<String>>

    /**
     * 点赞/取消点赞（需要通过请求判断是上一个动作然后去取消）
     */
    @PUT("/circle/api/dynamic/praise/{dynamicId}")
    fun addLikes(@Path("dynamicId") dynamicId: Long): Observable<BaseResponse<String>>

    /**
     * Removes a like from a dynamic with DELETE on the path that addLikes uses with PUT. addPraise
     * and deletePraise do the same for comments, using POST and DELETE under
     * comments/{commentId}/praise.
     */
    @DELETE("/circle/api/dynamic/praise/{dynamicId}")
    fun deleteLikes(@Path("dynamicId") dynamicId: Long): Observable<BaseResponse<String>>

    /**
     * 打赏
     */
    @PUT("/circle/api/dynamic/user/reward")
    fun putReward(@Body data: RewardBean): Observable<BaseResponse<String>>


    /**
     * 点赞
     */
    @POST("/circle/api/dynamic/comments/{commentId}/praise")
    fun addPraise(@Path("commentId")  commentId:Long): Observable<BaseResponse<String>>

    /**
     * 取消点赞
     */
    @DELETE("/circle/api/dynamic/comments/{commentId}/praise")
    fun deletePraise(@Path("commentId")  commentId:Long): Observable<BaseResponse<String>>

    /**
     * 达人排行
     */
    @GET("/circle/api/dynamic/celebrity/rank/{type}")
    fun getVrank(@Path("type") type: String): Observable<BaseResponse<VrankEntity>>

    /**
     * Reads the user's celebrity data with GET and parses it as VCriterionEntity. tjrz sends a PUT
     * to the same path, so the two calls differ only by verb.
     */
    @GET("/circle/api/dynamic/user/celebrity")
    fun getCriterion(): Observable<BaseResponse<VCriterionEntity>>

    @PUT("/circle/api/dynamic/user/celebrity")
    fun tjrz(): Observable<BaseResponse<Int>>


    /**
     * 动态关注
     */
    @PUT("/circle/api/dynamic/follow")
    fun addFollow(@Body bean: FriendCommonPushBean): Observable<BaseResponse<String>>

    /**
     * 话题详情
     *
     * @topicId   话题ID
     * @type   类型  HOT:热门   NEWEST:最新
     */
    @GET("/circle/api/dynamic/topic/dynamic/details/{type}/{topicId}")
    fun getTopicDetail(
        @Path("type") type: String, @Path("topicId") topicId: String
    ): Observable<BaseResponse<TopicDetailEntity>>

    /**
     * 精选话题
     */
    @GET("/circle/api/dynamic/topic/dynamic")
    fun getChoiceTopic(): Observable<BaseResponse<List<FriendSayRvEntity>>>

    /**
     * 根据名称查询话题
     */
    @GET("/circle/api/dynamic/dim/topic")
    fun queryTopic(@Query("topicName") topicName: String): Observable<BaseResponse<MutableList<TopicChoiceEntity>>>

    /**
     * 获取热门话题，新增
     */

    @GET("/circle/api/dynamic/topic")
    fun getTopic(): Observable<BaseResponse<MutableList<TopicChoiceEntity>>>

    /**
     * 话题列表
     */
    @GET("/circle/api/dynamic/all/topic")
    fun getTopicList(): Observable<BaseResponse<TopicCheckEntity>>

    /**
     * 获取举报选项
     */
    @GET("/circle/api/dynamic/report/type")
    fun getreportType(): Observable<BaseResponse<String>>


    /**
     * 动态详情
     */
    @GET("/circle/api/dynamic/dynamic/details/{dynamicId}")
    fun dynamicDetail(@Path("dynamicId") dynamicId: Long): Observable<BaseResponse<DynamicDetailEntity>>

    /**
     * 评论的评论
     */
    @GET("/circle/api/dynamic/comment/{commentId}")
    fun commentDetail(@Path("commentId") commentId: Long): Observable<BaseResponse<DynamicDetailEntity.CommentAllOutVOListBeanX>>


    /**
     * 删除评价
     */
    @DELETE("/circle/api/dynamic/comments/{commentId}")
    fun deleteComment(@Path("commentId")  commentId:Long): Observable<BaseResponse<String>>


    /**
     * 申请提现
     */
    @PUT("/practice/api/share/apply/withdraw")
    fun getCash(@Body data: CashPutBean): Observable<BaseResponse<String>>


    /**
     * 删除草稿
     */
    @DELETE("/circle/api/dynamic/issue/{dynamicId}")
    fun deleteDraft(@Path("dynamicId") dynamicId: Long): Observable<BaseResponse<String>>


    /**
     * 收徒页面
     */
    @GET("/practice/api/share/apprentice/page")
    fun getApprentice(): Observable<BaseResponse<ApprenticeEntity>>

    /**
     * 填写邀请码
     */
    @POST("/practice/api/share/input/code/{code}")
    fun myApprentice(@Path("code") code:String): Observable<BaseResponse<String>>

    /**
     * 我的提现记录
     */
    @GET("/practice/api/share/commission/withdraw/page")
    fun myWithdrawalsRecord(@Query("page") page:Int): Observable<BaseResponse<List<MyCommissionEntity>>>

    /**
     * 我的佣金记录
     */
    @GET("/practice/api/share/commission/record/page")
    fun myCommissionRecord(@Query("page") page:Int): Observable<BaseResponse<List<MyCommissionEntity>>>

    /**
     * 分享卡片信息
     */
    @GET("/practice/share/commission/{code}")
    fun shareMoney(@Path("code") code:String): Observable<BaseResponse<ShareMoneyEntity2>>

    /**
     * 我的佣金
     */
    @GET("/practice/api/share/commission/page")
    fun getMyCommission(): Observable<BaseResponse<CommissionEntity>>

    /**
     * 是否参与新客礼包
     */
    @GET("/practice/api/common/gift/isParticipationGift")
    fun getXinKeGift(): Observable<BaseResponse<Boolean>>

    /**
     * 我的评论
     */
    @GET("/practice/api/comment/myComments")
    fun getCommentList(@Query("lastId")  lastId:String): Observable<BaseResponse<List<CommentsDTOList>>>

}
