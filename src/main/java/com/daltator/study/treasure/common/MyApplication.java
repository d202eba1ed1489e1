/*
 * Sets up the app process. MultiDex is installed first, then onCreate stores the application
 * context and initLibraries starts logging, toasts, the event bus, crash reporting, the NIM and
 * Ease messaging SDKs, push, statistics, floating windows and sounds. A shared inBackground flag
 * is cleared when any activity resumes and set by UI-hidden memory trims or screen-off broadcasts,
 * and both of those paths also post a background report through RetrofitFactory. Static helpers
 * let code without a screen of its own show dialogs over the top activity from
 * ActivityStackManager, or post a notification. relogin clears stored user data, logs out of both
 * messaging services and returns to the login screen.
 */
package com.daltator.study.treasure.common;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.multidex.MultiDex;

import com.baidu.mobstat.StatService;
import com.hjq.toast.ToastInterceptor;
import com.hjq.toast.ToastUtils;
import com.hyphenate.push.EMPushHelper;
import com.hyphenate.push.EMPushType;
import com.hyphenate.push.PushListener;
import com.hyphenate.util.EMLog;
import com.kongzue.dialogx.DialogX;
import com.lzf.easyfloat.EasyFloat;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.LogcatLogStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.daltator.base.base.BaseDialog;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpActivity;
import com.daltator.study.treasure.common.my.MyActivity;
import com.daltator.study.treasure.entity.notify.ChallengeResultInfo;
import com.daltator.study.treasure.entity.notify.NotifyCoinBean;
import com.daltator.study.treasure.entity.notify.NotifyCouponBean;
import com.daltator.study.treasure.entity.notify.NotifyMessageBean;
import com.daltator.study.treasure.helper.ActivityStackManager;
import com.daltator.study.treasure.helper.EventBusManager;
import com.daltator.study.treasure.helper.NotificationHelper;
import com.daltator.study.treasure.helper.SoundHelper;
import com.daltator.study.treasure.module.coach.avChat.AVChatKit;
import com.daltator.study.treasure.module.coach.avChat.AVChatOptions;
import com.daltator.study.treasure.module.coupon.MyCouponActivity;
import com.daltator.study.treasure.module.easeMob.helper.EaseHelper;
import com.daltator.study.treasure.module.easeMob.hms.HMSPushHelper;
import com.daltator.study.treasure.module.login.perLogin.PadPerLoginActivity;
import com.daltator.study.treasure.module.splash.SplashActivity;
import com.daltator.study.treasure.module.video.VideoActivity;
import com.daltator.study.treasure.module.webView.noTitle.NoTitleWebViewActivity;
import com.daltator.study.treasure.module.webView.title.TitleWebViewActivity;
import com.daltator.study.treasure.utils.AppConfig;
import com.daltator.study.treasure.utils.MangoToastStyle;
import com.daltator.study.treasure.utils.SDTools;
import com.daltator.study.treasure.utils.SPUtils;
import com.daltator.study.treasure.utils.StringUtil;
import com.daltator.study.treasure.widget.dialog.CinemaTicketDialog;
import com.daltator.study.treasure.widget.dialog.MessageDialog;
import com.daltator.study.treasure.widget.dialog.ObtainCoinDialog;
import com.daltator.study.treasure.widget.dialog.ProvideCouponDialog;
import com.daltator.study.treasure.widget.padDialog.ChallengeResultDialog;
import com.daltator.study.treasure.widget.padDialog.MangoCinemaDialog;
import com.tencent.bugly.crashreport.CrashReport;

public class MyApplication extends Application {

    /**
     * Set in onCreate and null until then; every static helper that calls getAppContext() depends
     * on it.
     */
    private static Context appContext;
    /** 应用是否处于后台 */
    private static boolean inBackground = true;

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * True from process start until the first activity resumes, then set again by a UI-hidden
     * memory trim or a screen-off broadcast.
     */
    public static boolean isInBackground() {
        return inBackground;
    }

    /**
     * Reads the NIM account and token from the SharedPreferences keys user_nim_id and
     * user_nim_token. Returns null when either value is empty, for example after SPUtils.clear in
     * relogin, so NIMClient.init then receives no login info.
     */
    private LoginInfo getLoginInfo() {
        String account = (String) SPUtils.get(getAppContext(), "user_nim_id", "");
        // 网易云信账户Token
        String token = (String) SPUtils.get(getAppContext(), "user_nim_token", "");
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }

    /**
     * Builds the options passed to NIMClient.init; a tap on a status-bar notification opens
     * SplashActivity.
     */
    private SDKOptions createSdkOptions() {
        SDKOptions options = new SDKOptions();
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        // 点击通知需要跳转到的界面
        config.notificationEntrance = SplashActivity.class;
        // 通知栏图标
        config.notificationSmallIconId = R.drawable.ic_launcher_0817;
        // 呼吸灯颜色
        config.ledARGB = Color.GREEN;
        // 呼吸灯亮时时间（ms）
        config.ledOnMs = 1000;
        // 呼吸灯灭时时间（ms）
        config.ledOffMs = 1500;
        // 通知铃声的uri字符串
        config.notificationSound = "android.resource://com.netease.nim.demo/raw/msg";
        // 免打扰模式下是否允许通知提示
        config.downTimeEnableNotification = true;
        options.statusBarNotificationConfig = config;

        options.sdkStorageRootPath = SDTools.getSdkStoragePath(getAppContext());
        options.preloadAttach = true;
        // Half the screen width, truncated to int: a width of 1080 gives 540, and 1081 also gives
        // 540.
        options.thumbnailSize = (int) (0.5 * AppConfig.getScreenWidth(getAppContext()));
        options.userInfoProvider = null;
        options.messageNotifierCustomization = null;
        return options;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs here rather than in onCreate so that classes in secondary dex files can be loaded
        // before onCreate starts.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before initLibraries runs, because getLoginInfo, createSdkOptions and the toast
        // style all read getAppContext(). AppConfig is initialised next because initLibraries
        // reads the debug flag, screen width and process name from it.
        appContext = getApplicationContext();
        AppConfig.init(getApplicationContext());
        initLibraries(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // TRIM_MEMORY_UI_HIDDEN arrives when all of the app's UI has left the screen; other trim
        // levels leave the flag unchanged.
        if (ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN == level) {
            inBackground = true;
            reportEnterBackground();
        }
    }

    /**
     * Runs in every process that creates this Application. Only the AV chat block and the HMS push
     * block are gated on NIMUtil.isMainProcess, and Bugly uploads only from the main process.
     */
    public void initLibraries(Application application) {
        // 初始化框架支持
        DialogX.init(this);
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(true)
                .methodCount(1)
                .methodOffset(0)
                .logStrategy(new LogcatLogStrategy())
                .tag("RB_LOGGER")
                .build();
        // isLoggable ignores both priority and tag, so every Logger call prints when
        // AppConfig.isDebug() is true and none prints otherwise.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return AppConfig.isDebug();
            }
        });

        ToastUtils.setToastInterceptor(new ToastInterceptor() {
            @Override
            public boolean intercept(Toast toast, CharSequence text) {
                return super.intercept(toast, text);
            }
        });

        ToastUtils.init(application, new MangoToastStyle(getAppContext()));

        // 注册事件总线
        EventBusManager.init();

        String packageName = appContext.getPackageName();
        String processName = AppConfig.getProcessName(appContext, android.os.Process.myPid());
        // Crash upload is enabled only when the process name equals the package name or cannot be
        // resolved (null); for example, a process named pkg:push does not upload.
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(appContext);
        // 只在主进程上报
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        CrashReport.initCrashReport(application, "YOUR_BUGLY_APP_ID", AppConfig.isDebug(), strategy);

        //网易云信
        NIMClient.init(getAppContext(), getLoginInfo(), createSdkOptions());
        // 初始化音视频模块
        if (NIMUtil.isMainProcess(getAppContext())) {
            // When AVChatKit invokes init, this override shows the NIM session-expired message
            // with only a confirm button, and tapping it runs relogin.
            AVChatOptions options = new AVChatOptions() {
                @Override
                public void init(Context context) {
                    showMessageDialog(getAppContext().getString(R.string.str_nim_overdue_pls_relogin), true);
                }
            };
            options.activityClass = SplashActivity.class;
            options.flags = R.drawable.ic_launcher_0817;
            AVChatKit.setContext(getAppContext());
            AVChatKit.init(options);
        }
        //百度统计
        StatService.setDebugOn(AppConfig.isDebug());
        //环信聊天
        EaseHelper.getInstance().init(this);
        // The HMS push helper and the push error listener are registered only in the main process.
        if (NIMUtil.isMainProcess(this)) {
            //HMS
            HMSPushHelper.getInstance().init(this);
            EMPushHelper.getInstance().setPushListener(new PushListener() {

                @Override
                public void onError(EMPushType pushType, long errorCode) {
                    EMLog.e("PushClient", "Push client occur a error: " + pushType + " - " + errorCode);
                }
            });
        }
        // 界面栈管理：首次取用时注册它自己的监听，须在第一个界面创建之前
        ActivityStackManager.getInstance();
        // 注册Activity监听器（监听应用在前台还是后台）
        registerActivityCallbacks();
        // 注册屏幕关闭广播监听
        registerScreenOffReceiver();
        // EasyFloat
        EasyFloat.init(this, AppConfig.isDebug());
        // 初始化声音资源
        SoundHelper.initSounds();
    }

    /**
     * Clears stored user data and logs out of NIM and Ease before any screen closes. It then
     * finishes every stacked activity whose class differs from the caller's and moves the caller
     * to PadPerLoginActivity through startActivityFinish. The activity must not be null.
     */
    public static void relogin(MyActivity activity) {
        // 清空用户信息
        SPUtils.clear(appContext);
        // 退出网易云信登录
        logoutNim();
        // 退出环信登录
        EaseHelper.getInstance().logout();
        ActivityStackManager.getInstance().finishAllExcept(activity.getClass());
        activity.startActivityFinish(PadPerLoginActivity.class);
    }

    private void registerActivityCallbacks() {
        // 监听应用的前后台
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Any resumed activity marks the app as in the foreground; the other callbacks
                // stay empty because only resume affects the flag.
                if (inBackground) {
                    inBackground = false;
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    private void registerScreenOffReceiver() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        // Screen-off counts as going to the background even while an activity is visible. The
        // receiver is an anonymous instance registered on the application, so it stays registered
        // for the life of the process.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                inBackground = true;
                reportEnterBackground();
            }
        }, filter);
    }

    /**
     * Posts two postInBackground calls, first the string DidEnterBackground and then "0". Both the
     * trim path and the screen-off path call this, so a screen-off followed by a UI-hidden trim
     * posts both calls twice.
     */
    private void reportEnterBackground() {
        RetrofitFactory.getInstance().postInBackground("DidEnterBackground");
        RetrofitFactory.getInstance().postInBackground(String.valueOf(0));
    }

    /**
     * All the show helpers follow one pattern. The top activity must be a MyActivity or the cast
     * throws, nothing happens when the stack is empty, and the dialog is built 200 ms later
     * through postDelayed on that activity. Here the ticket dialog's listener opens a
     * MangoCinemaDialog that back presses and outside taps cannot dismiss.
     */
    public static void showCinemaTicketDialog() {
        MyActivity activity = (MyActivity) ActivityStackManager.getInstance().getTopActivity();
        if (activity == null) {
            return;
        }
        activity.postDelayed(() -> new CinemaTicketDialog.Builder(activity)
                .setListener(dialog -> new MangoCinemaDialog.Builder(activity)
                        .setCanceledOnTouchOutside(false)
                        .setCancelable(false)
                        .show()
                ).setCancelable(true).setCanceledOnTouchOutside(true).show(),
                200);
    }

    /**
     * With isTouch true the cancel button is hidden, and since back presses and outside taps are
     * disabled, confirm (which calls relogin on the captured activity) is the only choice. With
     * isTouch false a cancel button is also shown, and its listener does nothing.
     */
    public static void showMessageDialog(String content, boolean isTouch) {
        MyActivity activity = (MyActivity) ActivityStackManager.getInstance().getTopActivity();
        if (activity == null) {
            return;
        }
        activity.postDelayed(() -> new MessageDialog.Builder(activity)
                        .setMessage(content)
                        .setCancelVisible(!isTouch)
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                // 重新登录
                                relogin(activity);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        }).setCancelable(false).setCanceledOnTouchOutside(false).show(),
                200);
    }

    /**
     * Uses isTouch true, so the user can only confirm, which leads to relogin.
     */
    public static void showTokenOverdueDialog() {
        showMessageDialog(getAppContext().getResources().getString(R.string.str_token_overdue_pls_relogin), true);
    }

    /**
     * Same dialog as showMessageDialog, but confirm opens NoTitleWebViewActivity with the address
     * under web_address and finishes the current screen. When StringUtil.isNotEmpty rejects the
     * address, confirm starts nothing.
     */
    public static void showWebLinkDialog(String content, String webAddress, boolean isTouch) {
        MyActivity activity = (MyActivity) ActivityStackManager.getInstance().getTopActivity();
        if (activity == null) {
            return;
        }
        activity.postDelayed(() -> new MessageDialog.Builder(activity)
                        .setMessage(content)
                        .setCancelVisible(!isTouch)
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                if (StringUtil.isNotEmpty(webAddress)) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("web_address", webAddress);
                                    activity.startActivityFinish(NoTitleWebViewActivity.class, bundle);
                                }
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        }).setCancelable(false).setCanceledOnTouchOutside(false).show(),
                200);
    }

    /**
     * Back presses and outside taps can dismiss this dialog; its listener takes no action.
     */
    public static void showCoinDialog(NotifyCoinBean bean) {
        MyActivity activity = (MyActivity) ActivityStackManager.getInstance().getTopActivity();
        if (activity == null) {
            return;
        }
        activity.postDelayed(() -> new ObtainCoinDialog.Builder(activity)
                        .setCoinInfo(bean)
                        .setListener(dialog -> {
                        }).setCancelable(true).setCanceledOnTouchOutside(true).show(),
                200);
    }

    /**
     * The listener opens MyCouponActivity from the captured activity; back presses and outside
     * taps can also dismiss the dialog.
     */
    public static void showCouponDialog(NotifyCouponBean bean) {
        MyActivity activity = (MyActivity) ActivityStackManager.getInstance().getTopActivity();
        if (activity == null) {
            return;
        }
        activity.getRequestedOrientation();
        activity.postDelayed(() -> new ProvideCouponDialog.Builder(activity)
                        .setCoupon(bean)
                        .setListener(dialog -> {
                            // 跳转优惠券界面
                            activity.startActivity(MyCouponActivity.class);
                        }).setCancelable(true).setCanceledOnTouchOutside(true).show(),
                200);
    }

    /**
     * Result dialog with no listener; back presses and outside taps can dismiss it.
     */
    public static void showChallengeResultDialog(ChallengeResultInfo bean) {
        MyActivity activity = (MyActivity) ActivityStackManager.getInstance().getTopActivity();
        if (activity == null) {
            return;
        }
        activity.postDelayed(() -> new ChallengeResultDialog.Builder(activity)
                        .showResult(bean)
                        .setCancelable(true).setCanceledOnTouchOutside(true).show(),
                200);
    }

    /**
     * When a top activity exists it must be an MvpActivity, or the cast throws.
     */
    public static void showNotification(NotifyMessageBean bean) {
        // With no top activity, the Intent and NotificationHelper use the application context.
        MvpActivity activity = (MvpActivity) ActivityStackManager.getInstance().getTopActivity();
        Context context = activity != null ? activity : appContext;
        Intent intent = new Intent();
        // 推送类型：1.web标题 2.视频播放 3.纯web
        switch (bean.getContentType()) {
            // Titled web page: the content value goes in web_address and the title in web_title.
            case 1:
                // 1.web标题
                intent.setClass(context, TitleWebViewActivity.class);
                intent.putExtra("web_address", bean.getContentValue());
                intent.putExtra("web_title", bean.getTitle());
                break;
            // Video playback: address and title go in the video_ extras, along with the
            // correlation id and a fixed video_type of 4.
            case 2:
                intent.setClass(context, VideoActivity.class);
                intent.putExtra("video_address", bean.getContentValue());
                intent.putExtra("video_title", bean.getTitle());
                intent.putExtra("video_type", 4);
                intent.putExtra("video_correlation_id", bean.getCorrelationId());
                break;
            case 3:
                intent.setClass(context, NoTitleWebViewActivity.class);
                intent.putExtra("web_address", bean.getContentValue());
                break;
            // Any other content type leaves the Intent with no target class, but the notification
            // is still built and shown.
            default:
                break;
        }
        NotificationHelper helper = new NotificationHelper(context);
        // The first setContent argument is the current time in milliseconds, so calls made in
        // different milliseconds pass different values.
        helper.setContent(String.valueOf(System.currentTimeMillis()), bean.getTitle(), bean.getContent(), intent).build().show();
    }

    /**
     * Lets callers that have no activity at hand trigger relogin; does nothing when the stack is
     * empty, and the top activity must be a MyActivity.
     */
    public static void reloginFromTopActivity() {
        MyActivity activity = (MyActivity) ActivityStackManager.getInstance().getTopActivity();
        if (activity == null) {
            return;
        }
        relogin(activity);
    }

    /**
     * Logs the NIM status right after the logout call; this line prints only when
     * AppConfig.isDebug() is true.
     */
    public static void logoutNim() {
        NIMClient.getService(AuthService.class).logout();
        Logger.d("NimLogoutCode-----" + NIMClient.getStatus());
    }
}
