// Stand-in for EaseMob kefu SDK com.hyphenate.helpdesk.model.VisitorInfo: the visitor's details sent with messages.
package com.hyphenate.helpdesk.model;

import java.io.Serializable;

public class VisitorInfo implements Serializable {
    private String nickName;
    private String name;
    private String phone;

    VisitorInfo() {
    }

    public VisitorInfo nickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public VisitorInfo name(String name) {
        this.name = name;
        return this;
    }

    public VisitorInfo phone(String phone) {
        this.phone = phone;
        return this;
    }

    @Override
    public String toString() {
        return "VisitorInfo{nickName=" + nickName + ", name=" + name + ", phone=" + phone + "}";
    }
}
