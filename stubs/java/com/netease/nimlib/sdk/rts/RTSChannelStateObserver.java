// Stand-in for NetEase NIM RTS com.netease.nimlib.sdk.rts.RTSChannelStateObserver: state of a session's tunnel
// (fed by NimStandIn.deliverRtsConnectResult / deliverRtsUserLeave).
package com.netease.nimlib.sdk.rts;

import com.netease.nimlib.sdk.rts.constant.RTSTunnelType;

public interface RTSChannelStateObserver {
    void onConnectResult(String sessionId, RTSTunnelType type, long channelId, int code, String recordFile);

    void onChannelEstablished(String sessionId, RTSTunnelType type);

    void onUserJoin(String sessionId, RTSTunnelType type, String account);

    void onUserLeave(String sessionId, RTSTunnelType type, String account, int event);

    void onDisconnectServer(String sessionId, RTSTunnelType type);

    void onError(String sessionId, RTSTunnelType type, int code);

    void onNetworkStatusChange(String sessionId, RTSTunnelType type, int value);
}
