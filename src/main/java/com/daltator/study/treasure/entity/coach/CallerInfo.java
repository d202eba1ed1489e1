/*
 * Plain serializable holder for a message, a URL and a panel width and height. The string getters
 * return an empty string instead of null, while the size fields default to 0.0 when never set.
 */
package com.daltator.study.treasure.entity.coach;

import java.io.Serializable;

public class CallerInfo implements Serializable {

    private String msg;
    private String url;
    private double panelHeight;
    private double panelWidth;

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public double getPanelHeight() {
        return panelHeight;
    }

    public double getPanelWidth() {
        return panelWidth;
    }

    public String getUrl() {
        return url == null ? "" : url;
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

    public void setUrl(String url) {
        this.url = url;
    }
}
