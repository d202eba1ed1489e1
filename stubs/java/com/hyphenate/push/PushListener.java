// Stand-in for EaseMob push com.hyphenate.push.PushListener: told when a push channel fails.
package com.hyphenate.push;

public interface PushListener {
    void onError(EMPushType pushType, long errorCode);
}
