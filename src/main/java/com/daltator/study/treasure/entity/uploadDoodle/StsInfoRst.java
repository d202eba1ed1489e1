/*
 * Holds a set of upload credentials as four strings: an access key id, its secret, a security
 * token and an expiration. The class only stores and returns them, and its getters apply no null
 * masking. Expiration is kept as a raw string, and nothing here parses it or checks whether it has
 * passed.
 */
package com.daltator.study.treasure.entity.uploadDoodle;

/**
 * 上传凭证
 */

public class StsInfoRst {

    private String accessKeyId;
    private String accessKeySecret;
    private String expiration;
    private String securityToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }
}
