/*
 * Holds the access and refresh tokens of a login reply, which ResetPsdRst inherits. Both getters
 * return an empty string instead of null.
 */
package com.daltator.study.treasure.entity.start;

/**
 * 登录结果: the token pair returned by password, organization and refresh-token logins.
 */
public class PsdLoginRst {
    private String accessToken;
    private String refreshToken;

    public String getAccessToken() {
        return accessToken == null ? "" : accessToken;
    }

    public String getRefreshToken() {
        return refreshToken == null ? "" : refreshToken;
    }
}
