/*
 * Converts doodle values to and from compact text forms: colors as "r g b a", points as "{x,y}"
 * and action points as "x+y+timeSpan". It also saves and loads a whole NoteDoodleBean as JSON.
 * Each parse method reads the format its matching toString method writes. When the text is empty,
 * lacks the separator or has too few parts, the parse method returns a default result: 0, {0,0} or
 * a fresh bean. saveNoteDoodle writes a file under SDTools.getSaveDir, and loadNoteDoodle takes a
 * full path from the caller.
 */
package com.daltator.study.treasure.widget.myDoodle;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.daltator.study.treasure.entity.doodle.ActionPointBean;
import com.daltator.study.treasure.entity.doodle.NoteDoodleBean;
import com.daltator.study.treasure.utils.SDTools;
import com.daltator.study.treasure.utils.ToolUtils;

import java.io.File;

/**
 * 手机涂鸦工具类
 */
public class MyDoodleUtils {

    /**
     * 颜色数值转换为字符串
     * @param color
     * @return
     */
    public static String colorToString(int color){
        // The order is red, green, blue, alpha, which parseColor relies on, e.g. opaque red
        // becomes "255 0 0 255".
        return Color.red(color) + " " + Color.green(color) + " " + Color.blue(color) + " " + Color.alpha(color);
    }

    /**
     * 字符串转换为颜色数值
     * @param colorInfo
     * @return
     */
    public static int parseColor(String colorInfo){
        int color = 0; //防止解析失败，返回 0
        if(!TextUtils.isEmpty(colorInfo)) {
            if (colorInfo.contains(" ")) {
                // Splitting on runs of whitespace tolerates doubled spaces; "255 0 0 255" gives
                // alpha 255 and red 255, i.e. 0xFFFF0000. A part that is not a number throws
                // NumberFormatException, which is not caught here.
                String[] infoArray = colorInfo.split("\\s+");
                // With fewer than four parts, color stays 0, which is fully transparent black.
                if (infoArray.length > 3) {
                    color = Color.argb(Integer.valueOf(infoArray[3]), Integer.valueOf(infoArray[0]),
                            Integer.valueOf(infoArray[1]), Integer.valueOf(infoArray[2]));
                }
            }
        }
        return color;
    }

    /**
     * 字符串解析为坐标点
     * @param pointInfo
     * @return
     */
    public static int[] parsePoint(String pointInfo){
        int[] point = new int[2];
        if(!TextUtils.isEmpty(pointInfo)) {
            if (pointInfo.contains(",")) {
                // "{3, 7}" splits into "", "3" and " 7". The opening brace produces the empty
                // first part, so x and y sit at indexes 1 and 2, and the spaces are stripped
                // before parsing.
                String[] infoArray = pointInfo.split("\\{|,|\\}");
                if (infoArray.length >= 3) {
                    point[0] = Integer.valueOf(infoArray[1].replace(" ", ""));
                    point[1] = Integer.valueOf(infoArray[2].replace(" ", ""));
                }
            }
        }
        return point;
    }

    /**
     * 解析操作点
     * @param actionPointInfo
     * @return
     */
    public static ActionPointBean parseActionPoint(String actionPointInfo){
        ActionPointBean actionPoint = new ActionPointBean();
        if(!TextUtils.isEmpty(actionPointInfo)) {
            if (actionPointInfo.contains("+")) {
                // "+" is escaped because split takes a regular expression, e.g. "12.5+30.0+120"
                // gives x 12.5, y 30.0 and timeSpan 120.
                String[] infoArray = actionPointInfo.split("\\+");
                if (infoArray.length >= 3) {
                    actionPoint.setX(Float.valueOf(infoArray[0]));
                    actionPoint.setY(Float.valueOf(infoArray[1]));
                    actionPoint.setTimeSpan(Long.valueOf(infoArray[2]));
                }
            }
        }
        return actionPoint;
    }

    /**
     * 操作点转换为字符串
     * @param x
     * @param y
     * @param timeSpan
     * @return
     */
    public static String actionPointToString(float x, float y, long timeSpan){
        return x + "+" + y + "+" + timeSpan;
    }

    /**
     * 坐标点转换为字符串
     * @param x
     * @param y
     * @return
     */
    public static String pointToString(int x, int y){
        return "{" + x + "," + y + "}";
    }

    /**
     * 保存涂鸦数据到笔记文件
     * @param context
     * @param noteDoodleBean
     * @param name
     */
    public static void saveNoteDoodle(Context context, NoteDoodleBean noteDoodleBean, String name) {
        if(noteDoodleBean != null){
            Gson gson = new Gson();
            // Written as it is, in UTF-8, the charset loadNoteDoodle reads.
            String doodle = gson.toJson(noteDoodleBean);
            // With a null bean or an empty name nothing is written and no error is reported.
            if (!TextUtils.isEmpty(name)) {
                ToolUtils.writeFile(doodle, SDTools.getSaveDir(context) + File.separator + name);
            }
        }
    }

    /**
     * 加载涂鸦数据
     * @param path
     * @return
     */
    public static NoteDoodleBean loadNoteDoodle(String path) {
        String text = ToolUtils.readFile(path);
        Gson gson = new Gson();
        // The anonymous TypeToken subclass carries the target type to Gson. Gson returns null for
        // null or empty text, so callers can receive a null bean.
        NoteDoodleBean doodle = gson.fromJson(text, new TypeToken<NoteDoodleBean>() {
        }.getType());
        return doodle;
    }

    /** 判断是否大屏模式 */
    public static boolean isLargeScreen() {
        int screenLayout = Resources.getSystem().getConfiguration().screenLayout;
        // Masking keeps only the size bits. The size constants rise from small to xlarge, so ">=
        // LARGE" accepts both large and xlarge screens.
        screenLayout &= Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
