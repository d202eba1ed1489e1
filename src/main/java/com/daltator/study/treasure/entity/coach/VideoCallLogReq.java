/*
 * Request body for logging one video call event: the call id, the raw response text from the call
 * service, a remark and a status code. The constants 201 to 208 name student-side call steps, such
 * as receiving, answering, hanging up and disconnecting. setStatus accepts any int without
 * checking it.
 */
package com.daltator.study.treasure.entity.coach;

public class VideoCallLogReq {
    public static final int STUDENT_RECEIVE_CALL_CODE = 201;
    public static final int STUDENT_ANSWER_CALL_CODE = 202;
    public static final int STUDENT_HNAGUP_CALL_CODE = 203;
    public static final int STUDENT_OTHER_ANSWER_CODE = 204;
    public static final int STUDENT_BUILD_CONVERSE_CODE = 205;
    public static final int STUDENT_RECEIVE_HANGUP_CODE = 206;
    public static final int STUDENT_CONVERSE_DISCONNECT_CODE = 207;
    public static final int STUDENT_RECEIVE_OVER_CODE = 208;

    /**
     * nimResponse : 云信返回的呼叫信息
     * remark : 信息
     */

    private long nimCallId;
    private String nimResponse;
    private String remark;
    private int status;

    public long getNimCallId() {
        return nimCallId;
    }

    public String getNimResponse() {
        return nimResponse == null ? "" : nimResponse;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Stored as a long, so call ids beyond the int range fit without overflow.
     */
    public void setNimCallId(long nimCallId) {
        this.nimCallId = nimCallId;
    }

    public void setNimResponse(String nimResponse) {
        this.nimResponse = nimResponse;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
