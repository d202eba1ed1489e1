/*
 * Resolves app-owned folder paths: each getter builds a File under an app-specific root, creates
 * it with mkdirs when it is missing, and returns its absolute path. getDir prefers the external
 * files root and falls back to internal storage. The doodle folder always sits under internal
 * files, and the pictures folder uses the standard Pictures subfolder. Many public names are
 * aliases for the same folder.
 */
package com.daltator.study.treasure.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 存储路径: folders under the app's own external storage (internal storage when there is none),
 * created on first use.
 */
public class SDTools {

    /** 笔迹文件 (doodle json) and answer pictures: the "oss" folder under the app's internal files, where
     * WritingExamActivity saves its pictures and OssHelper uploads from */
    private static final String DIR_DOODLE = "oss";
    /** 压缩、裁剪后的图片 */
    private static final String DIR_IMAGE = "image";
    /** 安装包下载 */
    private static final String DIR_DOWNLOAD = "download";
    /** 网易云信 SDK */
    private static final String DIR_NIM = "nim";

    private static String getDir(Context context, String name) {
        // getExternalFilesDir returns null when shared storage is unavailable. The fallback keeps
        // the path non-null, but files written to one root are not visible under the other.
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, name);
        if (!dir.exists()) {
            // The mkdirs result is ignored; the path is returned even when creation failed.
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * The doodle folder: doodles are written, read back and uploaded from here.
     */
    public static String getSaveDir(Context context) {
        // Unlike getDir this never looks at external storage, so the doodle path stays the same
        // whether or not shared storage is mounted.
        File dir = new File(context.getFilesDir(), DIR_DOODLE);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String getSaveDirPath(Context context) {
        return getSaveDir(context);
    }

    public static String getFileDir(Context context) {
        return getSaveDir(context);
    }

    /**
     * The folder for images the picture selector compresses or crops.
     */
    public static String getImageCachePath(Activity activity) {
        return getDir(activity, DIR_IMAGE);
    }

    public static String getSavePath(Activity activity) {
        return getImageCachePath(activity);
    }

    public static String getStoragePath(Activity activity) {
        return getImageCachePath(activity);
    }

    public static String getDownloadPath(Activity activity) {
        return getDir(activity, DIR_DOWNLOAD);
    }

    public static String getSdkStoragePath(Context context) {
        return getDir(context, DIR_NIM);
    }

    /**
     * The pictures folder where saved images go.
     */
    public static String getPicturePath(Context context) {
        // DIRECTORY_PICTURES names the "Pictures" subfolder; the fallback builds the same name
        // under internal files.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Creates the folders a page may write into.
     */
    public static void prepare(Activity activity) {
        // Called only to create folders; the returned paths are discarded. The download and nim
        // folders are not made here, only on their first lookup.
        getSaveDir(activity);
        getImageCachePath(activity);
    }
}
