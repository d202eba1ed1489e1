// Stand-in for hjq Toast 8.x (not served): ToastUtils shows a real android.widget.Toast with the given text on the main
// thread, through one global toast view: the default one built from an IToastStyle (init/initStyle) or a layout set with
// setView (its text goes into the layout's TextView with id android:id/message, or the layout itself if a TextView).
package com.hjq.toast;

import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Each show call runs on the main thread, posting itself there if needed, then builds a new Toast,
 * lets the interceptor drop it, cancels the previous one and puts the text into the shared view.
 * Texts over 20 characters get LENGTH_LONG. init must run first, because initStyle, setView and
 * show(int) all use sApplication.
 */
public final class ToastUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private static Application sApplication;
    private static ToastInterceptor sInterceptor = new ToastInterceptor();
    private static View sView;
    private static int sGravity = Gravity.CENTER;
    private static int sXOffset;
    private static int sYOffset;
    private static Toast sToast;

    private ToastUtils() {
    }

    public static void init(Application application, IToastStyle style) {
        sApplication = application;
        initStyle(style);
    }

    public static void initStyle(IToastStyle style) {
        TextView textView = new TextView(sApplication);
        textView.setId(android.R.id.message);
        textView.setTextColor(style.getTextColor());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getTextSize());
        textView.setGravity(Gravity.CENTER);
        if (style.getMaxLines() > 0) {
            textView.setMaxLines(style.getMaxLines());
        }
        textView.setPaddingRelative(style.getPaddingStart(), style.getPaddingTop(),
                style.getPaddingEnd(), style.getPaddingBottom());
        GradientDrawable background = new GradientDrawable();
        background.setColor(style.getBackgroundColor());
        background.setCornerRadius(style.getCornerRadius());
        textView.setBackground(background);
        textView.setZ(style.getZ());
        sView = textView;
        sGravity = style.getGravity();
        sXOffset = style.getXOffset();
        sYOffset = style.getYOffset();
    }

    public static void setToastInterceptor(ToastInterceptor interceptor) {
        sInterceptor = interceptor;
    }

    public static void setView(int layoutId) {
        sView = LayoutInflater.from(sApplication).inflate(layoutId, null);
    }

    public static View getView() {
        return sView;
    }

    public static void show(int id) {
        show(sApplication.getResources().getText(id));
    }

    public static void show(final CharSequence text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text);
        } else {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    showNow(text);
                }
            });
        }
    }

    @SuppressWarnings("deprecation")
    private static void showNow(CharSequence text) {
        int duration = text != null && text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Toast toast = Toast.makeText(sApplication, text, duration);
        if (sInterceptor.intercept(toast, text)) {
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        if (sView != null) {
            TextView message = sView instanceof TextView ? (TextView) sView
                    : (TextView) sView.findViewById(android.R.id.message);
            if (message != null) {
                message.setText(text);
            }
            toast.setView(sView);
        }
        toast.setGravity(sGravity, sXOffset, sYOffset);
        toast.show();
        sToast = toast;
    }
}
