/*
 * Holds the analysis dialog's builder and a bottom tools menu for a web view. The builder receives
 * clicks on its result, close, content and tools views. It also receives page events through a
 * JsInterface callback object, and forwards both kinds of input to an OnListener together with the
 * builder's dialog. Result and close clicks notify the listener and then dismiss, while a content
 * click only dismisses. The tools click opens the bottom menu for the stored web view.
 */
package com.daltator.study.treasure.widget.dialog;

import android.view.View;
import android.webkit.WebView;

import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.OnIconChangeCallBack;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import com.daltator.base.base.BaseDialog;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.my.MyDialogFragment;
import com.daltator.study.treasure.entity.padExam.info.SimilarQuestionInfo;
import com.daltator.study.treasure.helper.SoundHelper;
import com.daltator.study.treasure.module.webView.JsInterface;

/**
 * 问题的解析界面
 */
public class ExamAnalysisDialog {
    /**
     * Shows a DialogX bottom menu built from a fixed array of labels, with the whole label set
     * repeated twice, so the same text appears at two indices.
     */
    public static void showToolsMenu(WebView webView) {
        BottomMenu.show(new String[]{
                        "添加", "查看", "编辑", "删除", "分享", "评论", "下载", "收藏", "赞！", "不喜欢", "所属专辑", "复制链接", "类似推荐",
                        "添加", "查看", "编辑", "删除", "分享", "评论", "下载", "收藏", "赞！", "不喜欢", "所属专辑", "复制链接", "类似推荐"})
                .setOnIconChangeCallBack(new OnIconChangeCallBack<BottomMenu>(true) {
                    @Override
                    public int getIcon(BottomMenu dialog, int index, String menuText) {
                        switch (menuText) {
                            case "刷新页面":
                            case "查看":
                                return 0;
                            case "编辑":
                            case "删除":
                            case "分享":
                            case "下载":
                            case "收藏":
                            case "复制链接":
                                return 0;
                            case "评论":
                            case "赞！":
                            case "不喜欢":
                            case "所属专辑":
                            case "类似推荐":
                            default:
                                return 0;
                        }
                    }
                })
                .setOnMenuItemClickListener(new OnMenuItemClickListener<BottomMenu>() {
                    @Override
                    public boolean onClick(BottomMenu dialog, CharSequence text, int which) {
                        // Click handling keys on the item index, not its text: index 0 reloads the
                        // web view and every other index does nothing.
                        switch (which) {
                            case 0:
                                webView.reload();
                                break;
                            default:
                                break;
                        }
                        return false;
                    }
                });
    }

    /**
     * Receives close clicks and the page events relayed by the builder's JavaScript callback
     * object; every method is handed the builder's current dialog.
     */
    public interface OnListener {


        /**
         * 点击对话框确定按钮时回调
         */
        void onClose(BaseDialog dialog);

        //进度
        void onFinishCheck(BaseDialog dialog);


        /**
         * 类似题的学习
         */
        void onSimilarLearning(BaseDialog dialog, SimilarQuestionInfo similarQuestionInfo);

        //获取下一道题目
        void onNextQuestion(BaseDialog dialog);

    }



    public static final class Builder
            extends MyDialogFragment.Builder<Builder>
            implements View.OnClickListener {

        /**
         * Read at the moment each click or page callback fires, so the value present at that time
         * decides whether anything is forwarded.
         */
        OnListener listener;
        /**
         * The tools button passes this web view to showToolsMenu, and the menu's reload entry acts
         * on it.
         */
        private WebView webView;

        /**
         * Forwards page callbacks to the builder's listener along with the builder's dialog; each
         * call is dropped while the listener is null.
         */
        final JsInterface.onJudgeAnalysisCallBack judgeAnalysisCallBack = new JsInterface.onJudgeAnalysisCallBack() {
            @Override
            public void onSimilarLearning(SimilarQuestionInfo similarQuestionInfo) {
                if (listener != null) {
                    listener.onSimilarLearning(getDialog(), similarQuestionInfo);
                }
            }

            @Override
            public void onFinishCheck() {
                if (listener != null) {
                    listener.onFinishCheck(getDialog());
                }
            }

            /**
             * 跳转下一道题目
             */
            @Override
            public void onNextQuestion() {
                if (listener != null) {
                    listener.onNextQuestion(getDialog());
                }
            }
        };

        protected Builder() {
            super(null);
        }


        @Override
        public void onClick(View view) {
            SoundHelper.playButtonSound();
            // The result and close buttons call onClose before dismissing. A tap on the content
            // view dismisses without any callback, and the tools button opens the menu without
            // dismissing.
            switch (view.getId()) {
                case R.id.bt_question_result:
                    if (listener != null) {
                        listener.onClose(getDialog());
                    }
                    dismissDialog();
                    break;
                case R.id.iv_judge_close:
                    if (listener != null) {
                        listener.onClose(getDialog());
                    }
                    dismissDialog();
                    break;
                case R.id.cl_content:
                    dismissDialog();
                    break;
                case R.id.bt_question_tools:
                    showToolsMenu(webView);
                    break;
            }
        }


        /**
         * Reports the showing state of the fragment's own dialog, so it needs a dialog fragment to
         * exist when called.
         */
        @Override
        public boolean isShowing() {
            return getDialogFragment().getDialog().isShowing();
        }


        /**
         * Falls back to the builder's own dismiss when no dialog fragment is attached; otherwise
         * it dismisses the fragment's dialog directly.
         */
        public Builder dismissDialog() {
            if (getDialogFragment() == null) {
                dismiss();
            } else {
                getDialogFragment().getDialog().dismiss();
            }
            return this;
        }

    }


}
