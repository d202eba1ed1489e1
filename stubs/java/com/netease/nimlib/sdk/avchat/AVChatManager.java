// Stand-in for NetEase NIM AVChat com.netease.nimlib.sdk.avchat.AVChatManager: contacts nothing, no media. call2/accept2/hangUp2
// and joinRoom2/leaveRoom2 succeed locally (callbacks posted to the main thread) and keep the current chat id; hang-ups,
// control commands and the rooms joined and left are recorded in NimStandIn; observers are kept there and fed by its
// deliver* calls.
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.NimStandIn;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.video.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.video.AVChatSurfaceViewRenderer;

public class AVChatManager {

    private static final AVChatManager instance = new AVChatManager();

    private boolean localVideoMuted;
    private boolean localAudioMuted;
    private long currentChatId;
    private long nextChatId = 1;

    public static AVChatManager getInstance() {
        return instance;
    }

    // There is no media engine here: the engine, video, parameter, capturer and preview calls are accepted as they are.

    public boolean enableRtc() {
        return true;
    }

    /** Leaves the call channel. */
    public boolean disableRtc() {
        currentChatId = 0;
        return true;
    }

    public boolean enableVideo() {
        return true;
    }

    public boolean disableVideo() {
        return true;
    }

    public void setParameter(String key, Object value) {
    }

    public void setParameters(AVChatParameters params) {
    }

    public void setupVideoCapturer(AVChatCameraCapturer capturer) {
    }

    public void startVideoPreview() {
    }

    public void stopVideoPreview() {
    }

    public boolean setupLocalVideoRender(AVChatSurfaceViewRenderer render, boolean mirror, int scalingType) {
        // Only records the renderer in NimStandIn and draws nothing into it; the real SDK shows
        // the local camera there.
        NimStandIn.attachRenderer(render, null);
        return true;
    }

    public boolean setupRemoteVideoRender(String account, AVChatSurfaceViewRenderer render, boolean mirror, int scalingType) {
        NimStandIn.attachRenderer(render, account);
        return true;
    }

    /** Places a call; the new call's data comes back through onSuccess. */
    public void call2(String account, AVChatType type, AVChatNotifyOption option, final AVChatCallback<AVChatData> callback) {
        // Every call succeeds with a local chat id counted up from 1, and no callee is rung; the
        // real SDK's call2 goes through its servers and can report onFailed.
        final AVChatData data = new AVChatData(nextChatId++, account, type, option == null ? null : option.extendMessage);
        currentChatId = data.getChatId();
        NimStandIn.post(() -> callback.onSuccess(data));
    }

    public void accept2(long chatId, final AVChatCallback<Void> callback) {
        // Succeeds for any chatId, even one never delivered; the real SDK can fail here.
        currentChatId = chatId;
        NimStandIn.post(() -> callback.onSuccess(null));
    }

    public void hangUp2(long chatId, final AVChatCallback<Void> callback) {
        NimStandIn.hungUpChatIds.add(chatId);
        if (currentChatId == chatId) {
            currentChatId = 0;
        }
        if (callback != null) {
            NimStandIn.post(() -> callback.onSuccess(null));
        }
    }

    /** Joins the multi-user room roomName; the room's data comes back through onSuccess. */
    public void joinRoom2(String roomName, AVChatType type, final AVChatCallback<AVChatData> callback) {
        final AVChatData data = new AVChatData(nextChatId++, null, type, null);
        currentChatId = data.getChatId();
        NimStandIn.rooms.add(roomName);
        NimStandIn.post(() -> callback.onSuccess(data));
    }

    public void leaveRoom2(String roomName, final AVChatCallback<Void> callback) {
        if (NimStandIn.rooms.remove(roomName)) {
            NimStandIn.leftRooms.add(roomName);
            currentChatId = 0;
        }
        if (callback != null) {
            NimStandIn.post(() -> callback.onSuccess(null));
        }
    }

    public boolean muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
        return true;
    }

    public boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    public boolean muteLocalVideo(boolean mute) {
        localVideoMuted = mute;
        return true;
    }

    public boolean isLocalVideoMuted() {
        return localVideoMuted;
    }

    /** 0 when there is no call. */
    public long getCurrentChatId() {
        return currentChatId;
    }

    public void sendControlCommand(long chatId, byte command, final AVChatCallback<Void> callback) {
        NimStandIn.avChatCommands.add(chatId + ":" + command);
        if (callback != null) {
            NimStandIn.post(() -> callback.onSuccess(null));
        }
    }

    public void observeIncomingCall(Observer<AVChatData> observer, boolean register) {
        NimStandIn.observe("avchat.incoming", observer, register);
    }

    public void observeAVChatState(AVChatStateObserver observer, boolean register) {
        NimStandIn.observe("avchat.state", observer, register);
    }

    public void observeHangUpNotification(Observer<AVChatCommonEvent> observer, boolean register) {
        NimStandIn.observe("avchat.hangup", observer, register);
    }

    public void observeCalleeAckNotification(Observer<AVChatCalleeAckEvent> observer, boolean register) {
        NimStandIn.observe("avchat.calleeAck", observer, register);
    }
}
