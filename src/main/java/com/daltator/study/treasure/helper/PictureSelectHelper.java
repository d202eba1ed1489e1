/*
 * Wraps an image picker in one fixed configuration and offers three entry points that differ only
 * in crop mode, selection limit and preselection. Each call asks for storage and camera
 * permissions, then builds and opens the picker in the same call, and later hands the chosen
 * images to an OnPictureCallback. Picked images are compressed into the app's image cache path.
 * When cropping is on it is either free-form or a fixed 1:1 circle.
 */
package com.daltator.study.treasure.helper;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.utils.SDTools;

import java.util.List;

public class PictureSelectHelper {
    public static void selectImage(Activity activity, OnPictureCallback callback) {
        // Single image with a circular 1:1 crop and no preselection; since selectedList is null
        // here, a cancel reports null to the callback.
        openPictureSelector(activity, 1, true, true, null, callback);
    }

    public static void selectImagesWithCrop(Activity activity, int imageCount, List<LocalMedia> selectedList,
                                            OnPictureCallback callback) {
        // Free-form crop for up to imageCount images, starting from selectedList.
        openPictureSelector(activity, imageCount, true, false, selectedList, callback);
    }

    public static void selectImages(Activity activity, int imageCount, List<LocalMedia> selectedList,
                                    OnPictureCallback callback) {
        // Same as selectImagesWithCrop but without cropping.
        openPictureSelector(activity, imageCount, false, false, selectedList, callback);
    }

    private static void openPictureSelector(Activity activity, int imageCount, boolean isCrop, boolean isCropRound, List<LocalMedia> selectedList, OnPictureCallback callback) {
        XXPermissions.with(activity)
                .permission("android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.CAMERA")
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // When quick is true the user gets a failure toast and is sent to this
                        // app's permission settings page; otherwise only a hint toast is shown.
                        if (quick) {
                            ToastUtils.show(R.string.common_permission_fail);
                            XXPermissions.gotoPermissionSettings(activity, true);
                        } else {
                            ToastUtils.show(R.string.common_permission_hint);
                        }
                    }
                });
        PictureWindowAnimationStyle mWindowAnimationStyle = new PictureWindowAnimationStyle();
        mWindowAnimationStyle.ofAllAnimation(R.anim.activity_right_in, R.anim.activity_left_out);

        // Built and opened in the same call as the permission request above.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(GlideEngine.getInstance())// 外部传入图片加载引擎，必传项
                .theme(R.style.picture_white_style) // 主题样式设置
                .setPictureWindowAnimationStyle(mWindowAnimationStyle)// 自定义相册启动退出动画
                .isWithVideoImage(false)// 图片和视频是否可以同时选择,仅ofAll模式下有效
                .isUseCustomCamera(false)// 是否使用自定义相机
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)// 设置相册Activity方向
                .isOriginalImageControl(false)// 是否显示原图控制按钮
                .maxSelectNum(imageCount)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(8)// 每行显示个数
                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                .isNotPreviewDownload(false)// 预览图片长按是否可以下载
                .selectionMode(PictureConfig.MULTIPLE)// 单选或者多选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(isCrop)// 是否裁剪
                .compress(true)// 是否压缩 true or false
                .compressQuality(60)// 图片压缩后输出质量 0~ 100
                .hideBottomControls(true)// 是否隐藏uCrop工具栏
                .compressSavePath(SDTools.getImageCachePath(activity))
                .freeStyleCropEnabled(isCropRound ? false : isCrop)// 裁剪框是否可拖拽
                .withAspectRatio(isCropRound ? 1 : 0, isCropRound ? 1 : 0)
                .circleDimmedLayer(isCropRound)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectedList)// 已选择的图片
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .isDragFrame(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if (callback != null) {
                            callback.onCallback(result);
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (callback != null) {
                            callback.onCallback(selectedList);
                        }
                    }
                });
    }

    public interface OnPictureCallback {
        void onCallback(List<LocalMedia> result);
    }
}
