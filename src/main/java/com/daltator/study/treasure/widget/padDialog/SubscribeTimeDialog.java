/*
 * Shows a bottom-sliding picker with two linked wheels, one for the subject and one for the time,
 * and hands the confirmed pair to a listener. setSubjects fills the subject wheel and indexes each
 * bean by its text. Moving the subject wheel rebuilds the time wheel from that subject's children.
 * Confirm reads both wheel positions back through the name lists and maps. These lists and maps
 * must match what each wheel shows, so setSubjects has to run before setInitialSelection or
 * confirm can find anything.
 */
package com.daltator.study.treasure.widget.padDialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltator.base.base.BaseDialog;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.my.MyDialogFragment;
import com.daltator.study.treasure.entity.subscribe.SubscribeTimeBean;
import com.daltator.study.treasure.entity.subscribe.SubscribeTimeItemBean;
import com.daltator.study.treasure.helper.SoundHelper;
import com.daltator.study.treasure.utils.StringUtil;
import com.daltator.study.treasure.widget.LoopView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubscribeTimeDialog {
    public final static class Builder
            extends MyDialogFragment.Builder<Builder> {
        @BindView(R.id.tv_cancel)
        AppCompatTextView mTvCancel;
        @BindView(R.id.tv_subscribe_title)
        AppCompatTextView mTvSubscribeTitle;
        @BindView(R.id.tv_confirm)
        AppCompatTextView mTvConfirm;
        @BindView(R.id.lv_subject)
        LoopView mLvSubject;
        @BindView(R.id.lv_time)
        LoopView mLvTime;
        @BindView(R.id.ll_subscribe_list)
        LinearLayout mLlSubscribeList;

        /**
         * This listener is optional: when it is unset, confirm still validates and dismisses but
         * reports nothing.
         */
        private onSubscribeSelector selectorListener;
        /**
         * Holds the display texts in wheel order, and the maps below resolve a chosen text back to
         * its bean. If two entries share a text, both rows show, but the map keeps only the later
         * bean.
         */
        private List<String> subjectNames = new ArrayList<>();
        private List<String> timeNames = new ArrayList<>();
        private Map<String, SubscribeTimeItemBean> timeItemsByName = new HashMap<>();
        private Map<String, SubscribeTimeBean> subjectBeansByName = new HashMap<>();

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_subscribe_time);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);

            // The bound fields are used right after setContentView, so they must already be bound
            // by then. On each subject change the time data is rebuilt from scratch and the time
            // wheel returns to its first row. With no subjects, or a subject with no children, the
            // time wheel is left empty.
            mLvSubject.setLoopListener((view, position) -> {
                timeNames.clear();
                timeItemsByName.clear();
                if (subjectNames.size() > 0) {
                    String key = subjectNames.get(position);
                    SubscribeTimeBean bean = subjectBeansByName.get(key);
                    if (bean != null) {
                        List<SubscribeTimeItemBean> children = bean.getChildren();
                        if (children != null && children.size() > 0) {
                            for (SubscribeTimeItemBean subBean : children) {
                                String text = subBean.getText();
                                timeNames.add(text);
                                timeItemsByName.put(text, subBean);
                            }
                        }
                    }
                }
                mLvTime.setData(timeNames);
                mLvTime.setInitPosition(0);
            });
        }

        public Builder setSubjects(List<SubscribeTimeBean> beans) {
            // Clearing first makes repeated calls replace the data rather than append to it. Null
            // or empty input leaves the subject wheel empty.
            subjectNames.clear();
            subjectBeansByName.clear();
            if (beans != null && beans.size() > 0) {
                for (SubscribeTimeBean bean : beans) {
                    subjectNames.add(bean.getText());
                    subjectBeansByName.put(bean.getText(), bean);
                }
            }
            mLvSubject.setData(subjectNames);
            mLvSubject.setInitPosition(0);
            return this;
        }

        @OnClick({R.id.tv_cancel, R.id.tv_confirm})
        public void onClickView(View view) {
            SoundHelper.playButtonSound();
            switch (view.getId()) {
                case R.id.tv_cancel:
                    dismiss();
                    break;
                case R.id.tv_confirm:
                    String selectSubject = null;
                    SubscribeTimeItemBean selectTime = null;
                    // For example, subjects ["Math","Art"] with the wheel on 1 give "Art", and the
                    // time row's text is then mapped back to its bean. An empty wheel leaves the
                    // value null, which triggers the toast below.
                    if (subjectNames.size() > 0) {
                        int subjectIndex = mLvSubject.getSelectedItem();
                        selectSubject = subjectNames.get(subjectIndex);
                    }
                    if (timeNames.size() > 0) {
                        int timeIndex = mLvTime.getSelectedItem();
                        String timeName = timeNames.get(timeIndex);
                        selectTime = timeItemsByName.get(timeName);
                    }

                    // On invalid input the dialog stays open so the user can choose again.
                    if (StringUtil.isEmpty(selectSubject) || selectTime == null) {
                        toast(R.string.pls_select_valid_data);
                        return;
                    }

                    if (selectorListener != null) {
                        // The listener runs before dismiss, so it receives the dialog while it is
                        // still showing.
                        selectorListener.onSubjectTimeSelected(getDialog(), selectSubject, selectTime);
                    }

                    dismiss();
                    break;
            }
        }

        public Builder setSelectorListener(onSubscribeSelector selectorListener) {
            this.selectorListener = selectorListener;
            return this;
        }

        /**
         * This does nothing unless setSubjects has filled the names and both texts are non-empty.
         * If subject texts repeat, the last match wins. The time index is looked up among the
         * subject's children, whose order matches the rows the subject listener puts into the time
         * wheel.
         */
        public Builder setInitialSelection(String subject, String time) {
            if (StringUtil.isNotEmpty(subject)
                    && StringUtil.isNotEmpty(time)
                    && subjectNames.size() > 0) {

                SubscribeTimeBean beans = subjectBeansByName.get(subject);
                for (int i = 0; i < subjectNames.size(); i++) {
                    if (subject.equals(subjectNames.get(i))) {
                        mLvSubject.setInitPosition(i);
                    }
                }
                List<SubscribeTimeItemBean> children = beans != null ? beans.getChildren() : null;
                if (children != null && children.size() > 0) {
                    for (int i = 0; i < children.size(); i++) {
                        if (time.equals(children.get(i).getText())) {
                            mLvTime.setInitPosition(i);
                        }
                    }
                }

            }
            return this;
        }
    }

    /**
     * Receives the confirmed subject text and the time bean resolved from the time wheel's row.
     */
    public interface onSubscribeSelector {
        /**
         * dialog 弹窗
         * subject 学科
         * SubscribeTimeItemBean 上课时间
         */
        void onSubjectTimeSelected(BaseDialog dialog, String subject, SubscribeTimeItemBean baseBean);
    }
}
