/*
 * Shows a user-agreement dialog with a title, a message built around a clickable agreement name,
 * and cancel and agree buttons, all reporting to one OnListener. setTitle both sets the heading
 * and composes the message with SpanUtils, wrapping the title in 《》 and making it bold, coloured
 * and clickable. The click handlers and the span read the listener field at click time, so
 * setListener may be called before or after setTitle.
 */
package com.daltator.study.treasure.widget.dialog;

import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.daltator.base.base.BaseDialog;
import com.daltator.base.view.SmartTextView;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.my.MyDialogFragment;
import com.daltator.study.treasure.utils.SpanUtils;

/**
 * 用户协议弹窗
 *
 */

public final class UserContractDialog {


    public interface OnListener {

        /**
         * 点击取消
         */
        void onCancel(BaseDialog dialog);

        /**
         * 点击确认
         */
        void onConfirm(BaseDialog dialog);

        /**
         * 点击链接
         */
        void onLinkClick(BaseDialog dialog);
    }

    public static final class Builder
            extends MyDialogFragment.Builder<Builder>
            implements View.OnClickListener {

        @BindView(R.id.tv_message_title)
        SmartTextView mTvMessageTitle;

        @BindView(R.id.tv_message_message)
        AppCompatTextView mTvMessageMessage;

        @BindView(R.id.tv_message_cancel)
        SmartTextView mTvMessageCancel;

        @BindView(R.id.tv_message_confirm)
        AppCompatTextView mTvMessageConfirm;

        private OnListener listener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_user_contract);
            setAnimStyle(BaseDialog.AnimStyle.FADE);
            // The confirm label is fixed to str_agree here, while the cancel label keeps whatever
            // text it already has until setCancelText changes it.
            mTvMessageConfirm.setText(R.string.str_agree);
            // START aligns the multi-line agreement text to the leading edge rather than centring
            // it.
            mTvMessageMessage.setGravity(Gravity.START);
            mTvMessageCancel.setOnClickListener(this);
            mTvMessageConfirm.setOnClickListener(this);
        }

        public Builder setCancelTextColor(@ColorRes int id) {
            mTvMessageCancel.setTextColor(getColor(id));
            return this;
        }

        @Override
        public void onClick(View v) {
            // With no listener, both buttons are ignored. Otherwise the dialog is dismissed first,
            // and the listener is then handed the dialog from getDialog().
            if (listener != null) {
                if (v == mTvMessageConfirm) {
                    dismiss();
                    listener.onConfirm(getDialog());
                } else if (v == mTvMessageCancel) {
                    dismiss();
                    listener.onCancel(getDialog());
                }
            }
        }

        public Builder setCancelText(String text) {
            mTvMessageCancel.setText(text);
            return this;
        }

        public Builder setTitle(String title) {
            mTvMessageTitle.setText(title);
            // The message is assembled piece by piece: a bold lead-in, then the bracketed title
            // carrying colorConfirm and the click span, then a bold closing clause. Five
            // paragraphs follow, each starting on a new line.
            SpanUtils.with(mTvMessageMessage)
                    .append("请充分阅读并理解我们的").setBold()
                    .append("《" + title + "》").setBold().setForegroundColor(getColor(R.color.colorConfirm))
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            // Tapping the title link does not dismiss the dialog. It only forwards
                            // the dialog to onLinkClick when a listener is set.
                            if (listener != null) {
                                listener.onLinkClick(getDialog());
                            }
                        }
                    })
                    .append("，这将帮助你了解我们如何收集、处理你的个人信息：").setBold()
                    .appendLine()
                    .append("1、在你浏览、使用内容是，我们可能会收集、使用你的设备信息（包括设备型号、唯一设备标识符如IMEI/IMSI信息、设备MAC地址、软件安装列表、软件版本号等）、日志信息等；")
                    .appendLine()
                    .append("2、根据你在使用软件过程中的不同服务和场景，可能需要你开通一些设备权限，包括通知、读取软件安装列表、存储、相册、相机、手机通讯录、麦克风、通话状态、浮窗权限；")
                    .appendLine()
                    .append("3、上述权限均不会默认或强制开启，你有权拒绝且你的拒绝不会影响软件提供的基本功能服务；")
                    .appendLine()
                    .append("4、我们将会努力采取各种安全技术保护你的个人信息，未经你同意，我们不会从第三方获取、共享或对外提供你的信息；")
                    .appendLine()
                    .append("3、我们尊重你的选择权，你可以访问、更正、删除你的个人信息并管理你的授权，我们也为你提供注销、联系我们的渠道。")
                    .create();
            return this;
        }

        public UserContractDialog.Builder setListener(OnListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
