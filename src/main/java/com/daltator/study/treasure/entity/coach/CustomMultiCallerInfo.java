/*
 * Serializable holder for a multi-party call invitation: call type, room name, url, message, panel
 * size and a direct-connection value. It is filled only through setters, so a new object holds
 * zeros and nulls until each field is set. String getters map null to an empty string.
 */
package com.daltator.study.treasure.entity.coach;

import java.io.Serializable;

public class CustomMultiCallerInfo implements Serializable {

    private int callType;
    private String roomName;//房间ID
    private String url;
    private String msg;
    /**
     * Width and height are stored as given, with no unit conversion or range check, and both start
     * at 0.
     */
    private double panelWidth;//窗口宽
    private double panelHeight;//窗口高
    /**
     * Held as a double rather than a boolean, so readers compare it numerically. An unset object
     * holds 0.
     */
    private double isDirect;//是否直连

    public int getCallType() {
        return callType;
    }

    public double getIsDirect() {
        return isDirect;
    }

    public String getMsg() {
        // Null becomes "", so this getter cannot tell an unset message from an empty one; toString
        // still can.
        return msg == null ? "" : msg;
    }

    public double getPanelHeight() {
        return panelHeight;
    }

    public double getPanelWidth() {
        return panelWidth;
    }

    public String getRoomName() {
        return roomName == null ? "" : roomName;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public void setIsDirect(double isDirect) {
        this.isDirect = isDirect;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPanelHeight(double panelHeight) {
        this.panelHeight = panelHeight;
    }

    public void setPanelWidth(double panelWidth) {
        this.panelWidth = panelWidth;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Wraps string fields in single quotes so empty and null values stay distinct: an empty
        // room name prints as roomName='' and a null one as roomName='null'.
        return "CustomMultiCallerInfo{" +
                "callType=" + callType +
                ", roomName='" + roomName + '\'' +
                ", url='" + url + '\'' +
                ", msg='" + msg + '\'' +
                ", panelWidth=" + panelWidth +
                ", panelHeight=" + panelHeight +
                '}';
    }
}
