/*
 * Wraps a whole recorded note: a start timestamp, a duration, the drawing panel's size, a writer
 * string and the ordered list of NoteBean operations. Panel size is kept as a single string, built
 * from a width and height by MyDoodleUtils.pointToString and turned back into ints by parsePoint.
 */
package com.daltator.study.treasure.entity.doodle;

import com.daltator.study.treasure.widget.myDoodle.MyDoodleUtils;

import java.util.List;

/**
 * 记录笔记
 */
public class NoteDoodleBean {

    private long timestamp;
    private long duration;
    private String panelSize;
    private String writer;
    /**
     * Stays null until setOperations is called; the getter returns it as is, not an empty list.
     */
    private List<NoteBean> operations;

    public NoteDoodleBean(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getDuration() {
        return this.duration;
    }

    public List<NoteBean> getOperations() {
        return this.operations;
    }

    public String getPanelSize() {
        return this.panelSize == null ? "" : this.panelSize;
    }

    /**
     * 获得画板的尺寸
     */
    public int[] getPanelSizeInt() {
        return MyDoodleUtils.parsePoint(this.panelSize);
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getWriter() {
        return this.writer == null ? "" : this.writer;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setOperations(List<NoteBean> operations) {
        this.operations = operations;
    }

    /**
     * 为笔记设置原画板的尺寸
     * @param x 画板的宽度
     * @param y 画板的长度
     */
    public void setPanelSize(int x, int y) {
        this.panelSize = MyDoodleUtils.pointToString(x, y);
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setWriter(String writer) {
        this.writer = writer;
    }

    public void setPanelSize(String panelSize) {
        // Unlike the int overload, this bypasses pointToString and stores the text as given.
        this.panelSize = panelSize;
    }
}
