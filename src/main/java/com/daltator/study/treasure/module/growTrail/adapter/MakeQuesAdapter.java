/*
 * Fills each exam-record row with the record's name, question count, accuracy and start time. The
 * accuracy text is coloured by 20-point band, and the report icon appears only for exam items.
 * Clicks on the look and report icons go to the adapter's child-click listener, which the caller
 * sets.
 */
package com.daltator.study.treasure.module.growTrail.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.growTrail.QuesCountExamStaBean;

import java.util.List;

/**
 * 做题记录Adapter
 */
public class MakeQuesAdapter extends BaseQuickAdapter<QuesCountExamStaBean, BaseViewHolder> {

  public MakeQuesAdapter(@Nullable List<QuesCountExamStaBean> bean) {
    super(R.layout.item_grow_make_ques, bean);
  }

  @Override
  protected void convert(@NonNull BaseViewHolder helper, QuesCountExamStaBean item) {
    // The question count and accuracy are passed as arguments to format string resources, so their
    // layout comes from the resources.
    helper.setText(R.id.tv_name, item.getStudentExamName())
        .setText(R.id.tv_ques_count, mContext.getString(R.string.format_exam_ques_num, item.getTotalNum()))
        .setText(R.id.tv_accuracy, mContext.getString(R.string.format_accuracy, item.getAccuracy()))
        .setText(R.id.tv_time, item.getStartTime());
    // In this adapter library the boolean means visible: exam items show the report icon, and all
    // others have it set to gone.
    helper.setGone(R.id.iv_report, item.isExam());
    int colorId;
    double accuracy = item.getAccuracy();
    // Bands have inclusive upper bounds. For example, 20 gives bar_accuracy_20, 55 gives
    // bar_accuracy_60 and 80.5 gives bar_accuracy_100. Every real number matches one branch, so
    // the last else runs only for NaN.
    if (accuracy <= 20) {
      colorId = R.color.bar_accuracy_20;
    } else if (accuracy > 20 && accuracy <= 40) {
      colorId = R.color.bar_accuracy_40;
    } else if (accuracy > 40 && accuracy <= 60) {
      colorId = R.color.bar_accuracy_60;
    } else if (accuracy > 60 && accuracy <= 80) {
      colorId = R.color.bar_accuracy_80;
    } else if (accuracy > 80) {
      colorId = R.color.bar_accuracy_100;
    } else {
      colorId = R.color.bar_accuracy_20;
    }
    helper.setTextColor(R.id.tv_accuracy, ContextCompat.getColor(mContext, colorId));

    // Both ids are registered on every bind. A report icon set to gone simply cannot be tapped.
    helper.addOnClickListener(R.id.iv_look, R.id.iv_report);
  }
}
