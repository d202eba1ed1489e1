/*
 * Server reply filled by a JSON parser, since no setter or constructor sets its fields. The string
 * getters turn missing values into empty strings, while getData may be null and the int fields
 * default to 0 when absent.
 */
package com.daltator.study.treasure.common.http;

/**
 * 接口返回的统一格式: {"code":200,"success":true,"message":"…","data":…}. A code of 301 also
 * carries contentType, contentValue and correlationId, the content to open instead.
 */
public class BaseResponse<T> {
    private int code;
    private boolean success;
    private String message;
    private T data;
    private int contentType;
    private String contentValue;
    private String correlationId;

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public T getData() {
        return data;
    }

    public int getContentType() {
        return contentType;
    }

    public String getContentValue() {
        return contentValue == null ? "" : contentValue;
    }

    public String getCorrelationId() {
        return correlationId == null ? "" : correlationId;
    }
}
