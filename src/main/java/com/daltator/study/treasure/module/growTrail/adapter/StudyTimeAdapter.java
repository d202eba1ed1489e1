/*
 * Fills each study-record row with its created time, name and formatted duration, then decides
 * from the record's type which of the play, report and look icons to show. Clicks on those icons
 * go to the adapter's child-click listener.
 */
package com.daltator.study.treasure.module.growTrail.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.growTrail.StudyTimeExamStaBean;

import java.util.List;

/**
 * 学习时长Adapter
 */
public class StudyTimeAdapter extends BaseQuickAdapter<StudyTimeExamStaBean, BaseViewHolder> {

  public StudyTimeAdapter(@Nullable List<StudyTimeExamStaBean> bean) {
    super(R.layout.item_grow_study_time, bean);
  }

  @Override
  protected void convert(@NonNull BaseViewHolder helper, StudyTimeExamStaBean item) {
    helper.setText(R.id.tv_time, item.getCreatedTime())
        .setText(R.id.tv_name, item.getName())
        .setText(R.id.tv_duration, item.getFormatTime());
    // The type value selects the icons. Type 3 shows only play, type 1 shows report and look, and
    // every other value, including 0, shows only look.
    int type = item.getType();
    if (type == 3) {//只显示播放
      helper.setGone(R.id.iv_play, true);
      helper.setGone(R.id.iv_report, false);
      helper.setGone(R.id.iv_look, false);
    } else if (type == 1) {//显示报告和查看
      helper.setGone(R.id.iv_play, false);
      helper.setGone(R.id.iv_report, true);
      helper.setGone(R.id.iv_look, true);
    } else {
      helper.setGone(R.id.iv_play, false);
      helper.setGone(R.id.iv_report, false);
      helper.setGone(R.id.iv_look, true);
    }

    // All three ids are registered whatever the type. Only the icons left visible can actually be
    // tapped.
    helper.addOnClickListener(R.id.iv_report, R.id.iv_look, R.id.iv_play);
  }
}
