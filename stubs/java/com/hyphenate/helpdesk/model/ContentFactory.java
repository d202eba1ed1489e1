// Stand-in for EaseMob kefu SDK com.hyphenate.helpdesk.model.ContentFactory: makes message contents.
package com.hyphenate.helpdesk.model;

public class ContentFactory {

    /** A visitor info starting with the given nickname (may be null). */
    public static VisitorInfo createVisitorInfo(String nickName) {
        return new VisitorInfo().nickName(nickName);
    }
}
