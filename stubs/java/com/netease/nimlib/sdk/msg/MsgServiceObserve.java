// Stand-in for NetEase NIM com.netease.nimlib.sdk.msg.MsgServiceObserve: custom-notification observers
// (fed by NimStandIn.deliverCustomNotification).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

public interface MsgServiceObserve {
    void observeCustomNotification(Observer<CustomNotification> observer, boolean register);
}
