// Stand-in for NetEase NIM RTS (whiteboard) com.netease.nimlib.sdk.rts.RTSManager: contacts nothing. start/accept/close
// succeed locally (callbacks posted to the main thread); sent data, control commands and closed sessions are recorded
// in NimStandIn; observers are kept there per session and fed by its deliverRts* calls.
package com.netease.nimlib.sdk.rts;

import com.netease.nimlib.sdk.NimStandIn;
import com.netease.nimlib.sdk.Observer;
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

import java.util.List;

public class RTSManager {

    private static final RTSManager instance = new RTSManager();

    private long nextChannelId = 1;

    public static RTSManager getInstance() {
        return instance;
    }

    /** Invites account to a new session and returns its local session id at once. */
    public String start(String account, List<RTSTunnelType> types, RTSOptions options, RTSNotifyOption notifyOption,
                        final RTSCallback<RTSData> callback) {
        // Session ids here are "rts-" followed by a local counter, and channel ids count up from
        // 1, so the first start gives "rts-1" with channel 1. The NIM SDK gets both from its
        // server instead.
        String sessionId = "rts-" + nextChannelId;
        final RTSData data = new RTSData(sessionId, nextChannelId++, account);
        NimStandIn.post(() -> callback.onSuccess(data));
        return sessionId;
    }

    /**
     * The session id and options are ignored, and acceptance always reports true. The NIM SDK
     * answers the invite through its server, and the answer can fail.
     */
    public void accept(String sessionId, RTSOptions options, final RTSCallback<Boolean> callback) {
        NimStandIn.post(() -> callback.onSuccess(true));
    }

    public boolean close(String sessionId, final RTSCallback<Void> callback) {
        NimStandIn.closedRtsSessions.add(sessionId);
        NimStandIn.post(() -> callback.onSuccess(null));
        return true;
    }

    public void sendControlCommand(String sessionId, String command, final RTSCallback<Void> callback) {
        NimStandIn.sentRtsCommands.add(command);
        NimStandIn.post(() -> callback.onSuccess(null));
    }

    /** Sends bytes over the session's data tunnel. */
    public boolean sendData(RTSTunData data) {
        // Returns true for every tunnel packet, whatever the session's state, because it only
        // records the packet in NimStandIn.
        NimStandIn.sentRtsData.add(data);
        return true;
    }

    /** No audio here. */
    public void setMute(String sessionId, boolean mute) {
    }

    /** No audio here. */
    public void setSpeaker(String sessionId, boolean on) {
    }

    public void observeIncomingSession(Observer<RTSData> observer, boolean register) {
        NimStandIn.observe("rts.incoming", observer, register);
    }

    public void observeOnlineAckNotification(String sessionId, Observer<RTSOnlineAckEvent> observer, boolean register) {
        NimStandIn.observe("rts.onlineAck:" + sessionId, observer, register);
    }

    public void observeCalleeAckNotification(String sessionId, Observer<RTSCalleeAckEvent> observer, boolean register) {
        NimStandIn.observe("rts.calleeAck:" + sessionId, observer, register);
    }

    public void observeControlNotification(String sessionId, Observer<RTSControlEvent> observer, boolean register) {
        NimStandIn.observe("rts.control:" + sessionId, observer, register);
    }

    public void observeHangUpNotification(String sessionId, Observer<RTSCommonEvent> observer, boolean register) {
        NimStandIn.observe("rts.hangup:" + sessionId, observer, register);
    }

    public void observeReceiveData(String sessionId, Observer<RTSTunData> observer, boolean register) {
        NimStandIn.observe("rts.data:" + sessionId, observer, register);
    }

    public void observeTimeoutNotification(String sessionId, Observer<RTSTimeOutEvent> observer, boolean register) {
        NimStandIn.observe("rts.timeout:" + sessionId, observer, register);
    }

    public void observeChannelState(String sessionId, RTSChannelStateObserver observer, boolean register) {
        NimStandIn.observe("rts.channel:" + sessionId, observer, register);
    }
}
