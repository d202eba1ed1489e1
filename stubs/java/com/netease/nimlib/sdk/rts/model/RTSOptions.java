// Stand-in for NetEase NIM RTS com.netease.nimlib.sdk.rts.model.RTSOptions: recording switches (nothing is recorded here).
package com.netease.nimlib.sdk.rts.model;

public class RTSOptions {
    private boolean recordAudioTun;
    private boolean recordDataTun;

    public RTSOptions setRecordAudioTun(boolean record) {
        this.recordAudioTun = record;
        return this;
    }

    public RTSOptions setRecordDataTun(boolean record) {
        this.recordDataTun = record;
        return this;
    }
}
