/*
 * Wraps a dialog built by BaseDialogFragment.Builder in a DialogFragment, so the fragment manager
 * handles its showing. Callers chain the Builder's setters, which record values or work on the
 * content view, and then call show(). show() calls create() once to build the BaseDialog from the
 * recorded values, then adds a new BaseDialogFragment whose onCreateDialog hands back that same
 * dialog. Fragment and builder share the builder's main-thread Handler and dialog: when the
 * fragment is destroyed it clears that Handler's queue and calls the builder's onDestroy hook.
 */
package com.daltator.base.base;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.daltator.study.treasure.R;

import java.util.ArrayList;
import java.util.List;

/**
 * DialogFragment 基类
 * <p>
 * Shows the BaseDialog its Builder made, so the dialog follows the activity's lifecycle.
 */
public class BaseDialogFragment extends DialogFragment {

    /**
     * Set only by Builder.show(), right after the fragment is constructed; a fragment the system
     * re-creates from saved state has it null.
     */
    private Builder mBuilder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system (the screen turned) without the builder its dialog came from:
        // there is no dialog to show, so the fragment goes.
        if (mBuilder == null) {
            // With showsDialog off, the fragment does not call onCreateDialog, which would read
            // the null builder.
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    /**
     * Returns the builder's existing dialog rather than a new one, so the window settings and
     * listeners applied in create() are the ones shown.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return mBuilder.getDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is gone with its fragment: drop the builder's pending runnables and let it
        // release what it holds.
        if (mBuilder != null) {
            mBuilder.mHandler.removeCallbacksAndMessages(null);
            mBuilder.onDestroy();
        }
    }

    /**
     * 对话框构建器; every setter returns B so a chain goes on with the subclass's own setters.
     */
    public static class Builder<B extends Builder> {

        /**
         * Bound to the main looper, so runnables from postDelayed run on the UI thread whatever
         * thread posts them.
         */
        private final Handler mHandler = new Handler(Looper.getMainLooper());

        private final FragmentActivity mActivity;
        private final Context mContext;

        /**
         * Null until create(); show() treats null as "not built yet", builds it once and reuses it
         * on later calls.
         */
        private BaseDialog mDialog;
        /**
         * Replaced by a new fragment on each show() that finds the dialog not showing; null before
         * the first show().
         */
        private BaseDialogFragment mDialogFragment;

        private View mContentView;

        /**
         * 0 means unset, and create() then keeps the window animations that come from the dialog
         * style.
         */
        @StyleRes
        private int mAnimations;
        private int mGravity = Gravity.CENTER;
        /**
         * Negative means unset; create() applies the amount, together with the dim-behind flag,
         * only when it is 0 or more.
         */
        private float mDimAmount = -1;
        private boolean mCancelable = true;
        private boolean mCanceledOnTouchOutside = true;

        /**
         * Kept here and copied onto the dialog in create(), so a listener added after the dialog
         * exists does not reach it.
         */
        private final List<BaseDialog.OnShowListener> mOnShowListeners = new ArrayList<>();
        private final List<BaseDialog.OnCancelListener> mOnCancelListeners = new ArrayList<>();
        private final List<BaseDialog.OnDismissListener> mOnDismissListeners = new ArrayList<>();

        /**
         * The activity serves both as the fragment host for show() and as the context for
         * inflating, resources and Glide.
         */
        public Builder(FragmentActivity activity) {
            mActivity = activity;
            mContext = activity;
        }

        /**
         * 设置布局: inflates the layout and hands it to setContentView(View), so its views exist
         * right after.
         */
        public B setContentView(@LayoutRes int id) {
            // Inflating against a throwaway FrameLayout parent without attaching lets the layout's
            // root keep its layout_* attributes, which inflating with a null parent would drop.
            return setContentView(LayoutInflater.from(mContext).inflate(id, new FrameLayout(mContext), false));
        }

        /**
         * 设置布局
         */
        public B setContentView(@NonNull View view) {
            mContentView = view;
            return (B) this;
        }

        /**
         * 设置重心位置
         */
        public B setGravity(int gravity) {
            mGravity = gravity;
            return (B) this;
        }

        /**
         * 设置动画样式, e.g. one of {@link BaseDialog.AnimStyle}
         */
        public B setAnimStyle(@StyleRes int id) {
            mAnimations = id;
            return (B) this;
        }

        /**
         * 设置背景遮盖层的透明度（0.0 - 1.0）
         */
        public B setBackgroundDimEnabled(float dimAmount) {
            mDimAmount = dimAmount;
            return (B) this;
        }

        /**
         * 是否可以取消
         */
        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return (B) this;
        }

        /**
         * 是否可以通过点击空白区域取消
         */
        public B setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            return (B) this;
        }

        /**
         * create() adds these to the dialog in the order they were added here.
         */
        public B addOnShowListener(@NonNull BaseDialog.OnShowListener listener) {
            mOnShowListeners.add(listener);
            return (B) this;
        }

        public B addOnCancelListener(@NonNull BaseDialog.OnCancelListener listener) {
            mOnCancelListeners.add(listener);
            return (B) this;
        }

        public B addOnDismissListener(@NonNull BaseDialog.OnDismissListener listener) {
            mOnDismissListeners.add(listener);
            return (B) this;
        }

        /**
         * 设置文本
         */
        public B setText(@IdRes int viewId, CharSequence text) {
            ((TextView) findViewById(viewId)).setText(text);
            return (B) this;
        }

        /**
         * 设置网络图片
         */
        public B setImageUrl(@IdRes int viewId, String url) {
            // Like setText and setOnClickListener, this looks the view up in the content view, so
            // setContentView must come first.
            Glide.with(mContext).load(url).into((ImageView) findViewById(viewId));
            return (B) this;
        }

        /**
         * 设置点击事件; the listener gets the dialog this builder shows.
         */
        public <V extends View> B setOnClickListener(@IdRes int viewId, @NonNull BaseDialog.OnClickListener<V> listener) {
            // The listener reads mDialog at click time, not when it is set, so it can be attached
            // before create() and still receives the dialog built later.
            findViewById(viewId).setOnClickListener(v -> listener.onClick(mDialog, (V) v));
            return (B) this;
        }

        /**
         * 创建对话框
         */
        public BaseDialog create() {
            mDialog = new BaseDialog(mContext, R.style.BaseDialogStyle);
            mDialog.setContentView(mContentView);
            mDialog.setCancelable(mCancelable);
            // Dialog.setCanceledOnTouchOutside(true) also makes a dialog cancelable. It is skipped
            // for a non-cancelable dialog so that back or an outside tap cannot close it.
            if (mCancelable) {
                mDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            }

            Window window = mDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                // The window wraps its content, so the content view's own size decides the
                // dialog's size, placed by mGravity (Gravity.CENTER unless set).
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.gravity = mGravity;
                if (mAnimations != 0) {
                    params.windowAnimations = mAnimations;
                }
                // For example, setBackgroundDimEnabled(0.5f) sets dimAmount to 0.5 and adds
                // FLAG_DIM_BEHIND; the default -1 leaves the style's dim untouched.
                if (mDimAmount >= 0) {
                    params.dimAmount = mDimAmount;
                    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
                window.setAttributes(params);
            }

            for (BaseDialog.OnShowListener listener : mOnShowListeners) {
                mDialog.addOnShowListener(listener);
            }
            for (BaseDialog.OnCancelListener listener : mOnCancelListeners) {
                mDialog.addOnCancelListener(listener);
            }
            for (BaseDialog.OnDismissListener listener : mOnDismissListeners) {
                mDialog.addOnDismissListener(listener);
            }
            return mDialog;
        }

        /**
         * 显示: the dialog is created on the first call and shown through a BaseDialogFragment.
         */
        public BaseDialog show() {
            if (mDialog == null) {
                create();
            }
            // A second show() while the dialog is up returns it without adding another fragment.
            if (mDialog.isShowing()) {
                return mDialog;
            }
            mDialogFragment = new BaseDialogFragment();
            // Set before the fragment is added, since its onCreate and onCreateDialog read it.
            mDialogFragment.mBuilder = this;
            mDialogFragment.setCancelable(mCancelable);
            // The tag is the builder's runtime class name, so the fragment can be found with
            // findFragmentByTag(SomeBuilder.class.getName()).
            mDialogFragment.show(mActivity.getSupportFragmentManager(), getClass().getName());
            return mDialog;
        }

        /**
         * 销毁当前 Dialog
         */
        public void dismiss() {
            // Before create() there is no dialog and the call does nothing.
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        public boolean isShowing() {
            return mDialog != null && mDialog.isShowing();
        }

        /**
         * Release hook, run when the fragment that showed the dialog is destroyed.
         */
        protected void onDestroy() {
        }

        public Context getContext() {
            return mContext;
        }

        public FragmentActivity getActivity() {
            return mActivity;
        }

        public BaseDialog getDialog() {
            return mDialog;
        }

        public BaseDialogFragment getDialogFragment() {
            return mDialogFragment;
        }

        public Resources getResources() {
            return mContext.getResources();
        }

        public String getString(@StringRes int id) {
            return mContext.getString(id);
        }

        public int getColor(@ColorRes int id) {
            return ContextCompat.getColor(mContext, id);
        }

        public <S> S getSystemService(@NonNull Class<S> serviceClass) {
            return ContextCompat.getSystemService(mContext, serviceClass);
        }

        /**
         * Needs a content view set first. The generic return hands callers the view type without a
         * cast, and throws ClassCastException at the caller if the id names another type.
         */
        public <V extends View> V findViewById(@IdRes int id) {
            return mContentView.findViewById(id);
        }

        /**
         * 延迟执行; dropped when the builder's fragment is destroyed.
         */
        public boolean postDelayed(Runnable r, long delayMillis) {
            // Returns false when the runnable could not be queued, as Handler.postDelayed does.
            return mHandler.postDelayed(r, delayMillis);
        }
    }
}
