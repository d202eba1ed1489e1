/*
 * Picks a grade from up to three stage tabs, showing the chosen stage's grades in a four-column
 * grid. setStages stores the stages and the current ids, picks the tab holding that grade and
 * calls updateGradeViews. updateGradeViews restyles the tabs and refills the grid's shared grade
 * list, and tab taps repeat this with a fixed index. Tapping a grade records it and informs the
 * listener. If requestOnSelect is set, it also saves the grade on the server, and on success
 * writes preferences, posts an event and closes. setStages must run before any tab tap.
 */
package com.daltator.study.treasure.widget.padDialog;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltator.base.base.BaseDialog;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.my.MyDialogFragment;
import com.daltator.study.treasure.entity.event.MessageEvent;
import com.daltator.study.treasure.entity.padStudy.PadSwitchGradeBean;
import com.daltator.study.treasure.entity.padStudy.PadSwitchStageBean;
import com.daltator.study.treasure.helper.SoundHelper;
import com.daltator.study.treasure.module.home.adapter.SwitchGradeTermAdapter;
import com.daltator.study.treasure.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置学段年级弹窗
 */
public class SwitchGradeTermDialog {
    public final static class Builder
            extends MyDialogFragment.Builder<Builder> {
        @BindView(R.id.iv_grade_bg)
        ImageView mIvGradeBg;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_grade_name_1)
        TextView mTvGradeName1;
        @BindView(R.id.tv_grade_name_2)
        TextView mTvGradeName2;
        @BindView(R.id.tv_grade_name_3)
        TextView mTvGradeName3;
        @BindView(R.id.rv_term)
        RecyclerView mRvTerm;
        @BindView(R.id.iv_close)
        ImageView mIvClose;

        /**
         * Indexes both gradeNameViews and stages, so it stays within 0..2 for the three tabs.
         */
        private int selectedStageIndex = 0;
        private TextView[] gradeNameViews;
        /**
         * The same list instance is given to the adapter, so it is refilled in place rather than
         * replaced.
         */
        private List<PadSwitchGradeBean> grades = new ArrayList<>();
        private SwitchGradeTermAdapter termAdapter;
        private OnSetGradeListener gradeListener;
        private boolean requestOnSelect; // 是否请求网络处理选择后的结果
        /**
         * Hold the current grade and term ids, which the adapter receives to mark the matching
         * cell. A grade tap overwrites them.
         */
        private int gradeId;
        private int termId;
        private PadSwitchStageBean selectedStage;
        private PadSwitchGradeBean selectedGrade;
        private List<PadSwitchStageBean> stages;//学段信息

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_change_grade);
            setAnimStyle(BaseDialog.AnimStyle.SCALE);

            gradeNameViews = new TextView[]{mTvGradeName1, mTvGradeName2, mTvGradeName3};

            termAdapter = new SwitchGradeTermAdapter(grades);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
            mRvTerm.setLayoutManager(gridLayoutManager);
            mRvTerm.setAdapter(termAdapter);
            // The listener is called on every tap, before the save request and whatever its
            // outcome, with the stage that was showing when the grade was tapped.
            termAdapter.setOnItemClickListener((adapter, view, position) -> {
                SoundHelper.playButtonSound();
                selectedGrade = grades.get(position);
                gradeId = selectedGrade.getGradeId();
                termId = selectedGrade.getTermId();
                termAdapter.setGradeTerm(gradeId, termId);

                if (gradeListener != null) {
                    gradeListener.onGradeSet(getDialog(), selectedStage, selectedGrade);
                }
                // 网络请求
                if (requestOnSelect) {
                    saveGradeTerm(gradeId, termId);
                }
            });

            // Each time the dialog is shown, the fixed label is posted through RetrofitFactory in
            // the background.
            addOnShowListener(dialog -> {
                RetrofitFactory.getInstance().postInBackground("GradeChooseView");
            });
        }

        private void updateGradeViews() {
            Resources resources = getContext().getResources();
            for (int i = 0; i < gradeNameViews.length; i++) {
                TextView textView = gradeNameViews[i];
                // Hidden tabs are skipped, so only the tabs that setStages labelled get restyled.
                if (textView.getVisibility() == View.VISIBLE) {
                    textView.setTextColor(resources.getColor(i == selectedStageIndex ? R.color.white : R.color.personal_un_select_text));
                    textView.setBackgroundResource(i == selectedStageIndex ? R.drawable.ic_grade_select : R.drawable.ic_grade_normal);
                }
            }
            selectedStage = stages.get(selectedStageIndex);
            if (selectedStage != null) {
                // Switching stage keeps gradeId and termId, so a cell stays marked only if the new
                // stage contains that grade and term.
                grades.clear();
                grades.addAll(selectedStage.getBooks());
                termAdapter.setGradeTerm(gradeId, termId);
            }
        }

        @OnClick({R.id.iv_close, R.id.tv_grade_name_1, R.id.tv_grade_name_2, R.id.tv_grade_name_3})
        public void onClickView(View view) {
            SoundHelper.playButtonSound();
            // Each tab maps to a fixed index matching its position in gradeNameViews.
            switch (view.getId()) {
                case R.id.iv_close:
                    dismiss();
                    break;
                case R.id.tv_grade_name_1:
                    selectedStageIndex = 0;
                    updateGradeViews();
                    break;
                case R.id.tv_grade_name_2:
                    selectedStageIndex = 1;
                    updateGradeViews();
                    break;
                case R.id.tv_grade_name_3:
                    selectedStageIndex = 2;
                    updateGradeViews();
                    break;
            }
        }

        public Builder setRequestOnSelect(boolean requestOnSelect) {
            this.requestOnSelect = requestOnSelect;
            return this;
        }

        public Builder setCloseVisible(boolean visible) {
            mIvClose.setVisibility(visible ? View.VISIBLE : View.GONE);
            return this;
        }

        public Builder setStages(List<PadSwitchStageBean> stages, int gradeId, int termId) {
            this.stages = stages;
            this.gradeId = gradeId;
            this.termId = termId;
            // Shows one tab per stage, in order. The break leaves only the inner loop, so when the
            // grade appears in several stages the last one wins. For example, stages with grades
            // {1,2} and {7,8} and gradeId 8 give index 1. With no match the index keeps its
            // earlier value, which is 0 on the first call.
            for (int i = 0; i < stages.size(); i++) {
                PadSwitchStageBean stage = stages.get(i);
                gradeNameViews[i].setVisibility(View.VISIBLE);
                gradeNameViews[i].setText(stage.getStageName());
                List<PadSwitchGradeBean> stageGrades = stage.getBooks();
                for (PadSwitchGradeBean grade : stageGrades) {
                    if (grade.getGradeId() == gradeId) {
                        selectedStageIndex = i; // 保存默认选中
                        break;
                    }
                }
            }
            // 刷新选中状态
            updateGradeViews();
            return this;
        }

        // 设置标题
        public Builder setTitleText(String titleText) {
            mTvTitle.setText(titleText);
            return this;
        }

        // 设置选择回调
        public Builder setOnGradeSetListener(OnSetGradeListener gradeListener) {
            this.gradeListener = gradeListener;
            return this;
        }

        private void saveGradeTerm(int gradeId, int termId) {
            // The stage and grade are read from the fields when the response arrives, not when the
            // request was sent.
            RetrofitFactory.getInstance().queryFlag(gradeId, termId, new BaseObserver<Boolean>() {
                @Override
                protected void handleData(Boolean data, String message) throws Exception {
                    if (data) {
                        SPUtils.put(Builder.this.getContext(), "user_stage_name", selectedStage.getStageName());
                        SPUtils.put(Builder.this.getContext(), "user_stage_id", selectedStage.getStageId());
                        SPUtils.put(Builder.this.getContext(), "user_grade_name", selectedGrade.getGradeName());
                        SPUtils.put(Builder.this.getContext(), "user_grade_id", selectedGrade.getGradeId());
                        SPUtils.put(Builder.this.getContext(), "user_term_id", selectedGrade.getTermId());

                        EventBus.getDefault().post(new MessageEvent(16));
                        Builder.this.dismiss();
                    } else {// 操作失败 提示用户
                        Builder.this.toast((CharSequence) message);
                    }
                }

                @Override
                protected void handleMessage(String message, boolean success) throws Exception {

                }
            }, null);
        }
    }

    /**
     * Called on each grade tap with the dialog, the stage on screen and the tapped grade.
     */
    public interface OnSetGradeListener {
        void onGradeSet(BaseDialog dialog, PadSwitchStageBean stageBean, PadSwitchGradeBean gradeBean);
    }
}
