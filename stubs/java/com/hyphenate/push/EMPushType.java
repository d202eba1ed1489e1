// Stand-in for EaseMob push com.hyphenate.push.EMPushType: the push channels a config can enable.
package com.hyphenate.push;

public enum EMPushType {
    VIVOPUSH,
    MEIZUPUSH,
    MIPUSH,
    OPPOPUSH,
    HMSPUSH,
    FCM
}
