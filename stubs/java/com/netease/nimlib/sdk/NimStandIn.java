// Part of the stand-in for the NetEase NIM SDK (IM + AVChat + RTS); no counterpart in the real SDK. It keeps the
// state the real SDK keeps on its servers: login status, every observer the app registers, and what the app sent.
// Tests and the start command hand the app service events through the deliver* calls, which run the registered
// observers on the main thread.
package com.netease.nimlib.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.video.AVChatSurfaceViewRenderer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.rts.RTSChannelStateObserver;
import com.netease.nimlib.sdk.rts.constant.RTSTimeOutEvent;
import com.netease.nimlib.sdk.rts.constant.RTSTunnelType;
import com.netease.nimlib.sdk.rts.model.RTSCalleeAckEvent;
import com.netease.nimlib.sdk.rts.model.RTSCommonEvent;
import com.netease.nimlib.sdk.rts.model.RTSControlEvent;
import com.netease.nimlib.sdk.rts.model.RTSData;
import com.netease.nimlib.sdk.rts.model.RTSOnlineAckEvent;
import com.netease.nimlib.sdk.rts.model.RTSTunData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NimStandIn {

    /** Bytes the app sent over whiteboard data tunnels (RTSManager.sendData). */
    public static final List<RTSTunData> sentRtsData = new CopyOnWriteArrayList<>();
    /** Whiteboard control commands the app sent (RTSManager.sendControlCommand). */
    public static final List<String> sentRtsCommands = new CopyOnWriteArrayList<>();
    /** Whiteboard sessions the app closed. */
    public static final List<String> closedRtsSessions = new CopyOnWriteArrayList<>();
    /** Chat ids of the calls the app hung up (AVChatManager.hangUp2). */
    public static final List<Long> hungUpChatIds = new CopyOnWriteArrayList<>();
    /** Call control commands the app sent, as "chatId:command" (AVChatManager.sendControlCommand). */
    public static final List<String> avChatCommands = new CopyOnWriteArrayList<>();
    /** The multi-user rooms the app is in (AVChatManager.joinRoom2 adds, leaveRoom2 removes). */
    public static final List<String> rooms = new CopyOnWriteArrayList<>();
    /** The rooms the app left (AVChatManager.leaveRoom2). */
    public static final List<String> leftRooms = new CopyOnWriteArrayList<>();

    private static final Map<String, List<Object>> observers = new HashMap<>();
    private static final Map<AVChatSurfaceViewRenderer, String> renderers = new WeakHashMap<>();
    private static volatile StatusCode status = StatusCode.UNLOGIN;

    private static final AuthService authService = new AuthService() {
        @Override
        public AbortableFuture<LoginInfo> login(final LoginInfo info) {
            // Login never fails and ignores the token: status turns LOGINED at once and onSuccess
            // is posted with the same info, while the real SDK checks the account on its servers
            // and can answer onFailed.
            status = StatusCode.LOGINED;
            return callback -> post(() -> callback.onSuccess(info));
        }

        @Override
        public void logout() {
            status = StatusCode.UNLOGIN;
        }
    };

    private static final AuthServiceObserver authServiceObserver =
            (observer, register) -> observe("auth.onlineStatus", observer, register);

    private static final MsgServiceObserve msgServiceObserve =
            (observer, register) -> observe("msg.customNotification", observer, register);

    private NimStandIn() {
    }

    // ---- deliveries (tests, start command) ----

    public static void deliverOnlineStatus(final StatusCode code) {
        status = code;
        NimStandIn.<Observer<StatusCode>>each("auth.onlineStatus", o -> o.onEvent(code));
    }

    public static void deliverCustomNotification(final CustomNotification notification) {
        NimStandIn.<Observer<CustomNotification>>each("msg.customNotification", o -> o.onEvent(notification));
    }

    public static void deliverIncomingCall(final AVChatData data) {
        NimStandIn.<Observer<AVChatData>>each("avchat.incoming", o -> o.onEvent(data));
    }

    /** The peer hung up the call chatId. */
    public static void deliverAVChatHangUp(long chatId) {
        final AVChatCommonEvent event = new AVChatCommonEvent(chatId);
        NimStandIn.<Observer<AVChatCommonEvent>>each("avchat.hangup", o -> o.onEvent(event));
    }

    public static void deliverAVChatCalleeAck(final AVChatCalleeAckEvent event) {
        NimStandIn.<Observer<AVChatCalleeAckEvent>>each("avchat.calleeAck", o -> o.onEvent(event));
    }

    /** This side joined the call channel (code 200 = success). */
    public static void deliverAVChatJoinedChannel(final int code) {
        NimStandIn.<AVChatStateObserver>each("avchat.state", o -> o.onJoinedChannel(code, null, null, 0));
    }

    public static void deliverAVChatUserJoined(final String account) {
        NimStandIn.<AVChatStateObserver>each("avchat.state", o -> o.onUserJoined(account));
    }

    public static void deliverAVChatUserLeave(final String account, final int event) {
        NimStandIn.<AVChatStateObserver>each("avchat.state", o -> o.onUserLeave(account, event));
    }

    /** A whiteboard session invite from data.getAccount(). */
    public static void deliverRtsSession(final RTSData data) {
        NimStandIn.<Observer<RTSData>>each("rts.incoming", o -> o.onEvent(data));
    }

    /** Bytes from the peer on the data tunnel of sessionId. */
    public static void deliverRtsData(String sessionId, String account, byte[] data) {
        final RTSTunData tunData = new RTSTunData(sessionId, account, data, data.length);
        NimStandIn.<Observer<RTSTunData>>each("rts.data:" + sessionId, o -> o.onEvent(tunData));
    }

    public static void deliverRtsControl(String sessionId, String commandInfo) {
        final RTSControlEvent event = new RTSControlEvent(sessionId, commandInfo);
        NimStandIn.<Observer<RTSControlEvent>>each("rts.control:" + sessionId, o -> o.onEvent(event));
    }

    /** The peer hung up the session. */
    public static void deliverRtsHangUp(String sessionId) {
        final RTSCommonEvent event = new RTSCommonEvent(sessionId);
        NimStandIn.<Observer<RTSCommonEvent>>each("rts.hangup:" + sessionId, o -> o.onEvent(event));
    }

    public static void deliverRtsCalleeAck(final RTSCalleeAckEvent event) {
        NimStandIn.<Observer<RTSCalleeAckEvent>>each("rts.calleeAck:" + event.getLocalSessionId(), o -> o.onEvent(event));
    }

    public static void deliverRtsOnlineAck(final RTSOnlineAckEvent event) {
        NimStandIn.<Observer<RTSOnlineAckEvent>>each("rts.onlineAck:" + event.getLocalSessionId(), o -> o.onEvent(event));
    }

    public static void deliverRtsTimeout(String sessionId) {
        NimStandIn.<Observer<RTSTimeOutEvent>>each("rts.timeout:" + sessionId, o -> o.onEvent(RTSTimeOutEvent.TIMEOUT));
    }

    /** The data tunnel of sessionId connected (code 200) or failed (other codes). */
    public static void deliverRtsConnectResult(final String sessionId, final long channelId, final int code) {
        NimStandIn.<RTSChannelStateObserver>each("rts.channel:" + sessionId,
                o -> o.onConnectResult(sessionId, RTSTunnelType.DATA, channelId, code, null));
    }

    public static void deliverRtsUserLeave(final String sessionId, final String account, final int event) {
        NimStandIn.<RTSChannelStateObserver>each("rts.channel:" + sessionId,
                o -> o.onUserLeave(sessionId, RTSTunnelType.DATA, account, event));
    }

    /** Forgets observers, records and login state (for tests that share one class loader). */
    public static synchronized void reset() {
        observers.clear();
        renderers.clear();
        sentRtsData.clear();
        sentRtsCommands.clear();
        closedRtsSessions.clear();
        hungUpChatIds.clear();
        avChatCommands.clear();
        rooms.clear();
        leftRooms.clear();
        status = StatusCode.UNLOGIN;
        AVChatManager.getInstance().disableRtc();
        AVChatManager.getInstance().muteLocalVideo(false);
        AVChatManager.getInstance().muteLocalAudio(false);
    }

    // ---- used by the stand-in's own classes ----

    static void init(Context context, LoginInfo info, SDKOptions options) {
        // Any non-null LoginInfo counts as logged in at once, with no check; the real SDK's
        // auto-login reaches its servers first and can end in PWD_ERROR.
        status = info != null ? StatusCode.LOGINED : StatusCode.UNLOGIN;
    }

    static StatusCode getStatus() {
        return status;
    }

    static <T> T service(Class<T> clazz) {
        if (clazz == AuthService.class) {
            return clazz.cast(authService);
        } else if (clazz == AuthServiceObserver.class) {
            return clazz.cast(authServiceObserver);
        } else if (clazz == MsgServiceObserve.class) {
            return clazz.cast(msgServiceObserve);
        }
        throw new IllegalArgumentException("no such service in the NIM stand-in: " + clazz.getName());
    }

    /** Registers (once) or unregisters an observer under key. */
    public static synchronized void observe(String key, Object observer, boolean register) {
        if (observer == null) {
            return;
        }
        List<Object> list = observers.get(key);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(key, list);
        }
        if (!register) {
            list.remove(observer);
        } else if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    /** Runs later on the main thread, as the SDK's request callbacks do. */
    public static void post(Runnable runnable) {
        main().post(runnable);
    }

    public static synchronized void attachRenderer(AVChatSurfaceViewRenderer renderer, String account) {
        renderers.put(renderer, account == null ? "" : account);
    }

    public static synchronized void detachRenderer(AVChatSurfaceViewRenderer renderer) {
        renderers.remove(renderer);
    }

    public static synchronized boolean isRendererAttached(AVChatSurfaceViewRenderer renderer) {
        return renderers.containsKey(renderer);
    }

    private interface Call<T> {
        void run(T observer);
    }

    @SuppressWarnings("unchecked")
    private static <T> void each(String key, final Call<T> call) {
        final List<Object> copy;
        synchronized (NimStandIn.class) {
            List<Object> list = observers.get(key);
            copy = list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
        Runnable runnable = () -> {
            for (Object observer : copy) {
                call.run((T) observer);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            main().post(runnable);
        }
    }

    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }
}
