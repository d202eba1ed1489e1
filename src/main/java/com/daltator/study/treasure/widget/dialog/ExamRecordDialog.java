/*
 * Builds a dialog that lists exam records vertically, with a close icon and a callback when a
 * record's details area is tapped. The builder's constructor sets the layout and animation, then
 * wires one record list to one adapter that both keep for the builder's lifetime. setRecords later
 * refills that same list in place, so the adapter sees the new rows. A tap on a row's details
 * child is mapped back to the record at that position and handed to the listener along with the
 * dialog.
 */
package com.daltator.study.treasure.widget.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daltator.base.base.BaseDialog;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.my.MyDialogFragment;
import com.daltator.study.treasure.entity.study.ExamRecordBean;
import com.daltator.study.treasure.module.study.lesson.adapter.ExamRecordAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试记录弹窗
 */
public class ExamRecordDialog {

    /**
     * Receives the dialog and the record whose details area was tapped.
     */
    public interface OnListener {
        void onExamDetailClick(BaseDialog dialog, ExamRecordBean record);
    }

    public static final class Builder extends MyDialogFragment.Builder<Builder>
            implements View.OnClickListener {

        @BindView(R.id.iv_close)
        ImageView mIvClose;
        @BindView(R.id.rv_exam_record)
        RecyclerView mRvExamRecord;

        /**
         * Only while this is true does a tap on the close icon dismiss the dialog.
         */
        private boolean cancelable = true;

        /**
         * Shared with the adapter; it is cleared and refilled rather than replaced, so the adapter
         * keeps showing this same list.
         */
        private List<ExamRecordBean> records;
        private ExamRecordAdapter adapter;
        private OnListener listener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_exam_record);
            setAnimStyle(BaseDialog.AnimStyle.EXAM_RECORD);

            records = new ArrayList<>();
            // The adapter is given this exact list instance, which is why setRecords mutates it in
            // place.
            adapter = new ExamRecordAdapter(records);
            mRvExamRecord.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRvExamRecord.setAdapter(adapter);

            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only taps on the details child are handled; taps on any other child id fall
                    // through and do nothing.
                    switch (view.getId()) {
                        case R.id.ll_exam_details:
                            if (listener != null) {
                                // The position indexes the same list the adapter displays, so row
                                // 2 on screen hands records.get(2) to the listener.
                                listener.onExamDetailClick(getDialog(), records.get(position));
                            }
                            break;
                    }
                }
            });

            // 关闭按钮点击监听
            mIvClose.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (cancelable) {
                dismiss();
            }
        }

        /**
         * A null or empty argument is ignored and the current rows stay; for example, passing an
         * empty list after three records keeps those three shown. Otherwise the old rows are
         * replaced and the adapter is told to redraw.
         */
        public Builder setRecords(List<ExamRecordBean> recordBeans) {
            if (recordBeans != null && recordBeans.size() > 0) {
                records.clear();
                records.addAll(recordBeans);
                adapter.notifyDataSetChanged();
            }
            return this;
        }

        /**
         * With no listener set, detail taps are simply ignored.
         */
        public Builder setOnListener(OnListener listener) {
            this.listener = listener;
            return this;
        }

    }
}
