/*
 * Stateless static helpers in several groups. They build H5 call scripts, tweak TextViews, do
 * exact decimal and ratio arithmetic, load avatars with Glide, open content pages through
 * MyActivity.startActivity with a Bundle, probe the screen size and installed apps, transform
 * bitmaps, and do file I/O. The file helpers catch IOException and only print it, so failure shows
 * only as a null from readFile or a missing or partial file.
 */
package com.daltator.study.treasure.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.my.MyActivity;
import com.daltator.study.treasure.module.video.VideoActivity;
import com.daltator.study.treasure.module.webView.noTitle.NoTitleWebViewActivity;
import com.daltator.study.treasure.module.webView.title.TitleWebViewActivity;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;

/**
 * 工具类: avatars, bitmaps, files, the H5 bridge scripts and installed-app checks.
 */
public class ToolUtils {

    /**
     * Package names checked through PackageManager by isInstalled.
     */
    private static final String PACKAGE_WECHAT = "com.tencent.mm";
    private static final String PACKAGE_ALIPAY = "com.eg.android.AlipayGphone";

    /**
     * The script that calls an H5 page function with the argument as JSON, e.g.
     * ("jump_toQuestion", info) gives "jump_toQuestion({...})"; a null argument calls it with none.
     */
    public static String buildH5CallScript(String method, Object param) {
        // Gson writes a String argument as a quoted JSON string, e.g. ("show", "a") gives
        // show("a"), and an object as a JSON object literal.
        String json = param == null ? "" : new Gson().toJson(param);
        return method + "(" + json + ")";
    }

    /**
     * 跑马灯: a text too long for one line scrolls instead of being cut.
     */
    public static void enableMarquee(TextView textView) {
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the scroll forever. The marquee only moves while the view is selected, hence
        // the next line.
        textView.setMarqueeRepeatLimit(-1);
        textView.setSelected(true);
    }

    /**
     * 加粗文字
     */
    public static void applyTextStyle(TextView textView) {
        // Fake bold thickens the strokes of the current typeface instead of switching fonts;
        // invalidate redraws with the change.
        textView.getPaint().setFakeBoldText(true);
        textView.invalidate();
    }

    /**
     * Caps the text at max characters and keeps the counter showing "length/max".
     */
    public static void bindTextLengthCounter(EditText editText, int max, TextView counter) {
        // setFilters replaces any filters the EditText already had.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        // Shows the count for text already present before any edit, e.g. 5 characters with max 200
        // shows "5/200".
        counter.setText(editText.length() + "/" + max);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // s.length() counts UTF-16 units, the same units the LengthFilter caps.
                counter.setText(s.length() + "/" + max);
            }
        });
    }

    public static float roundToSixDecimals(float value) {
        // new BigDecimal(float) takes the exact binary value, e.g. 0.1f is 0.1000000014901...,
        // which rounds to 0.100000 before converting back to the nearest float.
        return new BigDecimal(value).setScale(6, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * The product cut to an int, e.g. (0.375, 100) gives 37.
     */
    public static int multiplyToInt(double value, double multiple) {
        // BigDecimal.valueOf uses the double's decimal string, so 0.375 * 100 is exactly 37.5.
        // intValue truncates toward zero, so -0.375 gives -37.
        return BigDecimal.valueOf(value).multiply(BigDecimal.valueOf(multiple)).intValue();
    }

    /**
     * value * numerator / denominator, e.g. (1600, 800, 2000) gives 4000.
     */
    public static int multiplyThenDivideToInt(int numerator, int denominator, int value) {
        // The long product avoids int overflow, e.g. 100000 * 30000 / 1000 gives 3000000 where an
        // int product would wrap. Division truncates, a zero denominator throws
        // ArithmeticException, and the final cast wraps results beyond int range.
        return (int) ((long) value * numerator / denominator);
    }

    /**
     * The height that keeps the width:height ratio at the new width, e.g. (300, 400, 1200) gives
     * 900.
     */
    public static double getScaledHeight(double height, double width, int newWidth) {
        // Plain double division: a width of 0 gives Infinity or NaN instead of throwing.
        return height / width * newWidth;
    }

    //region 头像
    /**
     * 头像 with the headdress over it; an empty headdress clears the frame.
     */
    public static void loadPortrait(Context context, ImageView avatarView, String avatarUrl, ImageView headdressView, String headdressUrl) {
        // circleCrop plus a placeholder shown while loading and an error image, both the same head
        // drawable.
        Glide.with(context).load(avatarUrl)
                .apply(RequestOptions.circleCropTransform()
                        .placeholder(R.drawable.ic_head_placeholder)
                        .error(R.drawable.ic_head_placeholder))
                .into(avatarView);
        if (StringUtil.isEmpty(headdressUrl)) {
            // clear cancels any pending headdress load, so an earlier URL cannot land on a reused
            // view; clearing the drawable then leaves it empty.
            Glide.with(context).clear(headdressView);
            headdressView.setImageDrawable(null);
        } else {
            Glide.with(context).load(headdressUrl).into(headdressView);
        }
    }

    public static void loadHeadWithHeaddress(Context context, ImageView avatarView, String avatarUrl, ImageView headdressView, String headdressUrl) {
        loadPortrait(context, avatarView, avatarUrl, headdressView, headdressUrl);
    }

    public static void loadPortraitAndImage(Context context, ImageView avatarView, String avatarUrl, ImageView headdressView, String headdressUrl) {
        loadPortrait(context, avatarView, avatarUrl, headdressView, headdressUrl);
    }

    public static void loadHead(Context context, ImageView avatarView, String avatarUrl, ImageView headdressView, String headdressUrl) {
        loadPortrait(context, avatarView, avatarUrl, headdressView, headdressUrl);
    }

    public static void loadHeadAndHeaddress(Context context, ImageView avatarView, String avatarUrl, ImageView headdressView, String headdressUrl) {
        loadPortrait(context, avatarView, avatarUrl, headdressView, headdressUrl);
    }
    //endregion

    //region 跳转
    /**
     * Opens a pushed or recommended content: type 1 a web page with a title bar, 2 a video, 3 a
     * web page without a title bar; other types do nothing.
     */
    public static void openTargetPage(MyActivity activity, int contentType, String contentValue, String correlationId, String title) {
        // The bundle keys are the hand-off to the opened page; the other side must read the same
        // strings.
        Bundle bundle = new Bundle();
        switch (contentType) {
            case 1:
                bundle.putString("web_address", contentValue);
                bundle.putString("web_title", title);
                activity.startActivity(TitleWebViewActivity.class, bundle);
                break;
            case 2:
                bundle.putString("video_address", contentValue);
                bundle.putString("video_title", title);
                bundle.putInt("video_type", 4);
                bundle.putString("video_correlation_id", correlationId);
                activity.startActivity(VideoActivity.class, bundle);
                break;
            case 3:
                bundle.putString("web_address", contentValue);
                activity.startActivity(NoTitleWebViewActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    public static void openContent(MyActivity activity, int contentType, String contentValue, String correlationId, String title) {
        openTargetPage(activity, contentType, contentValue, correlationId, title);
    }
    //endregion

    //region 设备
    public static boolean isTabletScreen() {
        // SIZE_MASK isolates the size class from screenLayout, so LARGE and XLARGE screens count
        // as tablets. The system Resources give the device configuration rather than the app's.
        int screenLayout = Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * isPhone for the payment pages: 1 on a phone, 0 on a tablet.
     */
    public static int getScreenTypeFlag() {
        return isTabletScreen() ? 0 : 1;
    }

    /**
     * payMethod for the payment pages: 1 when WeChat is installed, plus 2 when Alipay is.
     */
    public static int getInstalledShareAppFlags(Context context) {
        // Bit flags: both apps installed give 3, WeChat only gives 1, Alipay only gives 2, neither
        // gives 0.
        int flags = 0;
        if (isInstalled(context, PACKAGE_WECHAT)) {
            flags |= 1;
        }
        if (isInstalled(context, PACKAGE_ALIPAY)) {
            flags |= 2;
        }
        return flags;
    }

    public static boolean isWeChatInstalled(Context context) {
        return isInstalled(context, PACKAGE_WECHAT);
    }

    public static boolean isAlipayInstalled(Context context) {
        return isInstalled(context, PACKAGE_ALIPAY);
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException when the package cannot be found, which
            // is treated as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    //endregion

    //region 图片
    /**
     * Scales the bitmap to exactly width x height; with recycle set the source is recycled.
     */
    public static Bitmap scaleBitmapToFit(Bitmap bitmap, int width, int height, boolean recycle) {
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        // createScaledBitmap can return the source itself when the size is unchanged. The identity
        // check keeps that returned bitmap from being recycled.
        if (recycle && scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    /**
     * Rotates the bitmap by the degrees (negative turns anticlockwise); with recycle set the source
     * is recycled.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees, boolean recycle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // createBitmap can also return the source for a no-op transform such as 0 degrees. Angles
        // that are not multiples of 90 give a larger bitmap with transparent corners.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (recycle && rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    public static Bitmap bytesToBitmap(byte[] bytes) {
        // decodeByteArray returns null for data it cannot decode, so callers must handle null for
        // bad bytes as well as null input.
        return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
    //endregion

    //region 文件
    public static void writeBytesToFile(byte[] bytes, String path) {
        // FileOutputStream truncates an existing file, and the parent folder must already exist;
        // errors are only printed.
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void writeFile(String content, String path) {
        // content must not be null; it is written as UTF-8, the charset readFile decodes with.
        writeBytesToFile(content.getBytes(StandardCharsets.UTF_8), path);
    }

    /**
     * @return the file's text, or null when it cannot be read
     */
    public static String readFile(String path) {
        try (InputStream in = new FileInputStream(path)) {
            // The buffer is sized from the length when the file is opened. A missing file throws
            // from FileInputStream and gives null, and a file longer than int range makes the size
            // wrong.
            byte[] bytes = new byte[(int) new File(path).length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                // -1 means the file ended early. Only the bytes actually read are decoded on the
                // next line.
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 复制文件
     */
    public static void copyFile(File source, File target) {
        // The target is created or overwritten and copied in 8 KB chunks; a failure midway can
        // leave it partly written.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    //endregion
}
