/*
 * Shows a status for a screen: either a modal wait dialog, or a HintLayout found inside the given
 * view, set to an icon and a message. The dialog and the layout are cached on first use, so one
 * instance serves one screen. Showing a hint first dismisses a visible wait dialog, and hideStatus
 * hides both. A request error picks the no-network or the request-failed hint by checking the
 * active network.
 */
package com.daltator.study.treasure.helper;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.RequiresPermission;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.daltator.base.base.BaseDialog;
import com.daltator.base.layout.HintLayout;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.widget.dialog.WaitDialog;

public final class StatusManager {
    /**
     * Built on first use and then reused, so later messages passed to showLoadingWithMessage do
     * not change it.
     */
    private BaseDialog waitDialog;
    private HintLayout hintLayout;

    /**
     * 显示加载中
     */
    public void showLoading(FragmentActivity activity) {
        showLoadingWithMessage(activity, activity.getString(R.string.common_loading));
    }

    /**
     * 显示请求错误
     */
    public void showRequestError(View clickView) {
        if (isNetworkAvailable(clickView.getContext())) {
            // 没有内容
            showHint(clickView, R.drawable.ic_hint_no_content, R.string.hint_layout_error_request);
        } else {
            // 没有网络
            showHint(clickView, R.drawable.ic_hint_no_network, R.string.hint_layout_error_network);
        }
    }

    /**
     * 显示加载中
     */
    public void showLoadingWithMessage(FragmentActivity activity, CharSequence message) {
        // Returns without creating or showing anything when the activity is null or finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (waitDialog == null) {
            waitDialog = new WaitDialog.Builder(activity)
                    .setMessage(message)
                    .create();
        }
        if (!waitDialog.isShowing()) {
            waitDialog.show();
        }
    }

    public void hideStatus() {
        Dialog dialog = waitDialog;
        if (dialog != null && dialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (hintLayout != null && hintLayout.isShow()) {
            hintLayout.hide();
        }
    }

    public void showEmpty(View rootView) {
        showHint(rootView, R.drawable.ic_hint_no_data, R.string.hint_layout_no_data);
    }

    public void showHint(View rootView, @DrawableRes int iconId, @StringRes int hintId) {
        showHintLayout(rootView, ContextCompat.getDrawable(rootView.getContext(), iconId), rootView.getResources().getString(hintId));
    }

    public void showHintLayout(View rootView, Drawable icon, CharSequence hint) {
        Dialog dialog = waitDialog;
        if (dialog != null && dialog.isShowing()) {
            // 如果这时候还在显示状态就取消掉
            waitDialog.dismiss();
        }
        // The layout is looked up only once; after that rootView is ignored and the cached layout
        // is reused.
        if (hintLayout == null) {
            if (rootView instanceof HintLayout) {
                hintLayout = (HintLayout) rootView;
            } else if (rootView instanceof ViewGroup) {
                hintLayout = findHintLayout((ViewGroup) rootView);
            }
            if (hintLayout == null) {
                // Thrown when rootView is neither a HintLayout nor contains one.
                throw new IllegalStateException("You didn't add this HintLayout to your layout");
            }
        }
        hintLayout.show();
        hintLayout.setIcon(icon);
        hintLayout.setHint(hint);
    }

    /**
     * Depth-first search in child order that returns the first HintLayout found, so the earliest
     * one in the tree wins; returns null when there is none.
     */
    private static HintLayout findHintLayout(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof HintLayout) {
                return (HintLayout) view;
            }
            if (view instanceof ViewGroup) {
                HintLayout hintLayout = findHintLayout((ViewGroup) view);
                if (hintLayout != null) {
                    return hintLayout;
                }
            }
        }
        return null;
    }

    /**
     * 判断网络是否可用
     */
    @RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
    private static boolean isNetworkAvailable(Context context) {
        // 获取网络连接服务
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // 获取活动网络信息
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // True only with an active, connected network; the lookup needs ACCESS_NETWORK_STATE.
        return info != null && info.isConnected();
    }
}
