/*
 * Binds each exam record to one row of the exam-record list: name, question count, total score,
 * achieved score, start and finish times, and a plate image chosen by score band. A tap on the
 * details area is reported through the adapter's child click listener.
 */
package com.daltator.study.treasure.module.study.lesson.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.study.ExamRecordBean;

import java.util.List;

public class ExamRecordAdapter extends BaseQuickAdapter<ExamRecordBean, BaseViewHolder> {

    public ExamRecordAdapter(@Nullable List<ExamRecordBean> data) {
        super(R.layout.item_exam_record, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ExamRecordBean item) {
        // The score is cast to int, dropping any fraction (59.9 becomes 59), and that truncated
        // value is both displayed and used to pick the plate.
        int score = (int) item.getScore();
        helper.setText(R.id.tv_exam_name, item.getExamName())
                .setText(R.id.tv_exam_ques_num,
                        mContext.getString(R.string.format_exam_ques_num,
                                String.valueOf(item.getQuestionNum())))
                .setText(R.id.tv_exam_total_score,
                        mContext.getString(R.string.format_exam_score,
                                String.valueOf(item.getTotalScore())))
                .setText(R.id.tv_exam_score,
                        mContext.getString(R.string.format_exam_score, String.valueOf(score)))
                .setText(R.id.tv_exam_start_time, item.getStartTime())
                .setText(R.id.tv_exam_finish_time, item.getCompletedTime());

        int plateId = R.drawable.jinb;
        // Bands are tested from low to high, so a score falls into the first band it fits: up to
        // 20, 21–40, 41–60, 61–80, and anything above 80 keeps the default set above.
        if (score <= 20) {
            plateId = R.drawable.yina;
        } else if (score <= 40) {
            plateId = R.drawable.yinb;
        } else if (score <= 60) {
            plateId = R.drawable.jina;
        } else if (score <= 80) {
            plateId = R.drawable.jinc;
        }
        helper.setImageResource(R.id.iv_exam_plate, plateId);

        helper.addOnClickListener(R.id.ll_exam_details);
    }
}
