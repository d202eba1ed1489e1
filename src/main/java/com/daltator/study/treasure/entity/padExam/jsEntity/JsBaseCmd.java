/*
 * Holds a command string paired with a payload of any type T, both settable after construction.
 */
package com.daltator.study.treasure.entity.padExam.jsEntity;

/**
 * @Description: js接返回命令
 */
public class JsBaseCmd<T> {

    private String cmd;
    private T data;

    public JsBaseCmd(String cmd, T data) {
        this.cmd = cmd;
        this.data = data;
    }

    public String getCmd() {
        // Reads null back as an empty string, unlike getData.
        return cmd == null ? "" : cmd;
    }

    public T getData() {
        return data;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setData(T data) {
        this.data = data;
    }
}
