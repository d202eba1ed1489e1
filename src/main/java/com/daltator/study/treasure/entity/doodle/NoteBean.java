/*
 * Stores one doodle operation in a serialisable form where every value is a String, converting on
 * the way in and out. The full constructor records a first point at timeSpan 0 plus width, color,
 * time and mode. The two-argument constructor sets only time and mode, leaving C, W and P null
 * until they are set. MyDoodleUtils turns points and colors into strings.
 */
package com.daltator.study.treasure.entity.doodle;

import android.graphics.Color;

import com.daltator.study.treasure.widget.myDoodle.MyDoodleUtils;

import java.util.ArrayList;
import java.util.List;

public class NoteBean {
    // Short field names are the serialized keys: time, mode, color, width, points
    private String T;
    private String M;
    private String C;
    private String W;
    private List<String> P;

    public NoteBean(long time, int mode) {
        this.T = String.valueOf(time);
        this.M = String.valueOf(mode);
    }

    public void addNotePoint(String point) {
        // Created on first use, so a bean from the short constructor can still take points.
        if (this.P == null) {
            this.P = new ArrayList<>();
        }
        this.P.add(point);
    }

    public void addNotePoint(float x, float y, long timeSpan) {
        if (this.P == null) {
            this.P = new ArrayList<>();
        }
        this.P.add(MyDoodleUtils.actionPointToString(x, y, timeSpan));
    }

    public String getC() {
        return this.C == null ? "" : this.C;
    }

    public int getLineColorInt() {
        // An unset color reads as black here, but as an empty string from getC and
        // getLineColorStr, which return the same value as each other.
        return this.C == null ? Color.BLACK : MyDoodleUtils.parseColor(this.C);
    }

    public String getLineColorStr() {
        return this.C == null ? "" : this.C;
    }

    public int getM() {
        // Parses the stored decimal text, so mode 1, stored as "1", reads back as 1.
        return Integer.parseInt(this.M);
    }

    public List<String> getP() {
        return this.P;
    }

    public long getT() {
        return Long.parseLong(this.T);
    }

    public int getW() {
        // W stays null after the two-argument constructor until setW is called, and
        // Integer.parseInt(null) throws NumberFormatException, so the width must be set before
        // this is read.
        return Integer.parseInt(this.W);
    }

    public void setC(String color) {
        this.C = color;
    }

    public void setLineColor(int color) {
        this.C = MyDoodleUtils.colorToString(color);
    }

    public void setM(int mode) {
        this.M = String.valueOf(mode);
    }

    public void setP(List<String> points) {
        this.P = points;
    }

    public void setT(long time) {
        this.T = String.valueOf(time);
    }

    public void setW(int width) {
        this.W = String.valueOf(width);
    }

    /**
     * 坐标移动点记录
     */
    public static final int NOTE_TYPE_WRITE = 0;
    /**
     * 橡皮擦记录
     */
    public static final int NOTE_TYPE_ERASER = 1;
    /**
     * 清理画布记录
     */
    public static final int NOTE_TYPE_CLEAR = 2;
    /**
     * 撤销记录
     */
    public static final int NOTE_TYEP_UNDO = 3;
    /**
     * 重做记录
     */
    public static final int NOTE_TYEP_REDO = 4;

    public NoteBean(float x, float y, int color, int width, long time, int mode) {
        this.P = new ArrayList<>();
        this.P.add(MyDoodleUtils.actionPointToString(x, y, 0L));
        this.W = String.valueOf(width);
        this.C = MyDoodleUtils.colorToString(color);
        this.T = String.valueOf(time);
        this.M = String.valueOf(mode);
    }
}
