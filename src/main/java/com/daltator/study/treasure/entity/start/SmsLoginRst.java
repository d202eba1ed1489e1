/*
 * Extends PsdLoginRst with one extra string, initPassword, whose getter returns "" when unset.
 */
package com.daltator.study.treasure.entity.start;

public class SmsLoginRst extends PsdLoginRst {
    private String initPassword;

    public String getInitPassword() {
        return initPassword==null?"":initPassword;
    }

    public void setInitPassword(String initPassword) {
        this.initPassword = initPassword;
    }
}
