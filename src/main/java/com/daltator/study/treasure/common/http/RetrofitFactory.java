/*
 * Builds one shared Retrofit client for the backend and wraps each ApiService call in a method
 * that picks threads and subscribes the caller's observer. getInstance lazily creates the single
 * instance, whose constructor sets up OkHttp with authorization, token-refresh and debug-gated
 * logging interceptors, 10-second timeouts, Gson parsing and RxJava 2 call adaptation. Most
 * wrappers compose applySchedulers, so the request runs on the io scheduler and the observer is
 * called on the Android main thread, and many then compose view.bindToLife() from the given
 * IMvpView before subscribing. A few run on trampoline or io instead, and two fire-and-forget
 * reports subscribe an observer that ignores every signal.
 */
package com.daltator.study.treasure.common.http;

import com.daltator.study.treasure.common.http.interceptor.AddAuthorizationInterceptor;
import com.daltator.study.treasure.common.http.interceptor.RefreshTokenInterceptor;
import com.daltator.study.treasure.common.mvp.IMvpView;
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
import com.daltator.study.treasure.utils.AppConfig;
import com.daltator.study.treasure.utils.StringUtil;

import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Apart from the lazily set singleton, the only state is the final ApiService proxy, so wrappers
 * share nothing between calls except that proxy and its OkHttp client.
 */
public class RetrofitFactory {
    /**
     * Built once in the private constructor and never reassigned, so every wrapper and
     * getApiService use the same proxy, interceptors and timeouts.
     */
    private final ApiService apiService;

    /**
     * Null until the first getInstance call and assigned at most once under the class lock; the
     * fast path reads it without locking.
     */
    private static RetrofitFactory instance;

    /**
     * Hands out the raw proxy for chains not wrapped here; such chains get no scheduler switching
     * and no lifecycle binding unless the caller adds them.
     */
    public ApiService getApiService() {
        return apiService;
    }

    /**
     * Returns a raw ObservableTransformer, so compose accepts it on any Observable through an
     * unchecked conversion. Subscription and disposal happen on the io pool, and onNext, onError
     * and onComplete are posted to the Android main thread, so observers may touch views. Every
     * chain here composes it before view.bindToLife(), so the lifecycle transformer receives items
     * already on the main thread.
     */
    public ObservableTransformer applySchedulers() {
        return observable -> observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Private, so instances come only from getInstance. Builds the logger, then the client, then
     * the Retrofit proxy. Interceptors run in the order they are added: the authorization and
     * token-refresh interceptors handle the request first, so the logger prints it as those two
     * pass it on, and responses pass through the logger before reaching them. Connect, read and
     * write timeouts are each 10000 ms, i.e. 10 seconds.
     */
    private RetrofitFactory() {
        // The Logger filters output, not the interceptor: the level stays BODY in every build, so
        // request and response bodies are still read for logging, and the debug check only decides
        // whether each line gets printed.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // AppConfig.isDebug() is evaluated for every logged line, and lines pass through
                // StringUtil.formatMessage with false before reaching the library's default
                // logger.
                if (AppConfig.isDebug()) {
                    HttpLoggingInterceptor.Logger.DEFAULT.log(StringUtil.formatMessage(message, false));
                }
            }
        });
        // 日志打印等级
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // 超时时间
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .writeTimeout(10000L, TimeUnit.MILLISECONDS)
                .addInterceptor(new AddAuthorizationInterceptor())
                .addInterceptor(new RefreshTokenInterceptor())
                .addInterceptor(loggingInterceptor)
                .build();

        // Gson converts JSON bodies into the declared types and RxJava2CallAdapterFactory lets
        // ApiService methods return Observables, which every wrapper below composes. Relative
        // paths in ApiService resolve against the base URL, which ends in a slash as Retrofit's
        // builder requires.
        apiService = new Retrofit.Builder()
                .baseUrl("https://api.study-app.example/api/v1/base/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build().create(ApiService.class);
    }

    /**
     * Lazy double-checked singleton: the first call builds the client while holding the class
     * lock, the inner null check stops a thread that waited on the lock from building a second
     * one, and later calls return without locking.
     */
    public static RetrofitFactory getInstance() {
        if (instance == null) {
            synchronized (RetrofitFactory.class) {
                if (instance == null) {
                    instance = new RetrofitFactory();
                }
            }
        }
        return instance;
    }

    /**
     * The name says password login, but the call is refreshToken(appKey). It subscribes,
     * unsubscribes and observes on Schedulers.trampoline(), so the call runs and the observer is
     * called on the calling thread before this method returns. It is also not tied to any view
     * lifecycle.
     */
    public void loginByPassword(String appKey, Observer<BaseResponse<PsdLoginRst>> observer) {
        // The observer gets the raw BaseResponse wrapper rather than a BaseObserver, so unwrapping
        // the result is left to it.
        apiService.refreshToken(appKey)
                .subscribeOn(Schedulers.trampoline())
                .unsubscribeOn(Schedulers.trampoline())
                .observeOn(Schedulers.trampoline())
                .subscribe(observer);
    }

    /**
     * Posts a caller-built RequestBody to saveExam and delivers an Integer on the main thread.
     * view must be non-null here and in every wrapper that calls view.bindToLife(), since the call
     * happens while the chain is built.
     */
    public void uploadBody(RequestBody body, BaseObserver<Integer> observer, IMvpView view) {
        apiService.saveExam(body).compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * Goes to submitQuestion and yields a Boolean; the body's content and media type are fixed by
     * the caller.
     */
    public void submitData(RequestBody body, BaseObserver<Boolean> observer, IMvpView view) {
        apiService.submitQuestion(body)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * Same shape as uploadBody and commitData but targets submitGeneratedExam; the three names map
     * to three different endpoints.
     */
    public void saveData(RequestBody body, BaseObserver<Integer> observer, IMvpView view) {
        apiService.submitGeneratedExam(body)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * Targets submitExam; the Integer result arrives on the main thread and is bound to the view.
     */
    public void commitData(RequestBody body, BaseObserver<Integer> observer, IMvpView view) {
        apiService.submitExam(body)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * The STS result is delivered on the calling thread (Schedulers.trampoline()) before this
     * method returns, not on the main thread, so the observer must not touch views directly.
     */
    public void loadStsInfo(BaseObserver<StsInfoRst> observer) {
        // Because trampoline runs the request on the calling thread, calling this from the Android
        // main thread does network I/O there; call it from a background thread.
        apiService.getStsToken()
                .subscribeOn(Schedulers.trampoline())
                .unsubscribeOn(Schedulers.trampoline())
                .observeOn(Schedulers.trampoline())
                .subscribe(observer);
    }

    /**
     * grade and platform go to checkUpdate unchanged; the UpdateBean reaches the observer on the
     * main thread.
     */
    public void checkUpdate(int grade, int platform, BaseObserver<UpdateBean> observer, IMvpView view) {
        apiService.checkUpdate(grade, platform)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * The two date strings are forwarded as given, so their format is whatever getQuestionStats
     * expects.
     */
    public void loadQuesCounts(String startDate, String endDate, BaseObserver<List<QuesCountStaBean>> observer, IMvpView view) {
        apiService.getQuestionStats(startDate, endDate)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * Like loadChallengeRecommend, the observer sees the raw BaseResponse rather than going
     * through BaseObserver, but this one is bound to the view.
     */
    public void loadVideoRecommend(String videoId, Observer<BaseResponse<VideoRecommendBean>> observer, IMvpView view) {
        apiService.getVideoRecommend(videoId)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * The caller's page is followed by a fixed trailing argument of 10 on every call.
     */
    public void loadWrongLessons(String grade, String subRes, String subData, int page, BaseObserver<List<WrongLessonBean>> observer, IMvpView view) {
        apiService.getWrongLessons(grade, subRes, subData, page, 10)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * view is not used: the chain is not composed with view.bindToLife(), so a null view is
     * accepted and the count is delivered regardless of the view.
     */
    public void loadCounter(BaseObserver<Integer> observer, IMvpView view) {
        apiService.getTicketCount()
                .compose(applySchedulers())
                .subscribe(observer);
    }

    /**
     * page is passed with the fixed values 9 and 22; view is unused and there is no lifecycle
     * binding.
     */
    public void loadMovieCovers(int page, BaseObserver<List<MovieCoverBean>> observer, IMvpView view) {
        apiService.getMovieList(page, 9, 22)
                .compose(applySchedulers())
                .subscribe(observer);
    }

    /**
     * Unlike most paged loaders here, both page and size come from the caller.
     */
    public void loadRankings(int page, int size, BaseObserver<List<RankingBean>> observer, IMvpView view) {
        apiService.getRanking(page, size)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * Takes no view at all, so the request is never tied to a lifecycle; the result still arrives
     * on the main thread.
     */
    public void loadChallengeRecommend(String pkId, Observer<BaseResponse<ChallengeRecommendBean>> observer) {
        apiService.getChallengeRecommend(pkId)
                .compose(applySchedulers())
                .subscribe(observer);
    }

    /**
     * The caller's page and pageSize are followed by a fixed 5.
     */
    public void loadBookOrders(int page, int pageSize, BaseObserver<List<BookOrderBean>> observer, IMvpView view) {
        apiService.getBookOrders(page, pageSize, 5)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * Calls getUnreadInfo and yields a bare Integer; getUnReadMessageCount further down calls
     * getUnreadCount and yields a typed result instead.
     */
    public void loadCount(BaseObserver<Integer> observer, IMvpView view) {
        apiService.getUnreadInfo()
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * Calls getHeaddressList with a fixed 10 after the page; view is unused and the chain has no
     * lifecycle binding.
     */
    public void loadMallGoods(int page, BaseObserver<List<MallGoodsBean>> observer, IMvpView view) {
        apiService.getHeaddressList(page, 10)
                .compose(applySchedulers())
                .subscribe(observer);
    }

    /**
     * Fixed trailing argument 8 after page and pageSize.
     */
    public void loadCoupons(int page, int pageSize, BaseObserver<List<MyCouponBean>> observer, IMvpView view) {
        apiService.getUserCoupons(page, pageSize, 8)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * Calls getEOrderList with a fixed 10; no lifecycle binding, so view may be null.
     */
    public void loadMallOrders(int page, BaseObserver<List<MallOrderBean>> observer, IMvpView view) {
        apiService.getEOrderList(page, 10)
                .compose(applySchedulers())
                .subscribe(observer);
    }

    /**
     * Calls getCouponStatistics, whose result is a List of Integer.
     */
    public void loadIntegerIds(BaseObserver<List<Integer>> observer, IMvpView view) {
        apiService.getCouponStatistics()
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * Calls getCoinCount; view is unused and the result is not bound to a lifecycle.
     */
    public void loadTotalCount(BaseObserver<Integer> observer, IMvpView view) {
        apiService.getCoinCount()
                .compose(applySchedulers())
                .subscribe(observer);
    }

    /**
     * Fetches the sign-in summary; loadSignIn below performs the sign-in itself.
     */
    public void loadSignInInfo(BaseObserver<SignInInfoRst> observer, IMvpView view) {
        apiService.getSignInInfo()
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * time is passed as given to getMonthSignInRecord.
     */
    public void loadSignInLogs(String time, BaseObserver<List<SignInLogBean>> observer, IMvpView view) {
        apiService.getMonthSignInRecord(time)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * Calls the signIn endpoint; the wrapper named signIn further down calls applyExperience
     * instead.
     */
    public void loadSignIn(BaseObserver<SignInRst> observer, IMvpView view) {
        apiService.signIn()
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * type and page are followed by a fixed 10.
     */
    public void loadQuestionRecords(String type, int page, BaseObserver<List<QuestionRecordBean>> observer, IMvpView view) {
        apiService.getQuestionRecords(type, page, 10)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * pageType is forwarded unchanged to getQuestionSources.
     */
    public void loadQuestionSources(int pageType, BaseObserver<List<QuestionSourceBean>> observer, IMvpView view) {
        apiService.getQuestionSources(pageType)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * offset and type are followed by a fixed 8; no lifecycle binding, so view may be null.
     */
    public void loadMessages(int offset, int type, BaseObserver<List<MessageBean>> observer, IMvpView view) {
        apiService.getMessageList(offset, type, 8)
                .compose(applySchedulers())
                .subscribe(observer);
    }

    /**
     * The UserInfo arrives on the main thread and is bound to the view.
     */
    public void loadUserInfo(BaseObserver<UserInfo> observer, IMvpView view) {
        apiService.getUserInfo()
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * Calls getStageGrades without lifecycle binding; view is unused.
     */
    public void loadStages(BaseObserver<List<StageBean>> observer, IMvpView view) {
        apiService.getStageGrades()
                .compose(applySchedulers())
                .subscribe(observer);
    }

    /**
     * Calls getStudyBooks and yields a list of CourseBean.
     */
    public void loadCourses(BaseObserver<List<CourseBean>> observer, IMvpView view) {
        apiService.getStudyBooks()
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * Calls getBaseChapters; loadPadBookChapters calls the separate getBookChapters endpoint.
     */
    public void loadBookChapters(String id, BaseObserver<List<BookChapterBean>> observer, IMvpView view) {
        apiService.getBaseChapters(id)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * id and grade are forwarded in that order to getWrongSubjects.
     */
    public void loadWrongSubject(int id, int grade, BaseObserver<WrongSubjectRst> observer, IMvpView view) {
        apiService.getWrongSubjects(id, grade)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * gradeType goes straight to getGradeBooks.
     */
    public void loadGradeBooks(int gradeType, BaseObserver<List<GradeBookBean>> observer, IMvpView view) {
        apiService.getGradeBooks(gradeType)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * The four filters are followed by a fixed 5.
     */
    public void loadSchoolWrongs(String startDate, int subjId, String subClass, int page, BaseObserver<List<SchoolWrongBean>> observer, IMvpView view) {
        apiService.getSchoolQuestionRecords(startDate, subjId, subClass, page, 5)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * Calls getSchoolRedo and yields a String; fetchText does the same for getWrongQuestionRedo
     * but without lifecycle binding.
     */
    public void loadContent(String id, BaseObserver<String> observer, IMvpView view) {
        apiService.getSchoolRedo(id)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * No arguments besides the observer and view; result is a list of PaidBookBean.
     */
    public void loadPaidBooks(BaseObserver<List<PaidBookBean>> observer, IMvpView view) {
        apiService.getPaidBooks()
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * month is passed as given to getMonthSchedule.
     */
    public void loadDayCourses(String month, BaseObserver<List<DayCourseBean>> observer, IMvpView view) {
        apiService.getMonthSchedule(month)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * Calls getStudyTask and yields one StudyTaskBean.
     */
    public void loadStudyTask(BaseObserver<StudyTaskBean> observer, IMvpView view) {
        apiService.getStudyTask()
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * pkId and time are forwarded to getChallengeResult in that order.
     */
    public void loadChallengeResult(String pkId, int time, BaseObserver<ChallengeResultInfo> observer, IMvpView view) {
        apiService.getChallengeResult(pkId, time)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * Calls getAllBooks; view is unused and the chain has no lifecycle binding.
     */
    public void loadVipStages(BaseObserver<List<VipStageBean>> observer, IMvpView view) {
        apiService.getAllBooks()
                .compose(applySchedulers())
                .subscribe(observer);
    }

    /**
     * Both dates are forwarded as given to getTimeStats.
     */
    public void loadStudyTimes(String beginDate, String endDate, BaseObserver<List<StudyTimeStaBean>> observer, IMvpView view) {
        apiService.getTimeStats(beginDate, endDate)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * grade is forwarded to getQuestionStaDetail.
     */
    public void loadQuesCountDetails(String grade, BaseObserver<QuesCountStaDetailsBean> observer, IMvpView view) {
        apiService.getQuestionStaDetail(grade)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * grade is forwarded to getTimeStatsDetail.
     */
    public void loadStudyTimeDetails(String grade, BaseObserver<StudyTimeStaDetailsBean> observer, IMvpView view) {
        apiService.getTimeStatsDetail(grade)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * Calls getVideoCallRecords with a fixed 10 after the page.
     */
    public void loadSubscribeLogs(int page, BaseObserver<List<SubscribeLogBean>> observer, IMvpView view) {
        apiService.getVideoCallRecords(page, 10)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * Calls getTenants and yields a list of OrganizationBean.
     */
    public void loadOrganizations(BaseObserver<List<OrganizationBean>> observer, IMvpView view) {
        apiService.getTenants()
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * organId is forwarded to getTenantCourses.
     */
    public void loadOrganizationCourses(String organId, BaseObserver<List<OrganizationCourseBean>> observer, IMvpView view) {
        apiService.getTenantCourses(organId)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * pageType is forwarded to getPopupDialog; the result is a single PopupAdBean.
     */
    public void loadPopupAd(int pageType, BaseObserver<PopupAdBean> observer, IMvpView view) {
        apiService.getPopupDialog(pageType)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * headaddressId goes to getMovieDetails; view is unused and there is no lifecycle binding.
     */
    public void loadMovieDetails(String headaddressId, BaseObserver<MovieDetailsInfo> observer, IMvpView view) {
        apiService.getMovieDetails(headaddressId)
                .compose(applySchedulers())
                .subscribe(observer);
    }

    /**
     * offset is followed by a fixed 10; no lifecycle binding.
     */
    public void loadMovieRecords(int offset, BaseObserver<List<MovieRecordBean>> observer, IMvpView view) {
        apiService.getMovieRecords(offset, 10)
                .compose(applySchedulers())
                .subscribe(observer);
    }

    /**
     * Calls getUserName and yields a String on the main thread.
     */
    public void loadNoticeText(BaseObserver<String> observer, IMvpView view) {
        apiService.getUserName()
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    // 结果在后台线程回调
    public void loadTextInBackground(BaseObserver<String> observer, IMvpView view) {
        // Calls the same refreshNimToken endpoint as loadNimToken; bindToLife is still composed,
        // after the switch to io, and view must be non-null.
        apiService.refreshNimToken()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * date is forwarded to getAvailableTimes.
     */
    public void loadSubscribeTimes(String date, BaseObserver<List<SubscribeTimeBean>> observer, IMvpView view) {
        apiService.getAvailableTimes(date)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * grade is forwarded to getSwitchOptions.
     */
    public void loadPadSwitchStages(String grade, BaseObserver<List<PadSwitchStageBean>> observer, IMvpView view) {
        apiService.getSwitchOptions(grade)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * book is forwarded to getChapterParts.
     */
    public void loadPadChapterParts(String book, BaseObserver<List<PadChapterPartBean>> observer, IMvpView view) {
        apiService.getChapterParts(book)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * id is forwarded to getLessonInfo; the result is a single PadCourseInfo.
     */
    public void loadPadCourseInfo(String id, BaseObserver<PadCourseInfo> observer, IMvpView view) {
        apiService.getLessonInfo(id)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * id is forwarded to getPartPeriods.
     */
    public void loadPadPartPeriods(String id, BaseObserver<List<PadPartPeriodBean>> observer, IMvpView view) {
        apiService.getPartPeriods(id)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * Calls getBookChapters, separate from getBaseChapters used by loadBookChapters.
     */
    public void loadPadBookChapters(String id, BaseObserver<List<PadBookChapterBean>> observer, IMvpView view) {
        apiService.getBookChapters(id)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * book is forwarded to getWrongChapters.
     */
    public void loadWrongChapters(String book, BaseObserver<List<WrongChapterBean>> observer, IMvpView view) {
        apiService.getWrongChapters(book)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * Sends the PreLoginReq body and yields an Integer.
     */
    public void preLogin(PreLoginReq preLoginReq, BaseObserver<Integer> observer, IMvpView view) {
        apiService.preLogin(preLoginReq)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * Calls preSmsLogin; the code-based login with the SMS code is smsLoginWithCode, which calls
     * smsLogin.
     */
    public void smsLogin(SmsToLoginReq smsToLoginReq, BaseObserver<Boolean> observer, IMvpView view) {
        apiService.preSmsLogin(smsToLoginReq)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * Yields PsdLoginRst on the main thread; loginByPassword above uses refreshToken on the
     * calling thread instead.
     */
    public void passwordLogin(PsdLoginReq loginReq, BaseObserver<PsdLoginRst> observer, IMvpView view) {
        apiService.passwordLogin(loginReq)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * Calls smsLogin and yields SmsLoginRst.
     */
    public void smsLoginWithCode(SmsLoginReq smsLoginReq, BaseObserver<SmsLoginRst> observer, IMvpView view) {
        apiService.smsLogin(smsLoginReq)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * Calls tenantLogin; its result type is the same PsdLoginRst as passwordLogin.
     */
    public void organizationLogin(OrganizationLoginReq organizationLoginReq, BaseObserver<PsdLoginRst> observer, IMvpView view) {
        apiService.tenantLogin(organizationLoginReq)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * Calls forgetPassword and yields a Boolean.
     */
    public void smsResetPassword(SmsToResetPsdReq smsToResetPsdReq, BaseObserver<Boolean> observer, IMvpView view) {
        apiService.forgetPassword(smsToResetPsdReq)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * Calls resetPassword and yields ResetPsdRst.
     */
    public void resetPassword(ResetPsdReq resetPsdReq, BaseObserver<ResetPsdRst> observer, IMvpView view) {
        apiService.resetPassword(resetPsdReq)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * platform is forwarded to getSplashScreen.
     */
    public void loadSplash(int platform, BaseObserver<SplashRst> observer, IMvpView view) {
        apiService.getSplashScreen(platform)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * Calls setGrade with grade and platform; view is unused and there is no lifecycle binding.
     * submitCourse calls setGradeOnly with just a grade id.
     */
    public void queryFlag(int grade, int platform, BaseObserver<Boolean> observer, IMvpView view) {
        apiService.setGrade(grade, platform)
                .compose(applySchedulers())
                .subscribe(observer);
    }

    /**
     * Forwards its string to setMotto; view is unused and the chain is not lifecycle-bound.
     */
    public void verifyAccount(String password, BaseObserver<Boolean> observer, IMvpView view) {
        apiService.setMotto(password)
                .compose(applySchedulers())
                .subscribe(observer);
    }

    /**
     * Forwards its string to setNickname; no lifecycle binding.
     */
    public void confirmFlag(String passwordAngain, BaseObserver<Boolean> observer, IMvpView view) {
        apiService.setNickname(passwordAngain)
                .compose(applySchedulers())
                .subscribe(observer);
    }

    /**
     * Forwards both arguments, the string then sex, to activateHeaddress; no lifecycle binding.
     */
    public void updateStatus(String password, int sex, BaseObserver<Boolean> observer, IMvpView view) {
        apiService.activateHeaddress(password, sex)
                .compose(applySchedulers())
                .subscribe(observer);
    }

    /**
     * Forwards headImage to setHeadImage; no lifecycle binding.
     */
    public void requestFlag(String headImage, BaseObserver<Boolean> observer, IMvpView view) {
        apiService.setHeadImage(headImage)
                .compose(applySchedulers())
                .subscribe(observer);
    }

    /**
     * Forwards gender to setGender; no lifecycle binding.
     */
    public void checkStatus(String gender, BaseObserver<Boolean> observer, IMvpView view) {
        apiService.setGender(gender)
                .compose(applySchedulers())
                .subscribe(observer);
    }

    /**
     * Forwards time to setBirthday; no lifecycle binding.
     */
    public void submitFlag(String time, BaseObserver<Boolean> observer, IMvpView view) {
        apiService.setBirthday(time)
                .compose(applySchedulers())
                .subscribe(observer);
    }

    /**
     * Forwards uuid to watchMovie; no lifecycle binding.
     */
    public void verifyFlag(String uuid, BaseObserver<Boolean> observer, IMvpView view) {
        apiService.watchMovie(uuid)
                .compose(applySchedulers())
                .subscribe(observer);
    }

    /**
     * Forwards uuid to purchaseEProduct; no lifecycle binding.
     */
    public void resetFlag(String uuid, BaseObserver<Boolean> observer, IMvpView view) {
        apiService.purchaseEProduct(uuid)
                .compose(applySchedulers())
                .subscribe(observer);
    }

    /**
     * Forwards activityId to startTask; unlike the setters above it is bound to the view.
     */
    public void removeFlag(String activityId, BaseObserver<Boolean> observer, IMvpView view) {
        apiService.startTask(activityId)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * Forwards activityId to thumbsUp, bound to the view.
     */
    public void toggleFlag(String activityId, BaseObserver<Boolean> observer, IMvpView view) {
        apiService.thumbsUp(activityId)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * Calls getWrongQuestionRedo without lifecycle binding; view is unused.
     */
    public void fetchText(String id, BaseObserver<String> observer, IMvpView view) {
        apiService.getWrongQuestionRedo(id)
                .compose(applySchedulers())
                .subscribe(observer);
    }

    /**
     * Calls markMessageRead; view is unused and there is no lifecycle binding.
     */
    public void deleteRecord(String id, BaseObserver<Boolean> observer, IMvpView view) {
        apiService.markMessageRead(id)
                .compose(applySchedulers())
                .subscribe(observer);
    }

    /**
     * id is forwarded to switchStudyMode and the Boolean result is bound to the view.
     */
    public void queryEnabled(int id, BaseObserver<Boolean> observer, IMvpView view) {
        apiService.switchStudyMode(id)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * countCode and id are forwarded to getRedoLesson in that order.
     */
    public void changeText(String countCode, String id, BaseObserver<String> observer, IMvpView view) {
        apiService.getRedoLesson(countCode, id)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    // 后台发送，不关心结果
    public void postInBackground(String value) {
        // The empty onError keeps a failure from reaching RxJava's undeliverable-error handler,
        // and the Disposable from onSubscribe is dropped, so the call can't be cancelled from
        // here.
        apiService.reportPageChange(value)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onComplete() {}

                    @Override
                    public void onError(Throwable e) {}

                    @Override
                    public void onNext(Object o) {}

                    @Override
                    public void onSubscribe(Disposable disposable) {}
                });
    }

    // 后台发送，不关心结果
    public void sendInBackground(String value) {
        // Same pattern as postInBackground, but calls getBehaviorStatus; errors and results are
        // discarded the same way.
        apiService.getBehaviorStatus(value)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onComplete() {}

                    @Override
                    public void onError(Throwable e) {}

                    @Override
                    public void onNext(Object o) {}

                    @Override
                    public void onSubscribe(Disposable disposable) {}
                });
    }

    /**
     * Posts the VideoRecordReq body to postWatchVideo.
     */
    public void uploadVideoRecord(VideoRecordReq recordReq, BaseObserver<Boolean> observer, IMvpView view) {
        apiService.postWatchVideo(recordReq)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * Posts the FeedBackReq body to postFeedback.
     */
    public void submitFeedback(FeedBackReq feedBackReq, BaseObserver<Boolean> observer, IMvpView view) {
        apiService.postFeedback(feedBackReq)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * Posts the SubscribeReq body to applyVideoCall.
     */
    public void submitSubscribe(SubscribeReq subscribeReq, BaseObserver<Boolean> observer, IMvpView view) {
        apiService.applyVideoCall(subscribeReq)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * Posts the VideoCallLogReq body to postVideoCallLog.
     */
    public void submitVideoCallLog(VideoCallLogReq videoCallLogReq, BaseObserver<Boolean> observer, IMvpView view) {
        apiService.postVideoCallLog(videoCallLogReq)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * Posts the UploadWrongReq body to addSchoolQuestion.
     */
    public void uploadWrongQuestion(UploadWrongReq wrongReq, BaseObserver<Boolean> observer, IMvpView view) {
        apiService.addSchoolQuestion(wrongReq)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * view is unused and the chain has no lifecycle binding; the String result arrives on the main
     * thread.
     */
    public void uploadImage(int type, String filePath, BaseObserver<String> result, IMvpView view) {
        MultipartBody.Part body = null;
        if (StringUtil.isNotEmpty(filePath)) {
            File file = new File(filePath);
            int index = file.getAbsolutePath().length();
            file.getAbsolutePath().substring(index - 3, index);
            // The part is declared image/png whatever the file's extension; RequestBody.create
            // reads the file when the request is written, so the file must still exist then.
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
            // Form field name is "file" and the sent filename is the file's name without its
            // directory.
            body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        }

        // 路径为空时不附带文件
        apiService.uploadFile(type, body)
                .compose(applySchedulers())
                .subscribe(result);
    }

    // home (PadMainPresenter): a new NIM token for the NIM login
    public void loadNimToken(BaseObserver<String> observer, IMvpView view) {
        // Same endpoint as loadTextInBackground, but the token arrives on the main thread and is
        // bound to the view.
        apiService.refreshNimToken()
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    // phone screens (home tabs, textbook flow, mall, messages)

    public void getHomeSubjects(int gradeId, BaseObserver<List<com.daltator.study.treasure.entity.home.HomeSubjectBean>> observer, IMvpView view) {
        // gradeId is forwarded to getHomeSubjects.
        apiService.getHomeSubjects(gradeId)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * Calls setGradeOnly with only the grade id, unlike queryFlag which also sends a platform.
     */
    public void submitCourse(int gradeId, BaseObserver<Boolean> observer, IMvpView view) {
        apiService.setGradeOnly(gradeId)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * type is forwarded to getBanners.
     */
    public void getBanners(int type, BaseObserver<List<com.daltator.study.treasure.entity.home.BannerBean>> observer, IMvpView view) {
        apiService.getBanners(type)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * type is forwarded to getAdvert; the result is a single AdvertBean.
     */
    public void getAdvert(int type, BaseObserver<com.daltator.study.treasure.entity.home.AdvertBean> observer, IMvpView view) {
        apiService.getAdvert(type)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * type is forwarded to getRecommendations.
     */
    public void getRecommendations(int type, BaseObserver<List<com.daltator.study.treasure.entity.home.RecommendationBean>> observer, IMvpView view) {
        apiService.getRecommendations(type)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * type is forwarded to getFunctions.
     */
    public void getFunctions(int type, BaseObserver<List<com.daltator.study.treasure.entity.function.FunctionBean>> observer, IMvpView view) {
        apiService.getFunctions(type)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * Calls getUserStatus and yields one UserStatus.
     */
    public void getUserStatus(BaseObserver<com.daltator.study.treasure.entity.personal.UserStatus> observer, IMvpView view) {
        apiService.getUserStatus()
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    // 申请体验时间 (FragmentHome, FragmentStudy, LessonListActivity)
    public void signIn(BaseObserver<Boolean> observer, IMvpView view) {
        // Calls applyExperience, not the signIn endpoint that loadSignIn uses.
        apiService.applyExperience()
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * Calls getStageSubjects; its ids feed getSubjectEditions and getEditionBooks.
     */
    public void getStageSubjects(BaseObserver<List<com.daltator.study.treasure.entity.study.StageSubjectInfo>> observer, IMvpView view) {
        apiService.getStageSubjects()
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * stageSubjectId is forwarded to getSubjectEditions.
     */
    public void getSubjectEditions(int stageSubjectId, BaseObserver<List<com.daltator.study.treasure.entity.study.SubjectEditionBean>> observer, IMvpView view) {
        apiService.getSubjectEditions(stageSubjectId)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * stageSubjectId and editionId are forwarded together to getEditionBooks.
     */
    public void getEditionBooks(int stageSubjectId, int editionId, BaseObserver<List<com.daltator.study.treasure.entity.study.EditionBookBean>> observer, IMvpView view) {
        apiService.getEditionBooks(stageSubjectId, editionId)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * bookId is forwarded to getBookContent.
     */
    public void getBookContent(String bookId, BaseObserver<com.daltator.study.treasure.entity.study.BookContent> observer, IMvpView view) {
        apiService.getBookContent(bookId)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * bookId is forwarded to addBook and a Boolean is returned.
     */
    public void addBook(String bookId, BaseObserver<Boolean> observer, IMvpView view) {
        apiService.addBook(bookId)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * Calls getPeriodLessons with the period id.
     */
    public void getLessonList(String periodId, BaseObserver<List<com.daltator.study.treasure.entity.study.LessonBean>> observer, IMvpView view) {
        apiService.getPeriodLessons(periodId)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * lessonId is forwarded to getExamRecords.
     */
    public void getExamRecords(String lessonId, BaseObserver<List<com.daltator.study.treasure.entity.study.ExamRecordBean>> observer, IMvpView view) {
        apiService.getExamRecords(lessonId)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * Calls markAllMessagesRead; deleteRecord marks a single message through markMessageRead.
     */
    public void readAllMessages(BaseObserver<Boolean> observer, IMvpView view) {
        apiService.markAllMessagesRead()
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * Calls getUnreadCount and yields UnReadMessageCountRst, unlike loadCount, which yields a bare
     * Integer from getUnreadInfo.
     */
    public void getUnReadMessageCount(BaseObserver<com.daltator.study.treasure.entity.message.UnReadMessageCountRst> observer, IMvpView view) {
        apiService.getUnreadCount()
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * Calls getHeaddress and yields the same MallGoodsBean type that loadMallGoods lists.
     */
    public void getGoodsDetail(String goodsId, BaseObserver<MallGoodsBean> observer, IMvpView view) {
        apiService.getHeaddress(goodsId)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }

    /**
     * Calls isHeaddressOwned and yields a Boolean bound to the view.
     */
    public void getGoodsStatus(String goodsId, BaseObserver<Boolean> observer, IMvpView view) {
        apiService.isHeaddressOwned(goodsId)
                .compose(applySchedulers())
                .compose(view.bindToLife())
                .subscribe(observer);
    }
}
