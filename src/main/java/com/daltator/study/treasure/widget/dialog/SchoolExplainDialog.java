/*
 * Shows an explanation dialog whose image is downloaded with Glide and whose single button reports
 * to an optional listener. The builder installs the layout and the scale animation first. It then
 * loads the image and registers itself as the button's click handler.
 */
package com.daltator.study.treasure.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.daltator.base.base.BaseDialog;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.my.MyDialogFragment;

/**
 * 校园说明弹窗
 *
 */

public class SchoolExplainDialog {

    public interface OnListener {

        /**
         * 点击确认
         */
        void onKnow(BaseDialog dialog);
    }

    public static final class Builder
            extends MyDialogFragment.Builder<Builder>
            implements View.OnClickListener {


        @BindView(R.id.iv_explain_letter)
        ImageView mIvExplainLetter;

        @BindView(R.id.bt_i_know)
        Button mBtIKnow;

        private OnListener listener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_school_explain);
            setAnimStyle(BaseDialog.AnimStyle.SCALE);
            // The image is fetched from a remote address, so it appears only once Glide's load
            // completes.
            Glide.with(getContext())
                    .load("https://static-cdn.example/resource/static/shuoming.png")
                    .into(mIvExplainLetter);

            mBtIKnow.setOnClickListener(this);

        }

        public Builder setListener(OnListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            // With no listener set, the press is ignored and the dialog stays open.
            if (listener != null && view.getId() == R.id.bt_i_know) {
               listener.onKnow(getDialog());
               dismiss();
            }
        }
    }
}
