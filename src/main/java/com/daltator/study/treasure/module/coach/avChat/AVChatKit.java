/*
 * Static hub that routes incoming audio/video calls, RTS sessions and custom notifications from
 * the SDK to screens, dialogs, toasts or EventBus events. init stores the options and registers
 * the three observers. Calls arriving while the phone or another chat is busy are refused with
 * control command 9. Others are handed to AVChatProfile, which opens a coach room or an
 * incoming-call screen. Notifications are parsed as JSON by their "cmd" value, and the top
 * activity and background state decide how each is shown. setContext must run first, because the
 * observers and AVChatProfile start activities and build Handlers from that context.
 */
package com.daltator.study.treasure.module.coach.avChat;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.rts.RTSManager;
import com.netease.nimlib.sdk.rts.model.RTSData;
import com.orhanobut.logger.Logger;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.MyApplication;
import com.daltator.study.treasure.entity.coach.CustomMultiCallerInfo;
import com.daltator.study.treasure.entity.event.MessageEvent;
import com.daltator.study.treasure.entity.notify.NotifyCoinBean;
import com.daltator.study.treasure.entity.notify.NotifyCouponBean;
import com.daltator.study.treasure.entity.notify.NotifyGrantCoin;
import com.daltator.study.treasure.entity.notify.NotifyGrantExp;
import com.daltator.study.treasure.entity.notify.NotifyMessageBean;
import com.daltator.study.treasure.entity.notify.NotifyPayResult;
import com.daltator.study.treasure.entity.notify.NotifySchedulePrepareBean;
import com.daltator.study.treasure.helper.ActivityStackManager;
import com.daltator.study.treasure.module.coach.coachRoom.CoachRoomActivity;
import com.daltator.study.treasure.module.coach.incomingCall.IncomingCallActivity;
import com.daltator.study.treasure.module.coach.teamRoom.TeamRoomActivity;
import com.daltator.study.treasure.module.splash.SplashActivity;
import com.daltator.study.treasure.module.video.VideoActivity;
import com.daltator.study.treasure.module.webView.noTitle.NoTitleWebViewActivity;
import com.daltator.study.treasure.utils.MangoToastStyle;
import com.daltator.study.treasure.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 音视频来电处理的辅助类，负责初始化以及来电、自定义通知的观察
 */
public class AVChatKit {

    // context
    private static Context context;

    // config
    private static AVChatOptions options;

    // notification
    private static SparseArray<Notification> notifications = new SparseArray<>();

    // calling state
    private static boolean inCall = false;

    /**
     * Read by AVChatProfile's delayed runnables: while this is true, they re-post themselves every
     * 200 ms instead of opening a call screen.
     */
    public static void setInCall(boolean inCall) {
        AVChatKit.inCall = inCall;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Returns the shared array itself, so every caller reads and changes the same notifications.
     */
    public static SparseArray<Notification> getNotifications() {
        return notifications;
    }

    public static boolean isInCall() {
        return inCall;
    }

    // 初始化入口
    public static void init(AVChatOptions options) {
        // The options are stored before any observer is registered, so getOptions already returns
        // them when the first SDK event arrives.
        AVChatKit.options = options;
        observeRtsSession(true);
        observeIncomingCall2(true);
        observeCustomNotification2(true);
    }

    public static AVChatOptions getOptions() {
        return options;
    }

    public static void setContext(Context context) {
        AVChatKit.context = context;
    }

    // 来电观察者(音视频接口)
    private static void observeIncomingCall2(boolean observe) {
        AVChatManager.getInstance().observeIncomingCall(incomingCallObserver, observe);
    }

    // 来电观察者
    private static Observer<AVChatData> incomingCallObserver = new Observer<AVChatData>() {
        @Override
        public void onEvent(AVChatData avChatData) {
            // The extra string must be JSON for CustomMultiCallerInfo, because
            // dispatchIncomingCall parses it that way.
            String extra = avChatData.getExtra();
            Logger.d("Extra Message->" + extra);
            // A non-zero current chat id means a call is already in progress, so the new call is
            // refused even when the phone itself is idle.
            if (PhoneCallStateObserver.getInstance().getPhoneCallState() != PhoneCallStateObserver.PhoneCallStateEnum.IDLE
                    || AVChatManager.getInstance().getCurrentChatId() != 0) {
                Logger.d("reject incoming call data =" + avChatData.toString() + " as local phone is not idle");
                // 9: 忙线
                AVChatManager.getInstance().sendControlCommand(avChatData.getChatId(), (byte) 9, null);
                return;
            }
            // When a coach room or incoming-call screen is already on top, the call is neither
            // refused nor dispatched; nothing happens.
            if (!(ActivityStackManager.getInstance().getTopActivity() instanceof CoachRoomActivity)
                    && !(ActivityStackManager.getInstance().getTopActivity() instanceof IncomingCallActivity)) {
                dispatchIncomingCall(avChatData, extra);
            }
        }
    };

    // RTS会话观察者，打开CoachRoomActivity
    private static Observer<RTSData> rtsObserver = new Observer<RTSData>() {
        @Override
        public void onEvent(RTSData rtsData) {
            // A session is acted on only inside the busy window. dispatchIncomingCall or the
            // netcall_2 branch opens that window, and AVChatProfile's 3-second reset closes it.
            // Sessions outside it are dropped.
            if (!AVChatProfile.getInstance().isBusy()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("rts_data", rtsData);
            bundle.putSerializable("coach_is_teacher", false);
            Context context = AVChatKit.getContext();
            Intent intent = new Intent(context, CoachRoomActivity.class);
            // The stored context is not necessarily an Activity, and Android requires
            // FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    };

    private static void observeRtsSession(boolean observe){
        RTSManager.getInstance().observeIncomingSession(rtsObserver, observe);
    }

    // 自定义通知请求呼叫
    private static Observer<CustomNotification> customNotificationObserver = notification -> {
        // A null notification or empty content is dropped without logging.
        if(notification != null && StringUtil.isNotEmpty(notification.getContent())){
            Logger.d("云信自定义消息：" + "\n" +
                        "content---" + notification.getContent() + "\n" +
                        "FromAccount---" + notification.getFromAccount() + "\n" +
                        "getPushPayload---" + notification.getPushPayload() + "\n" +
                        "getSessionType---" + notification.getSessionType() + "\n" +
                        "time----" + notification.getTime());

            try {
                // getString throws when "cmd" or "data" is missing, which lands in the catch at
                // the end. A nested "data" object is returned as its JSON text, which Gson parses
                // in the branches below.
                JSONObject contentObject = new JSONObject(notification.getContent());
                String command = contentObject.getString("cmd");
                String dataTemp = contentObject.getString("data");
                if(command.equals("netcall_2")) {// 一对多请求邀请音视频
                    long time = notification.getTime();
                    //当前时间超过推送时间
                    if (System.currentTimeMillis() - time > 1 * 60 * 1000) {
                        return;
                    }

                    CustomMultiCallerInfo multiCallerInfo = new Gson().fromJson(dataTemp, CustomMultiCallerInfo.class);
                    String fromAccount = notification.getFromAccount();

                    // This is the same busy test the incoming-call observer applies.
                    if (PhoneCallStateObserver.getInstance().getPhoneCallState() != PhoneCallStateObserver.PhoneCallStateEnum.IDLE
                            || AVChatManager.getInstance().getCurrentChatId() != 0) {
                        Logger.d("reject incoming call data =" + multiCallerInfo.toString() + " as local phone is not idle");
                        AVChatManager.getInstance().sendControlCommand(AVChatManager.getInstance().getCurrentChatId(), (byte) 9, null);
                        return;
                    }
                    // This branch guards against a team room on top, where the direct-call path
                    // guards against a coach room. Busy is set before the delayed open so an RTS
                    // session arriving meanwhile is accepted.
                    if (!(ActivityStackManager.getInstance().getTopActivity() instanceof TeamRoomActivity)
                            && !(ActivityStackManager.getInstance().getTopActivity() instanceof IncomingCallActivity)) {
                        AVChatProfile.getInstance().setBusy(true);
                        AVChatProfile.getInstance().showIncomingCallFromAccount(fromAccount, multiCallerInfo);
                    }
                }else if(command.equals("notify_ticket")){// 票券 推送
                    // When the app is active, the ticket dialog is posted to the main looper 2000
                    // ms later. Otherwise the notification is kept as a sticky event for a later
                    // subscriber.
                    if(isAppActive()){
                        // The dialog is delayed 2 s.
                        new Handler(getContext().getMainLooper()).postDelayed(() ->{
                            MyApplication.showCinemaTicketDialog();
                        }, 2*1000);
                    }else {
                        // EventBus keeps only the newest sticky event per class, and every branch
                        // posts MessageEvent. A later sticky post, such as a coin or coupon event,
                        // replaces this one before anyone reads it.
                        EventBus.getDefault().postSticky(new MessageEvent(11));
                    }
                }else if(command.equals("notify_coin")){// 芒果币 推送
                    NotifyCoinBean notifyCoinBean = new Gson().fromJson(dataTemp, NotifyCoinBean.class);
                    if(isAppActive()){
                        MyApplication.showCoinDialog(notifyCoinBean);
                    }else {
                        EventBus.getDefault().postSticky(new MessageEvent(10,notifyCoinBean));
                    }
                }else if(command.equals("notify_coupon")){// 优惠券 推送
                    NotifyCouponBean couponBean = new Gson().fromJson(dataTemp, NotifyCouponBean.class);
                    // Coupons use the stricter isPopupAllowed, so they are also deferred while a
                    // video, team room or coach room is on top.
                    if(isPopupAllowed()){
                        //显示优惠券对话框
                        MyApplication.showCouponDialog(couponBean);
                    }else {
                        EventBus.getDefault().postSticky(new MessageEvent(12,couponBean));
                    }
                }else if(command.equals("notify_judgeDone")){// 批改完成,前端友好提示
                    NotifyMessageBean notifyMessageBean = new Gson().fromJson(dataTemp, NotifyMessageBean.class);
                    if(isCallUiActive()){// 如果正在通话界面,消息转到通话界面提示
                        EventBus.getDefault().postSticky(new MessageEvent(13,notifyMessageBean));
                    }else {// prompt box
                        MyApplication.showNotification(notifyMessageBean);
                    }
                }else if(command.equals("notify_pay")){// 支付通知 推送
                    NotifyPayResult payResult = new Gson().fromJson(dataTemp, NotifyPayResult.class);
                     Activity activity = ActivityStackManager.getInstance().getTopActivity();
                    // Status values other than 3, or any other top activity, make this
                    // notification do nothing.
                    if (activity instanceof NoTitleWebViewActivity && payResult.getStatus() == 3){
                        // 关闭支付页面并提示
                        activity.finish();
                        ToastUtils.show(payResult.getRemark());
                        EventBus.getDefault().postSticky(new MessageEvent(18));
                    }
                }
                else if(command.equals("notify_coin_sys")){// 通知选手增加芒果币
                    if(isAppActive()){
                        NotifyGrantCoin notifyBean = new Gson().fromJson(dataTemp, NotifyGrantCoin.class);
                        // setView changes the layout of every later toast. The runnable posted
                        // 2000 ms later restores MangoToastStyle. The sign is added only for
                        // positive values: coin 5 shows the remark, the label and "+5"; coin -3
                        // shows "-3"; coin 0 shows "0".
                        ToastUtils.setView(R.layout.toast_custom_coin);
                        ToastUtils.show(notifyBean.getRemark() + " 芒果币"
                                + (notifyBean.getCoin() > 0?"+":"") + notifyBean.getCoin());
                        new Handler(getContext().getMainLooper()).postDelayed(()
                                -> ToastUtils.initStyle(new MangoToastStyle(AVChatKit.getContext())), 2*1000);
                    }
                }
                else if(command.equals("notify_exp_sys")){// 通知选手增加经验
                    if(isAppActive()){
                        // The experience toast appears 3000 ms after arrival, and its style is
                        // restored 2000 ms after that, 5000 ms in total. The data is parsed inside
                        // the delayed runnable, so a parse error there happens outside this try
                        // block.
                        new Handler(getContext().getMainLooper()).postDelayed(() -> {
                            NotifyGrantExp notifyBean = new Gson().fromJson(dataTemp, NotifyGrantExp.class);
                            ToastUtils.setView(R.layout.toast_custom_exp);
                            ToastUtils.show(notifyBean.getRemark() + " 经验"
                                    + (notifyBean.getExp() > 0?"+":"") + notifyBean.getExp());
                            new Handler(getContext().getMainLooper()).postDelayed(()
                                    -> ToastUtils.initStyle(new MangoToastStyle(AVChatKit.getContext())), 2*1000);
                        }, 3*1000);
                    }
                }
                else if(command.equals("notify_schedule_prepare")){
                    NotifySchedulePrepareBean notifyBean = new Gson().fromJson(dataTemp, NotifySchedulePrepareBean.class);
                    //刷新数据
                    EventBus.getDefault().post(new MessageEvent(19));
                    if(isAppActive()){
                        ToastUtils.show(notifyBean.getRemark());
                    }
                }
            } catch (Exception e) {
                // Any exception raised while this callback runs, such as bad JSON, a missing key
                // or a Gson failure, is logged, and the notification is dropped.
                Logger.d("解析推送数据错误----" + e.toString());
            }
        }

    };
    private static void observeCustomNotification2(boolean observe) {
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, observe);
    }
    private static void dispatchIncomingCall(AVChatData data, String extra) {
        // An isDirect value of exactly 0 opens the coach room; any other number opens the
        // incoming-call screen. In both cases busy is set first, so rtsObserver accepts a session
        // during the 200 ms delay and the 3-second reset window that follows.
        CustomMultiCallerInfo multiCallerInfo = new Gson().fromJson(extra, CustomMultiCallerInfo.class);
        final double isDirectType = multiCallerInfo.getIsDirect();
        if(isDirectType == 0){
            AVChatProfile.getInstance().setBusy(true);
            AVChatProfile.getInstance().showCoachRoomCall(data, extra);// 弹出CoachRoomActivity
        } else {
            AVChatProfile.getInstance().setBusy(true);
            AVChatProfile.getInstance().showIncomingCall(data, extra);// 弹出IncomingCallActivity
        }
    }
    /**
     * Returns false when a splash, video, team room or coach room screen is on top, or when the
     * app is in the background. With no top activity, every instanceof test is false, so only the
     * background check decides.
     */
    public static boolean isPopupAllowed(){
        Activity activity = ActivityStackManager.getInstance().getTopActivity();
        return !(activity instanceof SplashActivity || activity instanceof VideoActivity
                || activity instanceof TeamRoomActivity ||  activity instanceof CoachRoomActivity
                || MyApplication.isInBackground());
    }
    /**
     * Looser than isPopupAllowed: only a splash screen on top or a backgrounded app makes this
     * false.
     */
    public static boolean isAppActive(){
        Activity activity = ActivityStackManager.getInstance().getTopActivity();
        return !(activity instanceof SplashActivity || MyApplication.isInBackground());
    }
    /**
     * Returns true for a splash, team room or coach room screen on top; being in the background is
     * not checked here.
     */
    public static boolean isCallUiActive(){
        Activity activity = ActivityStackManager.getInstance().getTopActivity();
        return  (activity instanceof SplashActivity || activity instanceof TeamRoomActivity ||  activity instanceof CoachRoomActivity);
    }

    /**
     * Returns the text before the first "来电". For example, "Teacher A来电" gives "Teacher A". Null
     * info, an empty message, or a message without that marker gives "".
     */
    public static String getCallerName(CustomMultiCallerInfo callInfo){
        String name = "";
        if(callInfo != null && StringUtil.isNotEmpty(callInfo.getMsg())){
            String str = callInfo.getMsg();
            if(str.contains("来电")){
                name = str.substring(0, str.indexOf("来电"));
            }
        }
        return name;
    }
}
