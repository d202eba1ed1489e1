/*
 * Unchecked exception carrying an error code beside its message, so callers can branch on the
 * code.
 */
package com.daltator.study.treasure.common.http;

public class ApiException extends RuntimeException {

    private String errorCode;

    public ApiException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
