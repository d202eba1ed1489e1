package com.daltator.study.treasure.common.http;

import com.daltator.study.treasure.entity.coach.VideoCallLogReq;
import com.daltator.study.treasure.entity.coupon.MyCouponBean;
import com.daltator.study.treasure.entity.feedback.FeedBackReq;
import com.daltator.study.treasure.entity.growTrail.QuesCountStaBean;
import com.daltator.study.treasure.entity.growTrail.QuesCountStaDetailsBean;
import com.daltator.study.treasure.entity.growTrail.StudyTimeStaBean;
import com.daltator.study.treasure.entity.growTrail.StudyTimeStaDetailsBean;
import com.daltator.study.treasure.entity.home.PopupAdBean;
import com.daltator.study.treasure.entity.mall.MallGoodsBean;
import com.daltator.study.treasure.entity.mall.MallOrderBean;
import com.daltator.study.treasure.entity.message.MessageBean;
import com.daltator.study.treasure.entity.movie.MovieCoverBean;
import com.daltator.study.treasure.entity.movie.MovieDetailsInfo;
import com.daltator.study.treasure.entity.movie.MovieRecordBean;
import com.daltator.study.treasure.entity.notify.ChallengeResultInfo;
import com.daltator.study.treasure.entity.order.BookOrderBean;
import com.daltator.study.treasure.entity.organization.OrganizationBean;
import com.daltator.study.treasure.entity.organization.OrganizationCourseBean;
import com.daltator.study.treasure.entity.padStudy.PadBookChapterBean;
import com.daltator.study.treasure.entity.padStudy.PadChapterPartBean;
import com.daltator.study.treasure.entity.padStudy.PadCourseInfo;
import com.daltator.study.treasure.entity.padStudy.PadPartPeriodBean;
import com.daltator.study.treasure.entity.padStudy.PadSwitchStageBean;
import com.daltator.study.treasure.entity.padWrong.WrongChapterBean;
import com.daltator.study.treasure.entity.padWrong.WrongLessonBean;
import com.daltator.study.treasure.entity.padWrong.WrongSubjectRst;
import com.daltator.study.treasure.entity.paidBook.PaidBookBean;
import com.daltator.study.treasure.entity.personal.UserInfo;
import com.daltator.study.treasure.entity.ranking.QuestionRecordBean;
import com.daltator.study.treasure.entity.ranking.RankingBean;
import com.daltator.study.treasure.entity.signIn.SignInInfoRst;
import com.daltator.study.treasure.entity.signIn.SignInLogBean;
import com.daltator.study.treasure.entity.signIn.SignInRst;
import com.daltator.study.treasure.entity.start.OrganizationLoginReq;
import com.daltator.study.treasure.entity.start.PreLoginReq;
import com.daltator.study.treasure.entity.start.PsdLoginReq;
import com.daltator.study.treasure.entity.start.PsdLoginRst;
import com.daltator.study.treasure.entity.start.ResetPsdReq;
import com.daltator.study.treasure.entity.start.ResetPsdRst;
import com.daltator.study.treasure.entity.start.SmsLoginReq;
import com.daltator.study.treasure.entity.start.SmsLoginRst;
import com.daltator.study.treasure.entity.start.SmsToLoginReq;
import com.daltator.study.treasure.entity.start.SmsToResetPsdReq;
import com.daltator.study.treasure.entity.start.SplashRst;
import com.daltator.study.treasure.entity.study.ChallengeRecommendBean;
import com.daltator.study.treasure.entity.study.CourseBean;
import com.daltator.study.treasure.entity.study.StageBean;
import com.daltator.study.treasure.entity.study.VideoRecommendBean;
import com.daltator.study.treasure.entity.studyCustomize.DayCourseBean;
import com.daltator.study.treasure.entity.studyCustomize.StudyTaskBean;
import com.daltator.study.treasure.entity.subscribe.SubscribeLogBean;
import com.daltator.study.treasure.entity.subscribe.SubscribeReq;
import com.daltator.study.treasure.entity.subscribe.SubscribeTimeBean;
import com.daltator.study.treasure.entity.update.UpdateBean;
import com.daltator.study.treasure.entity.uploadDoodle.StsInfoRst;
import com.daltator.study.treasure.entity.video.VideoRecordReq;
import com.daltator.study.treasure.entity.vip.VipStageBean;
import com.daltator.study.treasure.entity.wrongQuestion.BookChapterBean;
import com.daltator.study.treasure.entity.wrongQuestion.GradeBookBean;
import com.daltator.study.treasure.entity.wrongQuestion.QuestionSourceBean;
import com.daltator.study.treasure.entity.wrongQuestion.SchoolWrongBean;
import com.daltator.study.treasure.entity.wrongQuestion.UploadWrongReq;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit request definitions for the whole application. Each annotation value is Api.BASE_URL
 * plus a relative path, so every value is a full absolute URL. Retrofit sends a full URL as
 * written and ignores the base URL it was built with. To move these calls to another host, change
 * Api.BASE_URL, not the Retrofit builder. The path prefixes v1, v2, v3 and v4 are part of each
 * URL. They are mixed on purpose per endpoint, for example v4/study/books next to v1/book/all.
 * Changing one prefix changes which server route is hit.
 */
public interface ApiService {

    /**
     * 获取开屏广告
     *
     * @param client 客户端
     * @return 结果
     */
    @GET(Api.BASE_URL + "v1/resource/splash-screen")
    Observable<BaseResponse<SplashRst>> getSplashScreen(@Query("client") int client);

    /**
     * 检查更新
     *
     * @param client      客户端
     * @param versionCode 当前版本号
     * @return 结果
     */
    @GET(Api.BASE_URL + "v1/resource/check-update")
    Observable<BaseResponse<UpdateBean>> checkUpdate(@Query("client") int client, @Query("versionCode") int versionCode);

    /**
     * 获取首页弹窗广告
     *
     * @param client 客户端
     * @return 结果
     */
    @GET(Api.BASE_URL + "v1/resource/popup-dialog")
    Observable<BaseResponse<PopupAdBean>> getPopupDialog(@Query("client") int client);

    /**
     * 获取购买过的书籍
     *
     * @return 结果
     */
    @GET(Api.BASE_URL + "v1/order/paid-books")
    Observable<BaseResponse<List<PaidBookBean>>> getPaidBooks();

    /**
     * 获取课程选项
     *
     * @return 结果
     */
    @GET(Api.BASE_URL + "v4/study/books")
    Observable<BaseResponse<List<CourseBean>>> getStudyBooks();

    /**
     * 获取全部书籍
     *
     * @return 结果
     */
    @GET(Api.BASE_URL + "v1/book/all")
    Observable<BaseResponse<List<VipStageBean>>> getAllBooks();

    /**
     * 获取年级对应阶段
     *
     * @return 结果
     */
    @GET(Api.BASE_URL + "v2/base/stage-grade")
    Observable<BaseResponse<List<StageBean>>> getStageGrades();

    /**
     * 设置年级
     *
     * @return 结果
     */
    @POST(Api.BASE_URL + "v2/user/set-grade")
    Observable<BaseResponse<Boolean>> setGrade(@Query("grade") int grade, @Query("termId") int termId);

    /**
     * 切换学习模式
     *
     * @param mode 学习模式
     * @return 结果
     */
    @POST(Api.BASE_URL + "v1/user/switch-study-mode")
    Observable<BaseResponse<Boolean>> switchStudyMode(@Query("mode") int mode);

    /**
     * 获取用户信息
     *
     * @return 结果
     */
    @GET(Api.BASE_URL + "v2/user/info")
    Observable<BaseResponse<UserInfo>> getUserInfo();

    /**
     * 申请预约视频辅导
     *
     * @param subscribeReq 申请信息
     * @return 结果
     */
    @POST(Api.BASE_URL + "v1/video-call/apply")
    Observable<BaseResponse<Boolean>> applyVideoCall(@Body SubscribeReq subscribeReq);

    /**
     * 上传文件
     *
     * @param type 上传类型
     * @param file 文件
     * @return 结果
     */
    @Multipart
    @POST(Api.BASE_URL + "v1/common/upload")
    Observable<BaseResponse<String>> uploadFile(@Query("type") int type, @Part MultipartBody.Part file);

    /**
     * 设置昵称
     *
     * @param nickName 昵称
     * @return 结果
     */
    @POST(Api.BASE_URL + "v1/user/set-nickname")
    Observable<BaseResponse<Boolean>> setNickname(@Query("nickName") String nickName);

    /**
     * 修改用户性别
     *
     * @param gender 性别
     * @return 结果
     */
    @POST(Api.BASE_URL + "v1/user/set-gender")
    Observable<BaseResponse<Boolean>> setGender(@Query("gender") String gender);

    /**
     * 设置签名
     *
     * @param motto 签名
     * @return 结果
     */
    @POST(Api.BASE_URL + "v1/user/set-motto")
    Observable<BaseResponse<Boolean>> setMotto(@Query("motto") String motto);

    /**
     * 设置生日
     *
     * @param birthday 生日
     * @return 结果
     */
    @POST(Api.BASE_URL + "v1/user/set-birthday")
    Observable<BaseResponse<Boolean>> setBirthday(@Query("birthday") String birthday);

    /**
     * 设置头像
     *
     * @param url 头像地址
     * @return 结果
     */
    @POST(Api.BASE_URL + "v1/user/set-headImage")
    Observable<BaseResponse<Boolean>> setHeadImage(@Query("url") String url);

    /**
     * 更新校内错题本
     *
     * @param uploadWrongReq 上传数据
     * @return 结果
     */
    @POST(Api.BASE_URL + "v1/flawsweeper/add-school-question")
    Observable<BaseResponse<Boolean>> addSchoolQuestion(@Body UploadWrongReq uploadWrongReq);

    /**
     * 获取年级对应教材
     *
     * @param grade 年级
     * @return 结果
     */
    @GET(Api.BASE_URL + "v1/base/getGradeBook")
    Observable<BaseResponse<List<GradeBookBean>>> getGradeBooks(@Query("grade") int grade);

    /**
     * 获取校内错题本对应章节
     *
     * @param bookId 教材id
     * @return 结果
     */
    @GET(Api.BASE_URL + "v1/base/getChapters")
    Observable<BaseResponse<List<BookChapterBean>>> getBaseChapters(@Query("id") String bookId);

    /**
     * 获取题目来源
     *
     * @return 结果
     */
    @GET(Api.BASE_URL + "v1/base/getQuestionSource")
    Observable<BaseResponse<List<QuestionSourceBean>>> getQuestionSources(@Query("stageId") int stageId);

    /**
     * 获取校内错题
     *
     * @param bookId            教材id
     * @param questionSourceKey 题目来源key
     * @param chapterId         章节id
     * @param pageIndex         分页序号
     * @param pageSize          分页大小
     * @return 结果
     */
    @GET(Api.BASE_URL + "v1/flawsweeper/school-question-record")
    Observable<BaseResponse<List<SchoolWrongBean>>> getSchoolQuestionRecords(@Query("bookId") String bookId,
                                                                             @Query("questionSourceKey") int questionSourceKey, @Query("chapterId") String chapterId,
                                                                             @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 换取校内错题回顾id
     *
     * @param schoolQuestionId 校内错题id
     * @return 结果
     */
    @GET(Api.BASE_URL + "v1/flawsweeper/school-redo")
    Observable<BaseResponse<String>> getSchoolRedo(@Query("schoolQuestionId") String schoolQuestionId);

    /**
     * 获取练习记录
     *
     * @param studentId 学生id
     * @param pageIndex 分页序号
     * @param pageSize  分页大小
     * @return 结果
     */
    @GET(Api.BASE_URL + "v1/study/question-record")
    Observable<BaseResponse<List<QuestionRecordBean>>> getQuestionRecords(@Query("studentId") String studentId,
                                                                          @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 获取积分
     *
     * @return 结果
     */
    @GET(Api.BASE_URL + "v1/user/coin")
    Observable<BaseResponse<Integer>> getCoinCount();

    /**
     * 获取商品列表
     *
     * @param pageIndex 分页序号
     * @param pageSize  分页大小
     * @return 结果
     */
    @GET(Api.BASE_URL + "v1/product/headdress-list")
    Observable<BaseResponse<List<MallGoodsBean>>> getHeaddressList(@Query("pageIndex") int pageIndex,
                                                                   @Query("pageSize") int pageSize);

    /**
     * 获取电影票数量
     *
     * @return 结果
     */
    @GET(Api.BASE_URL + "v1/cinema/tickets")
    Observable<BaseResponse<Integer>> getTicketCount();

    /**
     * 购买电子商品
     *
     * @param itemId 商品id
     * @return 结果
     */
    @POST(Api.BASE_URL + "v1/order/purcharse-eProduct")
    Observable<BaseResponse<Boolean>> purchaseEProduct(@Query("id") String itemId);

    /**
     * 获取电影列表
     *
     * @param pageIndex 分页序号
     * @param pageSize  分页大小
     * @param client    用户端
     * @return 结果
     */
    @GET(Api.BASE_URL + "v1/cinema/movie-list")
    Observable<BaseResponse<List<MovieCoverBean>>> getMovieList(@Query("pageIndex") int pageIndex,
                                                                @Query("pageSize") int pageSize, @Query("client") int client);

    /**
     * 获取最新的观影记录
     *
     * @param pageIndex 分页序号
     * @param pageSize  分页大小
     * @return 结果
     */
    @GET(Api.BASE_URL + "v1/cinema/movie-record")
    Observable<BaseResponse<List<MovieRecordBean>>> getMovieRecords(@Query("pageIndex") int pageIndex,
                                                                    @Query("pageSize") int pageSize);

    /**
     * 获取电影详情
     *
     * @param movieId 电影id
     * @return 结果
     */
    @GET(Api.BASE_URL + "v1/cinema/movie")
    Observable<BaseResponse<MovieDetailsInfo>> getMovieDetails(@Query("id") String movieId);

    /**
     * 看电影
     *
     * @param movieId 电影id
     * @return 结果
     */
    @POST(Api.BASE_URL + "v1/cinema/watch-movie")
    Observable<BaseResponse<Boolean>> watchMovie(@Query("id") String movieId);

    /**
     * 上报观影
     *
     * @param req 上报信息
     * @return 结果
     */
    @POST(Api.BASE_URL + "v1/behavior/watch-video")
    Observable<BaseResponse<Boolean>> postWatchVideo(@Body VideoRecordReq req);

    /**
     * 提交意见反馈
     *
     * @param req 反馈信息
     * @return 结果
     */
    @POST(Api.BASE_URL + "v1/behavior/feedback")
    Observable<BaseResponse<Boolean>> postFeedback(@Body FeedBackReq req);

    /**
     * 上报点赞
     *
     * @param userId 需要点赞的用户
     * @return 结果
     */
    @POST(Api.BASE_URL + "v1/behavior/thumbs-up")
    Observable<BaseResponse<Boolean>> thumbsUp(@Query("userId") String userId);

    /**
     * 获取用户名
     *
     * @return 结果
     */
    @GET(Api.BASE_URL + "v1/user/name")
    Observable<BaseResponse<String>> getUserName();

    /**
     * 获取签到信息
     *
     * @return 结果
     */
    @GET(Api.BASE_URL + "v1/check-in/info")
    Observable<BaseResponse<SignInInfoRst>> getSignInInfo();

    /**
     * 签到
     *
     * @return 结果
     */
    @POST(Api.BASE_URL + "v1/check-in/check-in")
    Observable<BaseResponse<SignInRst>> signIn();

    /**
     * 获取月度签到记录
     *
     * @param date 日期
     * @return 结果
     */
    @GET(Api.BASE_URL + "v1/check-in/month-record")
    Observable<BaseResponse<List<SignInLogBean>>> getMonthSignInRecord(@Query("date") String date);

    /**
     * 获取课程历史记录
     *
     * @param pageIndex 分页序号
     * @param pageSize  分页大小
     * @return 结果
     */
    @GET(Api.BASE_URL + "v1/video-call/record")
    Observable<BaseResponse<List<SubscribeLogBean>>> getVideoCallRecords(@Query("pageIndex") int pageIndex,
                                                                         @Query("pageSize") int pageSize);

    /**
     * 获取对应日期课程安排
     *
     * @param date 日期
     * @return 结果
     */
    @GET(Api.BASE_URL + "v1/schedule/month-schedule")
    Observable<BaseResponse<List<DayCourseBean>>> getMonthSchedule(@Query("date") String date);

    /**
     * 获取可视频辅导的时间
     *
     * @param startDate 开始日期
     * @return 结果
     */
    @GET(Api.BASE_URL + "v1/video-call/availabe-time")
    Observable<BaseResponse<List<SubscribeTimeBean>>> getAvailableTimes(@Query("dateTime") String startDate);

    /**
     * 上报提出问答
     *
     * @param req 上报信息
     * @return 结果
     */
    @POST(Api.BASE_URL + "v1/video-call/log")
    Observable<BaseResponse<Boolean>> postVideoCallLog(@Body VideoCallLogReq req);

    /**
     * 获取排行榜榜单
     *
     * @param dateType 时间区间类型
     * @param rankType 排行类型
     * @return 结果
     */
    @GET(Api.BASE_URL + "v1/study/rank")
    Observable<BaseResponse<List<RankingBean>>> getRanking(@Query("rankType") int rankType,
                                                           @Query("dateType") int dateType);

    /**
     * 获取书籍订单
     *
     * @param tradeStatus 交易状态
     * @param pageIndex   分页序号
     * @param pageSize    分页大小
     * @return 结果
     */
    @GET(Api.BASE_URL + "v1/order/list")
    Observable<BaseResponse<List<BookOrderBean>>> getBookOrders(@Query("tradeStatus") int tradeStatus,
                                                                @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 获取租户信息
     *
     * @return 结果
     */
    @GET(Api.BASE_URL + "v1/tenant/tenants")
    Observable<BaseResponse<List<OrganizationBean>>> getTenants();

    /**
     * 获取租户课程包
     *
     * @param tenantId 租户id
     * @return 结果
     */
    @GET(Api.BASE_URL + "v1/tenant/tenant-courses")
    Observable<BaseResponse<List<OrganizationCourseBean>>> getTenantCourses(@Query("tenantId") String tenantId);

    /**
     * 获取sts token
     *
     * @return 结果
     */
    @GET(Api.BASE_URL + "v1/common/sts-token")
    Observable<BaseResponse<StsInfoRst>> getStsToken();

    /**
     * 获取学习任务
     *
     * @return 结果
     */
    @GET(Api.BASE_URL + "v1/study/task")
    Observable<BaseResponse<StudyTaskBean>> getStudyTask();

    /**
     * 触发定制任务
     *
     * @param id 任务id
     * @return 结果
     */
    @POST(Api.BASE_URL + "v1/study/start-task")
    Observable<BaseResponse<Boolean>> startTask(@Query("id") String id);

    /**
     * 获取未读记录
     *
     * @return 结果
     */
    @GET(Api.BASE_URL + "v2/message-center/unread-info")
    Observable<BaseResponse<Integer>> getUnreadInfo();

    /**
     * 激活头饰
     *
     * @param headdressId 头饰id
     * @param status      激活或设为默认
     * @return 结果
     */
    @POST(Api.BASE_URL + "v1/order/active-headdress")
    Observable<BaseResponse<Boolean>> activateHeaddress(@Query("orderId") String headdressId, @Query("status") int status);

    /**
     * 获取系统消息列表
     *
     * @param type      消息类型
     * @param pageIndex 分页序号
     * @param pageSize  分页大小
     * @return 结果
     */
    @GET(Api.BASE_URL + "v1/message-center/message-list")
    Observable<BaseResponse<List<MessageBean>>> getMessageList(@Query("type") int type, @Query("pageIndex") int pageIndex,
                                                               @Query("pageSize") int pageSize);

    /**
     * 标记消息已读
     *
     * @param id 消息id
     * @return 结果
     */
    @POST(Api.BASE_URL + "v1/message-center/read")
    Observable<BaseResponse<Boolean>> markMessageRead(@Query("id") String id);

    /**
     * 获取兑换记录/抵用券
     *
     * @param pageIndex 分页序号
     * @param pageSize  分页大小
     * @return 结果
     */
    @GET(Api.BASE_URL + "v1/order/eOrderList")
    Observable<BaseResponse<List<MallOrderBean>>> getEOrderList(@Query("pageIndex") int pageIndex,
                                                                @Query("pageSize") int pageSize);

    /**
     * 获取学习时段统计
     *
     * @return 结果
     */
    @GET(Api.BASE_URL + "v1/study/time-sta")
    Observable<BaseResponse<List<StudyTimeStaBean>>> getTimeStats(@Query("from") String from, @Query("to") String to);

    /**
     * 获取题量统计
     *
     * @return 结果
     */
    @GET(Api.BASE_URL + "v1/study/question-sta")
    Observable<BaseResponse<List<QuesCountStaBean>>> getQuestionStats(@Query("from") String from, @Query("to") String to);

    /**
     * 获取对应日期的学习时段统计
     *
     * @return 结果
     */
    @GET(Api.BASE_URL + "v1/study/time-sta-detail")
    Observable<BaseResponse<StudyTimeStaDetailsBean>> getTimeStatsDetail(@Query("date") String date);

    /**
     * 获取对应日期的题目作答统计
     *
     * @return 结果
     */
    @GET(Api.BASE_URL + "v1/study/question-sta-detail")
    Observable<BaseResponse<QuesCountStaDetailsBean>> getQuestionStaDetail(@Query("date") String date);

    /**
     * 获取用户优惠券列表
     *
     * @param status    优惠券使用状态
     * @param pageIndex 分页序号
     * @param pageSize  分页大小
     * @return 结果
     */
    @GET(Api.BASE_URL + "v1/coupon/user-coupon-list")
    Observable<BaseResponse<List<MyCouponBean>>> getUserCoupons(@Query("status") int status, @Query("pageIndex") int pageIndex,
                                                                @Query("pageSize") int pageSize);

    /**
     * 获取优惠券信息
     *
     * @return 结果
     */
    @GET(Api.BASE_URL + "v1/coupon/statistics")
    Observable<BaseResponse<List<Integer>>> getCouponStatistics();

    /**
     * 获取挑战结果
     *
     * @param taskId 任务id
     * @return 结果
     */
    @GET(Api.BASE_URL + "v2/exam/challenge-result")
    Observable<BaseResponse<ChallengeResultInfo>> getChallengeResult(@Query("studentExamId") String taskId, @Query("mode") int mode);

    /**
     * 获取题目批改任务id
     *
     * @param paramBody 考试数据
     * @return 结果
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(Api.BASE_URL + "v3/exam/submit-exam")
    Observable<BaseResponse<Integer>> submitExam(@Body RequestBody paramBody);

    /**
     * 题目保存
     *
     * @param paramBody 试卷数据
     * @return 结果
     */
    @POST(Api.BASE_URL + "v3/exam/save-exam")
    Observable<BaseResponse<Integer>> saveExam(@Body RequestBody paramBody);

    /***
     * 提交题目回顾数据
     * @param paramBody 回答数据
     * @return 结果
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(Api.BASE_URL + "v2/exam/submit-question")
    Observable<BaseResponse<Boolean>> submitQuestion(@Body RequestBody paramBody);

    /**
     * 获取单题批改结果
     *
     * @param questionId 题目id
     * @return 结果
     */
    @GET(Api.BASE_URL + "v2/exam/wrong-ques-redo")
    Observable<BaseResponse<String>> getWrongQuestionRedo(@Query("studentExamId") String questionId);

    /**
     * 提交自主录入题目批改
     *
     * @param paramBody 试卷数据
     * @return 结果
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(Api.BASE_URL + "v2/exam/submit-generated-exam")
    Observable<BaseResponse<Integer>> submitGeneratedExam(@Body RequestBody paramBody);

    /**
     * 获取题目推荐视频
     *
     * @param lessonId 课id
     * @return 结果
     */
    @GET(Api.BASE_URL + "v2/exam/video-recommend")
    Observable<BaseResponse<VideoRecommendBean>> getVideoRecommend(@Query("lessonId") String lessonId);

    /**
     * 获取练习推荐
     *
     * @param studentExamId 试卷id
     * @return 结果
     */
    @GET(Api.BASE_URL + "v2/exam/recommend")
    Observable<BaseResponse<ChallengeRecommendBean>> getChallengeRecommend(@Query("studentExamId") String studentExamId);

    /**
     * 记录用户行为状态
     *
     * @param page 拉取记录的路由page参数
     * @return 结果
     */
    @GET(Api.BASE_URL + "v1/behavior/status")
    Observable<Object> getBehaviorStatus(@Query("page") String page);

    /**
     * 设置用户行为轨迹
     *
     * @param page 改变的页面路由page参数
     * @return 结果
     */
    @POST(Api.BASE_URL + "v1/behavior/ChangePage")
    Observable<Object> reportPageChange(@Query("page") String page);

    /**
     * 账号模块接口
     */
    /**
     * 密码登录
     *
     * @param loginReq 登录信息
     * @return 登录结果
     */
    @POST(Api.BASE_URL + "v1/account/login")
    Observable<BaseResponse<PsdLoginRst>> passwordLogin(@Body PsdLoginReq loginReq);

    /**
     * 获取刷新的用户token
     *
     * @param necessToken 界面中的token
     * @return 结果
     */
    @GET(Api.BASE_URL + "v1/account/refresh-token")
    Observable<BaseResponse<PsdLoginRst>> refreshToken(@Query("token") String necessToken);

    /**
     * 刷新云信token
     *
     * @return 结果
     */
    @POST(Api.BASE_URL + "v1/user/refresh-nimtoken")
    Observable<BaseResponse<String>> refreshNimToken();

    /**
     * 预登录
     *
     * @param preLoginReq 登录信息
     * @return 登录结果
     */
    @POST(Api.BASE_URL + "v1/account/pre-login")
    Observable<BaseResponse<Integer>> preLogin(@Body PreLoginReq preLoginReq);

    /**
     * 重置密码
     *
     * @param resetReq 登录信息
     * @return 登录结果
     */
    @POST(Api.BASE_URL + "v1/account/reset-password")
    Observable<BaseResponse<ResetPsdRst>> resetPassword(@Body ResetPsdReq resetReq);

    /**
     * 短信验证码登录
     *
     * @param smsLoginReq 登录信息
     * @return 登录结果
     */
    @POST(Api.BASE_URL + "v1/account/login-by-sms")
    Observable<BaseResponse<SmsLoginRst>> smsLogin(@Body SmsLoginReq smsLoginReq);

    /**
     * 短信预登录
     *
     * @param smsLoginReq 登录信息
     * @return 登录结果
     */
    @POST(Api.BASE_URL + "v1/account/pre-login-by-sms")
    Observable<BaseResponse<Boolean>> preSmsLogin(@Body SmsToLoginReq smsLoginReq);

    /**
     * 短信重置密码
     *
     * @param smsResetReq 登录信息
     * @return 登录结果
     */
    @POST(Api.BASE_URL + "v1/account/forget-password")
    Observable<BaseResponse<Boolean>> forgetPassword(@Body SmsToResetPsdReq smsResetReq);


    /**
     * 租户登录
     *
     * @param loginReq 登录信息
     * @return 登录结果
     */
    @POST(Api.BASE_URL + "v1/account/tenant-login")
    Observable<BaseResponse<PsdLoginRst>> tenantLogin(@Body OrganizationLoginReq loginReq);

    /**
     * 获取书籍章节信息
     *
     * @param bookId 书籍id
     * @return 结果
     */
    @GET(Api.BASE_URL + "v1/book/chapters")
    Observable<BaseResponse<List<PadBookChapterBean>>> getBookChapters(@Query("bookId") String bookId);

    /**
     * 获取对应章节的小节信息
     *
     * @param chapterId 章节id
     * @return 结果
     */
    @GET(Api.BASE_URL + "v1/book/chapter-part")
    Observable<BaseResponse<List<PadChapterPartBean>>> getChapterParts(@Query("chapterId") String chapterId);

    /**
     * 获取对应小节的课时信息
     *
     * @param partId 小节id
     * @return 结果
     */
    @GET(Api.BASE_URL + "v1/book/periods")
    Observable<BaseResponse<List<PadPartPeriodBean>>> getPartPeriods(@Query("partId") String partId);

    /**
     * 获取对应课的备课信息
     *
     * @param lessonId 课id
     * @return 结果
     */
    @GET(Api.BASE_URL + "v1/book/lesson")
    Observable<BaseResponse<PadCourseInfo>> getLessonInfo(@Query("lessonId") String lessonId);

    /**
     * 获取切换学段信息
     *
     * @param id 课id
     * @return 结果
     */
    @GET(Api.BASE_URL + "v1/book/book-switch-options")
    Observable<BaseResponse<List<PadSwitchStageBean>>> getSwitchOptions(@Query("id") String id);

    /**
     * 获取错题本对应科目
     *
     * @param gradeId 年级id
     * @param termId  学期id
     * @return 结果
     */
    @GET(Api.BASE_URL + "v1/flawsweeper/subjects")
    Observable<BaseResponse<WrongSubjectRst>> getWrongSubjects(@Query("gradeId") int gradeId, @Query("termId") int termId);

    /**
     * 获取错题本对应章节
     *
     * @param bookId 书籍id
     * @return 结果
     */
    @GET(Api.BASE_URL + "v1/flawsweeper/chapters")
    Observable<BaseResponse<List<WrongChapterBean>>> getWrongChapters(@Query("bookId") String bookId);

    /**
     * 获取错题本对应课
     *
     * @param chapterId 章节id
     * @param from      开始日期
     * @param to        结束日期
     * @param pageIndex 分页序号
     * @param pageSize  分页大小
     * @return 结果
     */
    @GET(Api.BASE_URL + "v1/flawsweeper/lessons")
    Observable<BaseResponse<List<WrongLessonBean>>> getWrongLessons(@Query("chapterId") String chapterId, @Query("from") String from,
                                                                    @Query("to") String to, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 获取换取的回顾id
     *
     * @param lessonId 课id
     * @param date     回顾日期
     * @return 结果
     */
    @GET(Api.BASE_URL + "v1/flawsweeper/redo")
    Observable<BaseResponse<String>> getRedoLesson(@Query("lessonId") String lessonId, @Query("date") String date);

    // ---------- phone screens (home tabs, textbook flow, mall, messages) ----------

    /**
     * 首页科目: the books of a grade, one per subject
     */
    @GET(Api.BASE_URL + "v1/base/home-subjects")
    Observable<BaseResponse<List<com.daltator.study.treasure.entity.home.HomeSubjectBean>>> getHomeSubjects(@Query("gradeId") int gradeId);

    /**
     * 设置年级 (the term stays as it is)
     */
    @POST(Api.BASE_URL + "v1/user/set-grade")
    Observable<BaseResponse<Boolean>> setGradeOnly(@Query("grade") int grade);

    /**
     * 轮播图, 广告, 推荐, 功能菜单 of a page type
     */
    @GET(Api.BASE_URL + "v1/resource/banners")
    Observable<BaseResponse<List<com.daltator.study.treasure.entity.home.BannerBean>>> getBanners(@Query("type") int type);

    @GET(Api.BASE_URL + "v1/resource/advert")
    Observable<BaseResponse<com.daltator.study.treasure.entity.home.AdvertBean>> getAdvert(@Query("type") int type);

    @GET(Api.BASE_URL + "v1/resource/recommendations")
    Observable<BaseResponse<List<com.daltator.study.treasure.entity.home.RecommendationBean>>> getRecommendations(@Query("type") int type);

    @GET(Api.BASE_URL + "v1/resource/functions")
    Observable<BaseResponse<List<com.daltator.study.treasure.entity.function.FunctionBean>>> getFunctions(@Query("type") int type);

    /**
     * 用户状态: experience limit, audit, coins and study time
     */
    @GET(Api.BASE_URL + "v1/user/status")
    Observable<BaseResponse<com.daltator.study.treasure.entity.personal.UserStatus>> getUserStatus();

    /**
     * 申请体验时间
     */
    @POST(Api.BASE_URL + "v1/user/apply-experience")
    Observable<BaseResponse<Boolean>> applyExperience();

    /**
     * 选教材: stages with their subjects, a subject's editions, an edition's books
     */
    @GET(Api.BASE_URL + "v1/base/stage-subjects")
    Observable<BaseResponse<List<com.daltator.study.treasure.entity.study.StageSubjectInfo>>> getStageSubjects();

    @GET(Api.BASE_URL + "v1/base/subject-editions")
    Observable<BaseResponse<List<com.daltator.study.treasure.entity.study.SubjectEditionBean>>> getSubjectEditions(@Query("stageSubjectId") int stageSubjectId);

    @GET(Api.BASE_URL + "v1/base/edition-books")
    Observable<BaseResponse<List<com.daltator.study.treasure.entity.study.EditionBookBean>>> getEditionBooks(@Query("stageSubjectId") int stageSubjectId,
                                                                                                @Query("editionId") int editionId);

    /**
     * 书籍目录: chapters with their parts and periods
     */
    @GET(Api.BASE_URL + "v1/book/content")
    Observable<BaseResponse<com.daltator.study.treasure.entity.study.BookContent>> getBookContent(@Query("bookId") String bookId);

    /**
     * 添加到我的课程
     */
    @POST(Api.BASE_URL + "v1/user/add-book")
    Observable<BaseResponse<Boolean>> addBook(@Query("bookId") String bookId);

    /**
     * 课时的课程列表, 课程的考试记录
     */
    @GET(Api.BASE_URL + "v1/book/period-lessons")
    Observable<BaseResponse<List<com.daltator.study.treasure.entity.study.LessonBean>>> getPeriodLessons(@Query("periodId") String periodId);

    @GET(Api.BASE_URL + "v1/study/exam-records")
    Observable<BaseResponse<List<com.daltator.study.treasure.entity.study.ExamRecordBean>>> getExamRecords(@Query("lessonId") String lessonId);

    /**
     * 全部已读, 各类未读数
     */
    @POST(Api.BASE_URL + "v1/message-center/read-all")
    Observable<BaseResponse<Boolean>> markAllMessagesRead();

    @GET(Api.BASE_URL + "v1/message-center/unread-count")
    Observable<BaseResponse<com.daltator.study.treasure.entity.message.UnReadMessageCountRst>> getUnreadCount();

    /**
     * 头饰详情, 是否已兑换
     */
    @GET(Api.BASE_URL + "v1/product/headdress")
    Observable<BaseResponse<MallGoodsBean>> getHeaddress(@Query("id") String id);

    @GET(Api.BASE_URL + "v1/product/headdress-owned")
    Observable<BaseResponse<Boolean>> isHeaddressOwned(@Query("id") String id);
}
