package com.daltator.study.treasure.common.my;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hjq.toast.ToastUtils;
import com.daltator.base.base.BaseDialogFragment;

public final class MyDialogFragment {

    /**
     * Builder that binds ButterKnife views to itself when a view is passed to
     * setContentView(View), and releases that binding in onDestroy().
     */
    public static class Builder<B extends Builder> extends BaseDialogFragment.Builder<B> {

        private Unbinder unbinder;

        public Builder(FragmentActivity activity) {
            super(activity);
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            // Null if setContentView(View) was never called.
            if (unbinder != null) {
                unbinder.unbind();
            }
        }

        /**
         * 显示 Toast 对话框
         *
         * @param id          字符串id
         */
        public void toast(@StringRes int id) {
            ToastUtils.show(id);
        }
        /**
         * 显示吐司
         */
        public void toast(CharSequence text) {
            ToastUtils.show(text);
        }

        @Override
        public B setContentView(@NonNull View view) {
            // Binding runs before super.setContentView(view); the Unbinder is kept so onDestroy()
            // can release it later.
            unbinder = ButterKnife.bind(this, view);
            super.setContentView(view);
            return (B) this;
        }
    }
}
