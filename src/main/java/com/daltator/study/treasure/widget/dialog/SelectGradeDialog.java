/*
 * Builds a dialog for picking a school stage and grade from a vertical list, with a close icon
 * that can be hidden. The builder's constructor sets the layout and animation and wires one stage
 * list to its adapter; setStages later refills that list in place. When the adapter reports a
 * stage and grade, the listener receives them with the dialog, and then the dialog dismisses
 * itself. setSelectedPosition only stores an index that setStages hands to the adapter, so it has
 * to be called before setStages to take effect.
 */
package com.daltator.study.treasure.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.daltator.base.base.BaseDialog;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.my.MyDialogFragment;
import com.daltator.study.treasure.entity.study.GradeBean;
import com.daltator.study.treasure.entity.study.StageBean;
import com.daltator.study.treasure.module.home.course.adapter.StageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择学段和年级
 */
public class SelectGradeDialog {

    /**
     * Callbacks for the close icon and for a finished stage-and-grade choice.
     */
    public interface OnListener<T> {
        void onCloseClick(BaseDialog dialog);

        void onGradeSelected(BaseDialog dialog, StageBean stage, GradeBean grade);
    }

    public static final class Builder extends MyDialogFragment.Builder<Builder>
            implements View.OnClickListener {

        @BindView(R.id.iv_close)
        ImageView mIvClose;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.rv_stage)
        RecyclerView mRvStage;

        private List<StageBean> stages;
        private StageAdapter adapter;
        private boolean cancelable = true;
        /**
         * Defaults to 0 and is held here until setStages passes it to the adapter.
         */
        private int selectedPosition;
        private OnListener listener;


        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_select_subject);
            setAnimStyle(BaseDialog.AnimStyle.SELECT_GRADE);

            stages = new ArrayList<>();
            adapter = new StageAdapter(stages);
            mRvStage.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRvStage.setAdapter(adapter);

            adapter.setOnItemListener(new StageAdapter.onItemListener() {
                @Override
                public void onItemSelected(StageBean stage, GradeBean grade) {
                    // The listener runs before dismiss, so it receives the dialog while it is
                    // still showing.
                    if (listener != null) {
                        listener.onGradeSelected(getDialog(), stage, grade);
                    }
                    dismiss();
                }
            });

            // 关闭按钮点击监听
            mIvClose.setOnClickListener(this);
        }

        /**
         * GONE removes the icon from the layout rather than leaving an empty gap.
         */
        public Builder setCloseVisible(boolean visible) {
            mIvClose.setVisibility(visible ? View.VISIBLE : View.GONE);
            return this;
        }

        /**
         * Only stored; for example setSelectedPosition(2) followed by setStages with three stages
         * selects index 2, while the reverse order leaves the adapter at index 0.
         */
        public Builder setSelectedPosition(int position) {
            this.selectedPosition = position;
            return this;
        }

        @Override
        public void onClick(View view) {
            // Dismissal happens first, and the close callback below still follows it.
            if (cancelable) {
                dismiss();
            }
            // The close callback fires for the close icon whether or not the dialog was dismissed.
            if (view == mIvClose && listener != null) {
                listener.onCloseClick(getDialog());
            }
        }

        public Builder setStages(List<StageBean> subs) {
            // A null or empty list is ignored, keeping the previous stages and selection;
            // otherwise the list is replaced and the stored index is applied.
            if (subs != null && subs.size() > 0) {
                this.stages.clear();
                this.stages.addAll(subs);
                adapter.setSelectedIndex(selectedPosition);
            }
            return this;
        }

        public Builder setOnListener(OnListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
