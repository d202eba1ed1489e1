/*
 * Builds a dialog where the user picks a stage from up to three tab labels, then a grade and term
 * from a four-column grid of that stage's grades. setStagesAndGrade has to run before any tab is
 * tapped, because refreshGradeViews reads stages. It shows one tab per stage, preselects the stage
 * whose grade list holds the given gradeId, and refills the list handed to the grid adapter.
 * Tapping a grid item records the grade and term, notifies the optional listener and, when
 * autoSubmit is set, sends the choice to the server. On success the choice is saved to
 * preferences, an event is posted and the dialog closes.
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
import com.daltator.study.treasure.entity.study.GradeBean;
import com.daltator.study.treasure.entity.study.StageBean;
import com.daltator.study.treasure.helper.SoundHelper;
import com.daltator.study.treasure.module.home.adapter.ChangeGradeTermAdapter;
import com.daltator.study.treasure.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择学段、年级、学期
 */
public class ChangeGradeTermDialog {
    /**
     * Called on each grid pick with the current stage and the picked grade, before any submit
     * starts.
     */
    public interface OnSetGradeListener {
        void onGradeChosen(BaseDialog dialog, StageBean stageBean, GradeBean gradeBean);
    }

   public static final class Builder extends MyDialogFragment.Builder<Builder> {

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
         * Index of the chosen tab; it indexes both gradeNameViews and stages, so it is 0, 1 or 2.
         */
        private int selectedIndex = 0;

        /**
         * Current grade and term ids; they are passed to the adapter to mark the selected item and
         * are what the server receives on submit.
         */
        private int gradeId;
        private int termId;
        private StageBean stage;
        private GradeBean grade;
        private List<StageBean> stages;
        /**
         * The adapter gets this list instance in the constructor, so refreshGradeViews clears and
         * refills it in place instead of assigning a new list.
         */
        private List<GradeBean> grades = new ArrayList<>();

        /**
         * One label per stage; setStagesAndGrade therefore expects at most three stages.
         */
        private TextView[] gradeNameViews;
        private ChangeGradeTermAdapter termAdapter;

        private OnSetGradeListener gradeListener;

        private boolean autoSubmit;
        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_change_grade);
            setAnimStyle(BaseDialog.AnimStyle.SCALE);
            // The array stores the field values as they are now, so the bound views must already
            // be set; later changes to the fields do not reach it.
            gradeNameViews = new TextView[]{mTvGradeName1, mTvGradeName2, mTvGradeName3};
            termAdapter = new ChangeGradeTermAdapter(grades);
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
            mRvTerm.setLayoutManager(layoutManager);
            mRvTerm.setAdapter(termAdapter);
            // A grid tap records the grade, highlights it, informs the listener, then submits only
            // when autoSubmit is on.
            termAdapter.setOnItemClickListener((adapter, view, position) -> {
                SoundHelper.playButtonSound();
                grade = grades.get(position);
                gradeId = grade.getGradeId();
                termId = grade.getTermId();
                termAdapter.setSelectedGrade(gradeId, termId);
                if (gradeListener != null) {
                    gradeListener.onGradeChosen(getDialog(), stage, grade);
                }
                if (autoSubmit) {
                    submitGradeTerm(gradeId, termId);
                }
            });

            // Each time the dialog is shown, the label "GradeChooseView" is posted in the
            // background.
            addOnShowListener((BaseDialog.OnShowListener) dialog -> {
                RetrofitFactory.getInstance().postInBackground("GradeChooseView");
            });
        }

       /**
        * Restyles the tabs and loads the chosen stage's grades. Only visible tabs are restyled;
        * with selectedIndex 1, the second tab gets white text and the selected drawable, and the
        * other visible tabs get the normal style.
        */
       private void refreshGradeViews() {
           Resources resources = getContext().getResources();
           for (int i = 0; i < gradeNameViews.length; i++) {
               TextView textView = gradeNameViews[i];
               if (textView.getVisibility() == View.VISIBLE) {
                   textView.setTextColor(resources.getColor(i == selectedIndex ? R.color.white : R.color.personal_un_select_text));
                   textView.setBackgroundResource(i == selectedIndex ? R.drawable.ic_grade_select : R.drawable.ic_grade_normal);
               }
           }

           // The tab index maps directly to a stage index; the grade list is only replaced when
           // that stage entry is non-null.
           stage = stages.get(selectedIndex);
           if (stage != null) {
               grades.clear();
               grades.addAll(stage.getGradeList());
               // Reapplies the stored gradeId and termId, which are kept when the user switches
               // tabs.
               termAdapter.setSelectedGrade(gradeId, termId);
           }
       }

        /**
         * The close icon dismisses the dialog; each tab sets its own index and redraws, so tapping
         * the current tab simply reloads the same stage.
         */
        @OnClick({R.id.iv_close, R.id.tv_grade_name_1, R.id.tv_grade_name_2, R.id.tv_grade_name_3})
        public void onClickView(View v) {
            SoundHelper.playButtonSound();
            switch (v.getId()) {
                case R.id.iv_close:
                    dismiss();
                    break;
                case R.id.tv_grade_name_1:
                    selectedIndex = 0;
                    refreshGradeViews();
                    break;
                case R.id.tv_grade_name_2:
                    selectedIndex = 1;
                    refreshGradeViews();
                    break;
                case R.id.tv_grade_name_3:
                    selectedIndex = 2;
                    refreshGradeViews();
                    break;
            }
        }

       public Builder setAutoSubmit(boolean autoSubmit) {
           this.autoSubmit = autoSubmit;
           return this;
       }

       public Builder setCloseVisible(boolean visible) {
            mIvClose.setVisibility(visible ? View.VISIBLE : View.GONE);
            return this;
        }

       /**
        * Shows one tab per stage with its name and picks the stage whose grades contain gradeId.
        * For example, with two stages where only the second lists gradeId, selectedIndex becomes
        * 1. If several match, the last one wins. If none matches, selectedIndex keeps its previous
        * value, which is 0 on a new builder. Tabs past stages.size() keep their layout visibility.
        */
       public Builder setStagesAndGrade(List<StageBean> stages, int gradeId, int termId) {
           this.stages = stages;
           this.gradeId = gradeId;
           this.termId = termId;

           for (int i = 0; i < stages.size(); i++) {
               StageBean stage = stages.get(i);
               gradeNameViews[i].setVisibility(View.VISIBLE);
               gradeNameViews[i].setText(stage.getStageName());
               List<GradeBean> grades = stage.getGradeList();
               boolean flag = false;
               for (GradeBean gradeBean : grades) {
                   if (gradeBean.getGradeId() == gradeId) {
                       flag = true;
                       break;
                   }
               }
               if (flag) {
                   selectedIndex = i;
               }
           }
           refreshGradeViews();
           return this;
       }

       public Builder setTitle(String title) {
           mTvTitle.setText(title);
           return this;
       }

       public Builder setGradeListener(OnSetGradeListener gradeListener) {
           this.gradeListener = gradeListener;
           return this;
       }

       /**
        * Sends the ids to the server. The preference values come from the stage and grade fields
        * as they are when the reply arrives, not from the arguments.
        */
       private void submitGradeTerm(int gradeId, int termId) {
           RetrofitFactory.getInstance().queryFlag(gradeId, termId, new BaseObserver<Boolean>() {
               @Override
               protected void handleData(Boolean success, String msg) throws Exception {
                   if (success) {
                       SPUtils.put(Builder.this.getContext(), "user_stage_name", stage.getStageName());
                       SPUtils.put(Builder.this.getContext(), "user_stage_id", stage.getStageId());
                       SPUtils.put(Builder.this.getContext(), "user_grade_name", grade.getGradeName());
                       SPUtils.put(Builder.this.getContext(), "user_grade_id", grade.getGradeId());
                       SPUtils.put(Builder.this.getContext(), "user_term_id", grade.getTermId());
                       // Tells EventBus subscribers that the stored stage, grade and term have
                       // changed.
                       EventBus.getDefault().post(new MessageEvent(16));
                       Builder.this.dismiss();
                   } else {
                       // On rejection the server's message is shown as a toast and the dialog
                       // stays open.
                       Builder.this.toast(msg);
                   }
               }

               @Override
               protected void handleMessage(String msg, boolean isJson) throws Exception {

               }
           }, null);
       }
   }
}
