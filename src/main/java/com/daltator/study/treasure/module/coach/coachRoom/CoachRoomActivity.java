/*
 * Runs one coaching session between a teacher and a student: a video call plus a shared whiteboard
 * data channel, both over the imported AVChat and RTS SDK managers. The teacher side places the
 * video call from initData and starts the whiteboard once the student joins. The student side
 * accepts the incoming call, then accepts the whiteboard invitation that arrives through
 * onNewIntent. Most failure, hang-up and leave callbacks funnel into endCall, which tears down
 * video and whiteboard and finishes the activity. Received drawing data is applied on a dedicated
 * handler thread, and control commands change the board background or drive a full-screen video
 * player.
 */
package com.daltator.study.treasure.module.coach.coachRoom;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.kongzue.dialogx.dialogs.FullScreenDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.netease.nimlib.sdk.avchat.video.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.video.AVChatSurfaceViewRenderer;
import com.netease.nimlib.sdk.avchat.video.AVChatVideoCapturerFactory;
import com.netease.nimlib.sdk.rts.RTSCallback;
import com.netease.nimlib.sdk.rts.RTSChannelStateObserver;
import com.netease.nimlib.sdk.rts.RTSManager;
import com.netease.nimlib.sdk.rts.constant.RTSEventType;
import com.netease.nimlib.sdk.rts.constant.RTSTimeOutEvent;
import com.netease.nimlib.sdk.rts.constant.RTSTunnelType;
import com.netease.nimlib.sdk.rts.model.RTSCalleeAckEvent;
import com.netease.nimlib.sdk.rts.model.RTSCommonEvent;
import com.netease.nimlib.sdk.rts.model.RTSControlEvent;
import com.netease.nimlib.sdk.rts.model.RTSData;
import com.netease.nimlib.sdk.rts.model.RTSNotifyOption;
import com.netease.nimlib.sdk.rts.model.RTSOnlineAckEvent;
import com.netease.nimlib.sdk.rts.model.RTSOptions;
import com.netease.nimlib.sdk.rts.model.RTSTunData;
import com.orhanobut.logger.Logger;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpActivity;
import com.daltator.study.treasure.common.mvp.MvpInject;
import com.daltator.study.treasure.entity.coach.CustomMultiCallerInfo;
import com.daltator.study.treasure.entity.coach.VideoCallLogReq;
import com.daltator.study.treasure.module.coach.avChat.AVChatKit;
import com.daltator.study.treasure.module.coach.avChat.AVChatProfile;
import com.daltator.study.treasure.module.coach.avChat.SimpleAVChatStateObserver;
import com.daltator.study.treasure.module.coach.avChat.notification.AVChatNotification;
import com.daltator.study.treasure.module.coach.coachRoom.mvp.CoachRoomContract;
import com.daltator.study.treasure.module.coach.coachRoom.mvp.CoachRoomPresenter;
import com.daltator.study.treasure.module.coach.whiteBoard.action.MyPath;
import com.daltator.study.treasure.module.coach.whiteBoard.view.ActionTypeEnum;
import com.daltator.study.treasure.module.coach.whiteBoard.view.DoodleView;
import com.daltator.study.treasure.module.coach.whiteBoard.view.SupportActionType;
import com.daltator.study.treasure.module.coach.whiteBoard.view.Transaction;
import com.daltator.study.treasure.module.coach.whiteBoard.view.TransactionCenter;
import com.daltator.study.treasure.utils.SPUtils;
import com.daltator.study.treasure.utils.StringUtil;
import com.daltator.study.treasure.utils.ToolUtils;
import com.daltator.study.treasure.widget.MyJzvdStd;
import com.daltator.study.treasure.widget.myDoodle.MyDoodleGroupView;
import com.daltator.study.treasure.widget.myDoodle.MyDoodleScrollView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 教练室Activity
 *
 */
public class CoachRoomActivity extends MvpActivity implements CoachRoomContract.View {

    /**
     * Receives call-log uploads at student call milestones, on connection failures and on forced
     * logout.
     */
    @MvpInject
    CoachRoomPresenter presenter;

    /**
     * Whiteboard canvas; resizeDoodleView resets its size, and its measured height is the base for
     * scroll ratios received from the peer.
     */
    @BindView(R.id.doodle_view)
    DoodleView mDoodleView;
    @BindView(R.id.bt_back)
    Button mBtBack;
    /**
     * On the teacher device this shows the remote student stream; on the student device it shows
     * the local preview.
     */
    @BindView(R.id.svr_student)
    AVChatSurfaceViewRenderer mSvrStudent;
    /**
     * On the teacher device this shows the local preview; on the student device it shows the
     * remote teacher stream.
     */
    @BindView(R.id.svr_teacher)
    AVChatSurfaceViewRenderer mSvrTeacher;
    /**
     * initView calls setNoScrolling on it; received controlScroll messages move it with
     * smoothScrollTo.
     */
    @BindView(R.id.wb_scroll)
    MyDoodleScrollView mWbScroll;
    @BindView(R.id.my_doodle_group_view)
    MyDoodleGroupView mMyDoodleGroupView;
    // state
    private boolean isTeacher;
    /**
     * Set by finish so that onStop, which still runs while the activity is closing, does not post
     * an ongoing-call notification.
     */
    private boolean finished = false;
    /**
     * Created on the first call setup and reused if startVideoCall or acceptVideoCall runs again.
     */
    private AVChatCameraCapturer cameraCapturer;
    private AVChatNotification notification;
    /**
     * Student side reads it from the intent; teacher side gets it in the call2 success callback.
     * While null, the hang-up and callee-ack observers ignore every event, and endCall skips the
     * hang-up.
     */
    protected AVChatData chatData;
    /**
     * Student side only; stays null on the teacher side and is passed as is to
     * AVChatKit.getCallerName.
     */
    private CustomMultiCallerInfo callerInfo;
    /**
     * Board size in panel units. The teacher keeps 400 by 300 and sends it in the call's extend
     * message; the student replaces both values from the caller info. resizeDoodleView uses the
     * pair only for its aspect.
     */
    private double panelWidth = 400;
    private double panelHeight = 300;

    //学生的id
    private String studentId;
    // 呼叫日志bean
    private VideoCallLogReq callLogReq = new VideoCallLogReq();
    // rts data
    private String rtsSessionId;
    /**
     * Student side only, set in onNewIntent; its account is the whiteboard peer checked in
     * onUserLeave, and its channel id filters online acks.
     */
    private RTSData rtsData;


    /**
     * Background thread that applies received whiteboard transactions one after another in arrival
     * order; onDestroy quits it.
     */
    private HandlerThread receiveThread;
    private Handler receiveHandler;

    /**
     * Set while a command-driven video plays; closeVideo clears it, and onDestroy releases players
     * when it is still set.
     */
    FullScreenDialog videoDialog;

    //region 监听器
    // 音视频的回调
    private SimpleAVChatStateObserver avChatStateObserver = new SimpleAVChatStateObserver() {
        @Override
        public void onJoinedChannel(int code, String audioFile, String videoFile, int i) {
            // Any code other than 200 ends the session inside handleConnectStatus.
            handleConnectStatus(code);
        }

        @Override
        public void onUserJoined(String account) {
            // The remote stream goes to the view for the other side: the student view on the
            // teacher device, the teacher view on the student device.
            AVChatManager.getInstance().setupRemoteVideoRender(account, isTeacher ? mSvrStudent : mSvrTeacher, false, 2);

            // 通话建立成功
            if (!isTeacher) {
                // Student logs the established call once the teacher is in the channel.
                callLogReq.setStatus(VideoCallLogReq.STUDENT_BUILD_CONVERSE_CODE);
                presenter.uploadCallLog(callLogReq);
            }

            if (isTeacher) {
                // also start rts
                startRtsSession(studentId);
                registerCalleeAckObserver(true);
            }

        }

        @Override
        public void onUserLeave(String account, int event) {
            // Only the call peer leaving ends the session; other accounts are ignored.
            if (account.equals(chatData.getAccount())) {
                toast(getString(R.string.av_chat_target_leave));
                endCall();
            }
        }

        @Override
        public boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean maybeDualInput) {
            // KEY_VIDEO_FRAME_FILTER is switched on during call setup; both filter hooks return
            // true without touching the frame.
            return true;
        }

        @Override
        public boolean onAudioFrameFilter(AVChatAudioFrame frame) {
            return true;
        }

        @Override
        public void onLowStorageSpaceWarning(long availableSize) {
        }

        @Override
        public void onCallEstablished() {
        }

        @Override
        public void onAVRecordingCompletion(String account, String filePath) {
        }

        @Override
        public void onAudioRecordingCompletion(String filePath) {
        }
    };

    // 挂断电话的回调
    Observer<AVChatCommonEvent> hangUpObserver = new Observer<AVChatCommonEvent>() {
        @Override
        public void onEvent(AVChatCommonEvent avChatHangUpInfo) {
            // Drops hang-ups for other calls and any that arrive before chatData is known.
            if (chatData == null || chatData.getChatId() != avChatHangUpInfo.getChatId()) {
                return;
            }

            // Student records that the teacher hung up before teardown.
            if (!isTeacher) {
                callLogReq.setStatus(VideoCallLogReq.STUDENT_RECEIVE_HANGUP_CODE);
                presenter.uploadCallLog(callLogReq);
            }

            String msg = getString(R.string.av_chat_target_hang_up);
            toast(msg);
            endCall();
        }
    };

    // 被叫方的通话回调
    Observer<AVChatCalleeAckEvent> calleeAckObserver = new Observer<AVChatCalleeAckEvent>() {
        @Override
        public void onEvent(AVChatCalleeAckEvent ackInfo) {
            // Same chat-id filter as the hang-up observer. Busy and reject end the session; agree
            // does nothing here because onUserJoined drives the next step.
            if (chatData == null || chatData.getChatId() != ackInfo.getChatId()) {
                return;
            }
            if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_BUSY) {
                toast(getString(R.string.av_chat_target_is_busy));
                endCall();
            } else if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_REJECT) {
                toast(getString(R.string.av_chat_target_reject));
                endCall();
            } else if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_AGREE) {

            }
        }
    };

    // 在线状态变化的回调
    Observer<StatusCode> onlineStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            // Only states where the SDK will not log in again by itself end the call; a transient
            // disconnect is left alone.
            if (code.wontAutoLogin()) { // 被踢出、账号被再登录
                String tip = getString(R.string.av_chat_current_user_off_line);
                callLogReq.setStatus(VideoCallLogReq.STUDENT_CONVERSE_DISCONNECT_CODE);
                callLogReq.setRemark(tip);
                presenter.uploadCallLog(callLogReq);
                toast(tip);
                AVChatKit.getOptions().init(getContext());
                endCall();
            }
        }
    };

    // 白板在其他端被处理的回调
    private Observer<RTSOnlineAckEvent> onlineAckObserver = new Observer<RTSOnlineAckEvent>() {
        @Override
        public void onEvent(RTSOnlineAckEvent ackInfo) {
            // Student side only, registered from onNewIntent; acks for another channel, or
            // arriving before rtsData exists, are ignored.
            if (rtsData == null || rtsData.getChannelId() != ackInfo.getChannelId()) {
                return;
            }

            String client = null;
            // Maps the reporting client type code to a platform name for the toast. For example,
            // type 2 with an agree event yields "白板已在iOS端被" plus the accept text. Unknown codes
            // fall back to a generic message, and either way the session ends because the board
            // was answered elsewhere.
            switch (ackInfo.getClientType()) {
                case 1:
                    client = "Android";
                    break;
                case 2:
                    client = "iOS";
                    break;
                case 4:
                    client = "Windows";
                    break;
                case 16:
                    client = "Web";
                    break;
                case 64:
                    client = "Mac";
                    break;
                default:
                    break;
            }

            if (client != null) {
                String option = ackInfo.getEvent() == RTSEventType.CALLEE_ONLINE_CLIENT_ACK_AGREE ?
                        getString(R.string.av_chat_accept) : getString(R.string.av_chat_reject);
                toast("白板已在" + client + "端被" + option);
            } else {
                toast(getString(R.string.wb_deal_in_other_terminal));
            }
            endCall();
        }
    };

    // 对方是否响应
    private Observer<RTSCalleeAckEvent> rtsCalleeAckObserver = new Observer<RTSCalleeAckEvent>() {
        @Override
        public void onEvent(RTSCalleeAckEvent ackInfo) {
            // Teacher side. A reject ends the session; agree needs no action because the channel
            // state observer opens the board on connect.
            Logger.d("主叫方监听被叫方白板接入状态---" + ackInfo.getEvent());

            if (ackInfo.getEvent() == RTSEventType.CALLEE_ACK_REJECT) {
                toast(getString(R.string.wb_target_reject));
                Logger.d(getString(R.string.wb_target_reject));
                endCall();
            } else if (ackInfo.getEvent() == RTSEventType.CALLEE_ACK_AGREE) {

            }
        }
    };

    // rts state observer
    private RTSChannelStateObserver channelStateObserver = new RTSChannelStateObserver() {
        @Override
        public void onConnectResult(String channelId, RTSTunnelType type, long ts, int code, String extMsg) {
            Logger.d("连接白板返回---" + channelId);
            // A 200 connect result opens the board with the call peer's account; chatData is set
            // by then because the whiteboard starts after the video call.
            if (code == 200) {
                openWhiteBoard(chatData.getAccount());
            }
        }

        @Override
        public void onChannelEstablished(String channelId, RTSTunnelType type) {
            Logger.d("白板连接建立成功---" + channelId);
            // Only an audio tunnel gets its speaker switched off; the data tunnel needs nothing
            // here.
            if (type == RTSTunnelType.AUDIO) {
                RTSManager.getInstance().setSpeaker(channelId, false);
            }
        }

        @Override
        public void onUserJoin(String channelId, RTSTunnelType type, String account) {
            Logger.d("白板连接,用户加入--" + channelId);
        }

        @Override
        public void onUserLeave(String channelId, RTSTunnelType type, String account, int event) {
            Logger.d("白板连接,主动挂断--" + channelId);
            // The peer id depends on the side: the teacher compares against studentId, the student
            // against the inviting account in rtsData.
            String targetAccount = isTeacher ? studentId : rtsData.getAccount();
            if (account.equals(targetAccount)) {
                toast(getString(R.string.av_chat_target_leave));
                endCall();
            }
        }

        @Override
        public void onDisconnectServer(String channelId, RTSTunnelType type) {
            Logger.d("白板连接服务断开--" + channelId);
            // Only losing the data tunnel ends the session; other tunnel types are just logged.
            if (type == RTSTunnelType.DATA) {
                toast(getString(R.string.wb_server_disconnect));
                endCall();

            }

        }

        @Override
        public void onNetworkStatusChange(String channelId, RTSTunnelType type, int event) {
            Logger.d("白板连接，网络信号改变--" + channelId);

        }

        @Override
        public void onError(String channelId, RTSTunnelType type, int event) {
            // Any channel error ends the whole session, video included.
            Logger.d(getString(R.string.wb_connect_error) + event);
            toast(getString(R.string.wb_connect_error) + event);
            endCall();


        }
    };

    // rts hangup
    private Observer<RTSCommonEvent> rtsHangUpObserver = new Observer<RTSCommonEvent>() {
        @Override
        public void onEvent(RTSCommonEvent notify) {

            // A whiteboard hang-up also ends the video call, since endCall tears down both.
            Logger.d(getString(R.string.wb_target_hang_up));
            toast(getString(R.string.wb_target_hang_up));
            endCall();

        }
    };

    // rts observer
    private Observer<RTSTunData> receiveDataObserver = new Observer<RTSTunData>() {
        @Override
        public void onEvent(RTSTunData rtsTunData) {
            // Fallback text so later steps always have a string; it lacks the scroll marker, so a
            // decode failure falls through to unpack.
            String transMessage = "[parse bytes error] , thread = " + Thread.currentThread().getName();
            try {
                // Only the first getLength bytes of the buffer are payload.
                transMessage = new String(rtsTunData.getData(), 0, rtsTunData.getLength(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String logText = "-----" + transMessage;
            //获取对方滚动消息
            if (transMessage.contains("controlScroll")) {
                String s = transMessage.substring("controlScroll".length());
                double scrollRatio;
                try {
                    scrollRatio = Double.parseDouble(s);
                } catch (NumberFormatException e) {
                    // A ratio that does not parse is dropped without scrolling.
                    Logger.d("滚动消息格式错误-----" + s);
                    return;
                }
                mWbScroll.smoothScrollTo(0, (int) (scrollRatio * mDoodleView.getMeasuredHeight()));
            } else {
                // Anything else is treated as a packed batch of drawing transactions; a null or
                // empty batch is ignored.
                final List<Transaction> transactions = TransactionCenter.getInstance().unpack(transMessage);
                if (transactions != null && transactions.size() != 0) {
                    // When a batch starts with a clear, queued batches not yet applied are dropped
                    // first, since the clear wipes the board anyway.
                    if (transactions.get(0).isClearSelf()) {
                        Logger.d("收到清空白板-------------");
                        receiveHandler.removeCallbacksAndMessages(null);
                    }

                    // Batches run on the receive thread in order; rtsSessionId tells
                    // TransactionCenter which board they belong to.
                    receiveHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            TransactionCenter.getInstance().onReceive(rtsSessionId, transactions);
                        }
                    });
                }
            }
        }
    };

    // 超时
    private Observer<RTSTimeOutEvent> timeoutObserver = new Observer<RTSTimeOutEvent>() {
        @Override
        public void onEvent(RTSTimeOutEvent timeOutEvent) {
            // A whiteboard timeout is reported like a rejection and ends the session.
            Logger.d(getString(R.string.wb_target_reject) + timeOutEvent);
            toast(getString(R.string.wb_target_reject));
            endCall();
        }
    };

    /**
     * Makes a view and every descendant swallow touches by giving each a listener that returns
     * true; applied to the video dialog so the player cannot be operated locally.
     */
    public static void disableView(View v) {
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++)
                disableView(g.getChildAt(i));
        }
    }

    //endregion

    private void acceptRtsChannel(String sessionId) {
        // Student side: neither the audio nor the data tunnel is recorded.
        RTSOptions optionals = new RTSOptions()
                .setRecordAudioTun(false)
                .setRecordDataTun(false);

        // A false result, a failure code or an exception all end the session; true needs nothing
        // here because the channel state observer opens the board on connect.
        RTSManager.getInstance().accept(sessionId, optionals, new RTSCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (!aBoolean) {
                    toast(getString(R.string.wb_accept_fail));
                    Logger.d(getString(R.string.wb_accept_fail));
                    endCall();
                }
            }

            @Override
            public void onFailed(int code) {
                toast(getString(R.string.wb_accept_fail) + code);
                Logger.d(getString(R.string.wb_accept_fail) + code);
                endCall();
            }

            @Override
            public void onException(Throwable throwable) {
                toast(getString(R.string.wb_accept_error));
                Logger.d(getString(R.string.wb_accept_error) + throwable.toString());
                endCall();
            }
        });
    }

    private void openWhiteBoard(String account) {
        // Maps the Path action value to MyPath before the board starts, matching the paint type
        // set below.
        SupportActionType.getInstance().addSubClass(ActionTypeEnum.Path.getValue(), MyPath.class);


        mDoodleView.init(rtsSessionId, account, DoodleView.Mode.BOTH, -1, this);
        mDoodleView.setPlaybackColor("#ff0000");
        mDoodleView.setPaintColor("#000000");
        mDoodleView.setPaintSize(5);
        mDoodleView.setPaintType(ActionTypeEnum.Path.getValue());
        // The 20 ms delay gives layout time to place the board before reading its position. Offset
        // is the board's left edge, and its top plus the status bar height. Example: left 0, top
        // 120, status bar 72 gives offset (0, 192).
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Rect frame = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                int statusBarHeight = frame.top;
                int marginTop = mDoodleView.getTop();
                int marginLeft = mDoodleView.getLeft();
                float offsetX = marginLeft;
                float offsetY = marginTop + statusBarHeight;
                mDoodleView.setPaintOffset(offsetX, offsetY);
                Logger.d("Doodle位置信息------\n" +
                        "statusBarHeight =" + statusBarHeight + "\n" +
                        "doodleView marginTop =" + marginTop + "\n" +
                        "doodleView marginLeft =" + marginLeft + "\n" +
                        "client1 offsetX = " + offsetX + ", offsetY = " + offsetY
                );
            }
        }, 20);

    }

    private void startRtsSession(String studentId) {
        // Teacher side requests only the data tunnel.
        List<RTSTunnelType> types = new ArrayList<>();
        types.add(RTSTunnelType.DATA);

        RTSOptions optionals = new RTSOptions()
                .setRecordAudioTun(false)
                .setRecordDataTun(false);
        RTSNotifyOption notifyOption = new RTSNotifyOption();
        notifyOption.extendMessage = "rts extra_data";
        notifyOption.forceKeepCalling = false;

        // start returns the session id at once; success, failure or exception arrive later, and
        // the latter two end the session.
        rtsSessionId = RTSManager.getInstance().start(studentId, types, optionals, notifyOption, new RTSCallback<RTSData>() {
            @Override
            public void onSuccess(RTSData rtsData) {
                Logger.d("白板发起成功----" + rtsData.getAccount());

            }

            @Override
            public void onFailed(int code) {
                Logger.d("白板发起失败----" + code);
                endCall();
            }

            @Override
            public void onException(Throwable throwable) {
                Logger.d("白板发起错误----" + throwable.toString());
                endCall();
            }
        });

        // An empty id means the start request failed before any callback, so the session is ended
        // right away.
        if (StringUtil.isEmpty(rtsSessionId)) {
            Logger.d("发起白板连接失败!");
            // 发起连接失败
            endCall();
        }
    }

    @Override
    public void finish() {
        finished = true;
        super.finish();
    }

    /**
     * Teacher side: enables the engine, applies video and audio parameters, attaches the camera,
     * starts the preview, and only then places the call. The extend message carries the caller
     * text, avatar and panel size as JSON.
     */
    public void startVideoCall(String account) {
        AVChatNotifyOption option = new AVChatNotifyOption();
        CustomMultiCallerInfo info = new CustomMultiCallerInfo();
        info.setMsg("张老师来电了");
        info.setUrl("http://cdn.example/student/avatar/75558203c3024d40ba8abc7ffe05319f.png");
        info.setPanelHeight(panelHeight);
        info.setPanelWidth(panelWidth);
        option.extendMessage = new Gson().toJson(info);
        option.forceKeepCalling = false;
        //打开音视频引擎
        AVChatManager.getInstance().enableRtc();

        AVChatParameters parameters = new AVChatParameters();
        parameters.setInteger(AVChatParameters.KEY_VIDEO_FIXED_CROP_RATIO, 0);
        parameters.setBoolean(AVChatParameters.KEY_VIDEO_ROTATE_IN_RENDING, true);
        parameters.setInteger(AVChatParameters.KEY_VIDEO_QUALITY, 0);
        parameters.setBoolean(AVChatParameters.KEY_AUDIO_HIGH_QUALITY, true);

        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_FRAME_FILTER, true);
        AVChatManager.getInstance().setParameters(parameters);

        // The capturer is created and attached once per activity.
        if (cameraCapturer == null) {
            cameraCapturer = AVChatVideoCapturerFactory.createCameraPolicyCapturer(true);
            AVChatManager.getInstance().setupVideoCapturer(cameraCapturer);
        }

        AVChatManager.getInstance().enableVideo();
        AVChatManager.getInstance().startVideoPreview();
        // chatData is known only on success; until then the hang-up and callee-ack observers drop
        // events for lack of a chat id.
        AVChatManager.getInstance().call2(account, AVChatType.VIDEO, option, new AVChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData avChatData) {
                chatData = avChatData;
                Logger.d("视频呼叫成功：---" + avChatData.toString());
                // Local preview is bound to the teacher view once the call is placed.
                AVChatManager.getInstance().setupLocalVideoRender(mSvrTeacher, false, 2);

            }

            @Override
            public void onFailed(int code) {
                endCall();
                Logger.d("视频呼叫失败：---" + code);
            }

            @Override
            public void onException(Throwable e) {
                endCall();
                Logger.d("视频呼叫错误：---" + e.toString());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coach_room;
    }

    @Override
    protected void initData() {
        // Relies on isTeacher, studentId and chatData having been read from the intent in
        // initView.
        if (isTeacher) {
            // 主动呼叫
            startVideoCall(studentId);
        } else {
            // 接受呼叫
            // 接收视频请求
            acceptVideoCall(chatData);

        }
    }

    @Override
    protected void initView() {
        // Lets the call screen show over the lock screen, wake the display and keep it on during
        // the session.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        AVChatProfile.getInstance().cancelResetBusy();
        // 初始化
        Intent intent = getIntent();
        isTeacher = intent.getBooleanExtra("coach_is_teacher", false);
        // Student side needs both intent extras, since chatData and callerInfo are dereferenced
        // right away. Panel size comes from the caller info, and the call id is stamped on every
        // later call-log upload.
        if (!isTeacher) {
            // 只有被叫方才需要
            chatData = (AVChatData) intent.getSerializableExtra("coach_av_chat_data");
            callerInfo = (CustomMultiCallerInfo) intent.getSerializableExtra("coach_caller_info");
            panelWidth = callerInfo.getPanelWidth();
            panelHeight = callerInfo.getPanelHeight();
            Logger.d("接听Call信息----" + chatData.toString());
            Logger.d("接听Call信息----白板宽度" + panelWidth);
            Logger.d("接听Call信息----白板高度" + panelHeight);
            callLogReq.setNimCallId(chatData.getChatId());
        } else {
            // Teacher side reads only the student id; the panel keeps its 400 by 300 defaults.
            studentId = intent.getStringExtra("coach_student_id");
        }
        // 注册网络通话来电等监听响应
        observeAVChatEvents(true);
        //通知栏
        notification = new AVChatNotification(this);
        // The notification names the teacher's own id from preferences on the teacher side, or the
        // caller account on the student side.
        notification.init(isTeacher ? (String) SPUtils.get(getContext(), "user_nim_id", "") : chatData.getAccount(), AVChatKit.getCallerName(callerInfo));

        // The receive thread is started here, before any whiteboard session can deliver data to
        // receiveHandler.
        receiveThread = new HandlerThread("receive_data_thread");
        receiveThread.start();
        receiveHandler = new Handler(receiveThread.getLooper());

        // Sizes the board to the panel aspect once it is measured.
        resizeDoodleView(panelWidth, panelHeight);

        mWbScroll.setNoScrolling();

    }


    /**
     * The back button undoes the last stroke; it does not navigate.
     */
    @OnClick({R.id.bt_back})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.bt_back:
                undoPaint();
                break;
            default:
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // endCall runs here even when a callback already called it, so teardown can repeat for one
        // session; the observer unregistrations follow it.
        endCall();
        observeAVChatEvents(false);
        AVChatProfile.getInstance().setBusy(false);
        hideCallNotification();

        if (mDoodleView != null) {
            mDoodleView.end();
        }
        if (videoDialog != null) {
            Jzvd.releaseAllVideos();
        }

        // Quitting the thread and clearing the handler discards any transactions still queued.
        if (receiveThread != null) {
            receiveThread.quit();
            receiveThread = null;
        }
        if (receiveHandler != null) {
            receiveHandler.removeCallbacksAndMessages(null);
            receiveHandler = null;
        }
        // unregister rtc listener
        registerOnlineAckObserver(false);
        // Both unregistrations need rtsSessionId still set, and each also unregisters the five
        // whiteboard observers through observeRtsEvents.
        registerCalleeAckObserver(false);

        // super after
        super.onDestroy();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // 被叫方才会有rtsData
        if (!isTeacher) {
            rtsData = (RTSData) intent.getSerializableExtra("rts_data");
            if (rtsData != null) {
                // The session id must be set before registering, since registerOnlineAckObserver
                // and observeRtsEvents skip all work when it is empty.
                rtsSessionId = rtsData.getLocalSessionId();
                // listener to receive some events
                registerOnlineAckObserver(true);
                // receive rts request
                String sessionId = rtsData.getLocalSessionId();
                acceptRtsChannel(sessionId);
                // The session is muted right after the accept request.
                RTSManager.getInstance().setMute(sessionId, true);// mute
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The local camera stream is muted while the activity is paused; onResume unmutes it.
        if (!AVChatManager.getInstance().isLocalVideoMuted()) {
            AVChatManager.getInstance().muteLocalVideo(true);
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        mDoodleView.onResume();
    }

    @Override
    protected void onResume() {
        super.onResume();
        RetrofitFactory.getInstance().postInBackground("SingleAVChatVC");
        // Back in the foreground, the ongoing-call notification is removed.
        hideCallNotification();
        AVChatManager.getInstance().muteLocalVideo(false);
    }

    @Override
    public void onCallError(String error) {
    }

    @Override
    public void onCallStatusChanged(boolean onState, String s) {
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Shows the ongoing-call notification while the screen is in the background, unless the
        // activity is finishing.
        showCallNotification();
    }

    /**
     * 注册对方是否接受进入白板
     *
     * @param register true 注册，false 注销
     */
    private void registerOnlineAckObserver(boolean register) {
        // Student side registration; does nothing while no session id exists.
        if (StringUtil.isNotEmpty(rtsSessionId)) {
            RTSManager.getInstance().observeOnlineAckNotification(rtsSessionId, onlineAckObserver, register);
            observeRtsEvents(register);
        }
    }

    /**
     * Teacher side registration, paired with the same method passing false in onDestroy.
     */
    private void registerCalleeAckObserver(boolean register) {
        // register or unRegister rts
        if (StringUtil.isNotEmpty(rtsSessionId)) {
            RTSManager.getInstance().observeCalleeAckNotification(rtsSessionId, rtsCalleeAckObserver, register);
            // register rts observe
            observeRtsEvents(register);
        }
    }

    /**
     * 白板view等大小缩放
     *
     * @param width  宽度
     * @param height 高度
     */
    private void resizeDoodleView(double width, double height) {
        // Posted to the board so its measured width is known. Width stays the measured width;
        // height comes from ToolUtils.getScaledHeight with the target height, target width and
        // measured width. setViewSize and the layout params both get the new size.
        mDoodleView.post(() -> {
            int originWidth = mDoodleView.getMeasuredWidth();
            int originHeight = mDoodleView.getMeasuredHeight();

            double resultWidth = originWidth;
            double resultHeight = ToolUtils.getScaledHeight(height, width, originWidth);

            ViewGroup.LayoutParams vl = mDoodleView.getLayoutParams();
            vl.width = (int) resultWidth;
            vl.height = (int) resultHeight;
            mDoodleView.setViewSize(vl.width, vl.height);
            mDoodleView.setLayoutParams(vl);


            Logger.e("panelSize:" + width + "___" + height + "\n" +
                    "newSize:" + resultWidth + "___" + resultHeight + "\n" +
                    "originSize:" + originWidth + "___" + originHeight);
        });

    }

    /**
     * 注册或注销白板会话相关的监听
     */
    private void observeRtsEvents(boolean isRegister) {
        // Control, channel state, hang-up, data and timeout observers are toggled together;
        // nothing happens without a session id.
        if (StringUtil.isNotEmpty(rtsSessionId)) {
            // 控制事件
            RTSManager.getInstance().observeControlNotification(rtsSessionId, controlObserver, isRegister);

            RTSManager.getInstance().observeChannelState(rtsSessionId, channelStateObserver, isRegister);
            // rts hang up
            RTSManager.getInstance().observeHangUpNotification(rtsSessionId, rtsHangUpObserver, isRegister);
            // receive rts data
            RTSManager.getInstance().observeReceiveData(rtsSessionId, receiveDataObserver, isRegister);
            // timeout
            RTSManager.getInstance().observeTimeoutNotification(rtsSessionId, timeoutObserver, isRegister);

        }
    }

    /**
     * Commands are matched by substring in the order SET_IMG|, mp4, closeVideo, pauseVideo,
     * playVideo, so the first match wins.
     */
    private Observer<RTSControlEvent> controlObserver = new Observer<RTSControlEvent>() {
        @Override
        public void onEvent(RTSControlEvent event) {
            Logger.d("单人白板控制消息------\n" + event.getCommandInfo());
            if (event != null && StringUtil.isNotEmpty(event.getCommandInfo())) {
                String info = event.getCommandInfo();

                if (info.contains("SET_IMG|")) {
                    String value = info.replace("SET_IMG|", "");
                    // Split limit 2 keeps only the first field as the image source. Example:
                    // "SET_IMG|a|b|c" becomes "a|b|c" and splits into "a" and "b|c", loading "a".
                    String[] exp = value.split("\\|", 2);

                    Glide.with(getContext()).asBitmap().load(exp[0]).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The resize and background update run on the main thread, so the
                            // board takes the image's aspect before showing it.
                            CoachRoomActivity.this.post(() -> {
                                resizeDoodleView(resource.getWidth(), resource.getHeight());
                                mDoodleView.setBgBitmapAndShow(resource, true);
                            });

                        }
                    });
                } else if (info.contains("mp4")) {
                    //处理播放视频流控制事件
                    Logger.d("单人白板控制消息------播放视频\n" + event.getCommandInfo());
                    // The whole command text is used as the video source; the dialog is not
                    // cancelable and its views ignore touches.
                    videoDialog = FullScreenDialog.show(new OnBindView<FullScreenDialog>(R.layout.dialog_full_screen_video) {
                        @Override
                        public void onBind(FullScreenDialog dialog, View v) {
                            disableView(v);
                            MyJzvdStd myJzvdStd = v.findViewById(R.id.jz_video);
                            myJzvdStd.setUp(event.getCommandInfo()
                                    , "");
                            myJzvdStd.setCanTouchTouch(false);
                            myJzvdStd.setScreenFullscreen();
                            myJzvdStd.backButton.setVisibility(View.GONE);
                            myJzvdStd.batteryTimeLayout.setVisibility(View.GONE);
                            myJzvdStd.progressBar.setVisibility(View.GONE);
                            myJzvdStd.startButton.setVisibility(View.GONE);
                            myJzvdStd.videoCurrentTime.setVisibility(View.GONE);
                            myJzvdStd.totalTimeTextView.setVisibility(View.GONE);
                            myJzvdStd.bottomProgressBar.setVisibility(View.GONE);
                            myJzvdStd.startButton.setVisibility(View.GONE);
                            myJzvdStd.mRetryBtn.setVisibility(View.GONE);
                            myJzvdStd.findViewById(R.id.current).setVisibility(View.GONE);
                            myJzvdStd.fullscreenButton.setVisibility(View.GONE);
                            myJzvdStd.setVideoProgress(0D);
                            myJzvdStd.startVideo();
                            myJzvdStd.setVideoListener(new MyJzvdStd.OnVideoListener() {
                                @Override
                                public void onAutoComplete() {

                                }

                                @Override
                                public void onProgress(int progress) {

                                    // Every progress value is sent back to the peer as "AVPlayer"
                                    // plus the value, for example "AVPlayer42"; reaching 100 also
                                    // dismisses the dialog. Send results are ignored.
                                    if (progress == 100) {
                                        videoDialog.dismiss();
                                    }
                                    RTSManager.getInstance().sendControlCommand(rtsSessionId, "AVPlayer" + progress, new RTSCallback<Void>() {
                                        @Override
                                        public void onSuccess(Void aVoid) {
                                        }

                                        @Override
                                        public void onFailed(int i) {

                                        }

                                        @Override
                                        public void onException(Throwable throwable) {

                                        }
                                    });
                                }

                                @Override
                                public void onExitFullscreen() {

                                }

                                @Override
                                public void onEnterFullscreen() {

                                }

                                @Override
                                public void onBackPressed() {
                                    // Delegates to the activity's back handler, which does
                                    // nothing.
                                    CoachRoomActivity.this.onBackPressed();
                                }
                            });

                        }
                    }).setCancelable(false);
                } else if (info.contains("closeVideo")) {
                    // videoDialog is cleared after dismissal, so later pause or play commands
                    // without a new video are ignored. The player is released with its dialog.
                    if (videoDialog != null) {
                        Jzvd.releaseAllVideos();
                        videoDialog.dismiss();
                        videoDialog = null;
                    }
                } else if (info.contains("pauseVideo")) {
                    if (videoDialog != null) {
                        // Pause and play reach the player inside the current dialog; without a
                        // dialog they are ignored.
                        MyJzvdStd myJzvdStd = videoDialog.getCustomView().findViewById(R.id.jz_video);
                        myJzvdStd.setState(5);
                    }
                } else if (info.contains("playVideo")) {
                    if (videoDialog != null) {
                        MyJzvdStd myJzvdStd = videoDialog.getCustomView().findViewById(R.id.jz_video);
                        myJzvdStd.setState(4);
                    }
                }
            }
        }
    };




    /**
     * Undoes the most recent stroke on the board.
     */
    private void undoPaint() {
        mDoodleView.paintBack();
    }


    /**
     * Shared teardown: stops the preview and video, hangs up the call when chatData exists,
     * disables the engine, closes the whiteboard when a session id exists, then finishes the
     * activity. It may run more than once, for example from a callback and again from onDestroy.
     */
    private void endCall() {
        // end rtc
        AVChatManager.getInstance().stopVideoPreview();
        AVChatManager.getInstance().disableVideo();
        if (chatData != null) {
            AVChatManager.getInstance().hangUp2(chatData.getChatId(), new AVChatCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    Logger.d("视频挂断成功！");
                }

                @Override
                public void onFailed(int i) {
                    Logger.d("视频挂断失败：---" + i);
                }

                @Override
                public void onException(Throwable throwable) {
                    Logger.d("视频挂断错误：---" + throwable.toString());
                }
            });
        }
        AVChatManager.getInstance().disableRtc();

        // 挂断白板
        if (StringUtil.isNotEmpty(rtsSessionId)) {

            Logger.d("调用白板关闭-----" + RTSManager.getInstance().close(rtsSessionId, new RTSCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    Logger.d("白板挂断成功!");
                }

                @Override
                public void onFailed(int i) {
                    Logger.d("白板挂断失败：---" + i);
                }

                @Override
                public void onException(Throwable throwable) {
                    Logger.d("白板挂断错误：---" + throwable.toString());
                }
            }));
        }
        // The activity finishes 200 ms after the teardown calls are issued, not inside them.
        postDelayed(new Runnable() {

            @Override
            public void run() {
                finish();
            }
        }, 200);

    }

    private void hideCallNotification() {
        // Notification may still be null when this runs before initView creates it, so it is
        // checked.
        if (notification != null) {
            notification.activeCallingNotification(false);
        }
    }

    /**
     * 200 only logs; 101 and 417 are shown as a rejection and end the session. Any other code ends
     * the session with a network-error toast, and on the student side also uploads a disconnect
     * log with the code in the remark.
     */
    protected void handleConnectStatus(int code) {
        if (code == 200) {
            Logger.d("server onConnectServer success");
        } else if (code == 101) {
            toast(getString(R.string.av_chat_target_reject));
            endCall();
        } else if (code == 417) {
            toast(getString(R.string.av_chat_target_reject));
            endCall();
        } else {
            //连接失败
            if (!isTeacher) {
                String tip = getString(R.string.av_chat_server_return_status) + code;
                Logger.d(tip);
                callLogReq.setStatus(VideoCallLogReq.STUDENT_CONVERSE_DISCONNECT_CODE);
                callLogReq.setRemark(tip);
                presenter.uploadCallLog(callLogReq);
            }
            toast(getString(R.string.av_chat_net_error_call_end));
            endCall();
        }
    }

    /**
     * 音视频注册辅助函数
     *
     * @param register true 注册，false 注销
     */
    private void observeAVChatEvents(boolean register) {

        //监听话单事件
        AVChatManager.getInstance().observeAVChatState(avChatStateObserver, register);
        // 监听挂断事件
        AVChatManager.getInstance().observeHangUpNotification(hangUpObserver, register);
        // 监听被叫方回调事件
        AVChatManager.getInstance().observeCalleeAckNotification(calleeAckObserver, register);
        // 监听在线状态变化事件
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, register);

    }

    /**
     * 接受视频
     *
     * @param data 来电数据
     */
    private void acceptVideoCall(AVChatData data) {

        //打开音视频引擎
        AVChatManager.getInstance().enableRtc();

        // Same engine parameters as startVideoCall, so both sides share the same video and audio
        // settings.
        AVChatParameters parameters = new AVChatParameters();
        parameters.setInteger(AVChatParameters.KEY_VIDEO_FIXED_CROP_RATIO, 0);
        parameters.setBoolean(AVChatParameters.KEY_VIDEO_ROTATE_IN_RENDING, true);
        parameters.setInteger(AVChatParameters.KEY_VIDEO_QUALITY, 0);
        parameters.setBoolean(AVChatParameters.KEY_AUDIO_HIGH_QUALITY, true);

        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_FRAME_FILTER, true);
        AVChatManager.getInstance().setParameters(parameters);


        // As on the calling side, the capturer is created and attached only once.
        if (cameraCapturer == null) {
            cameraCapturer = AVChatVideoCapturerFactory.createCameraPolicyCapturer(true);
            AVChatManager.getInstance().setupVideoCapturer(cameraCapturer);
        }

        AVChatManager.getInstance().enableVideo();
        AVChatManager.getInstance().startVideoPreview();

        // Accepts the call identified by the chat id from the intent.
        AVChatManager.getInstance().accept2(data.getChatId(), new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Logger.d("视频接起成功！");
                // Local preview is bound to the student view once the call is accepted.
                AVChatManager.getInstance().setupLocalVideoRender(mSvrStudent, false, 2);
            }

            @Override
            public void onFailed(int code) {
                // Code -1 gets its own local-init toast; other codes show the accept-failure text
                // with the code.
                if (code == -1) {
                    toast(getString(R.string.av_chat_local_av_init_fail));
                } else {
                    toast(getString(R.string.av_chat_accept_fail) + code);
                }
                String err = getString(R.string.av_chat_accept_fail) + code;
                Logger.d(err);
                // The failure is logged with the student hang-up status and the error text as
                // remark before teardown.
                callLogReq.setStatus(VideoCallLogReq.STUDENT_HNAGUP_CALL_CODE);
                callLogReq.setRemark(err);
                presenter.uploadCallLog(callLogReq);
                endCall();
            }

            @Override
            public void onException(Throwable exception) {
                String err = getString(R.string.av_chat_accept_error) + exception.toString();
                Logger.d(err);
                callLogReq.setStatus(VideoCallLogReq.STUDENT_HNAGUP_CALL_CODE);
                callLogReq.setRemark(err);
                toast(getString(R.string.av_chat_accept_error));
                endCall();
            }
        });
    }

    private void showCallNotification() {
        // Skipped once the activity is finishing, so no notification is left for a call that has
        // ended.
        if (notification != null && !finished) {
            notification.activeCallingNotification(true);
        }
    }
}
