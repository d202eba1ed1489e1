// Stand-in for EaseMob kefu SDK com.hyphenate.chat.OfficialAccount: the service account a conversation belongs to.
package com.hyphenate.chat;

public class OfficialAccount {
    private final String name;

    OfficialAccount(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
