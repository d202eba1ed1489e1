// Stand-in for EaseMob kefu SDK com.hyphenate.chat.EMCmdMessageBody: a pass-through command body.
package com.hyphenate.chat;

public class EMCmdMessageBody extends MessageBody {
    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }
}
