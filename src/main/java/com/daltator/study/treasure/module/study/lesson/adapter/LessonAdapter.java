/*
 * Binds each lesson to a list row: its name, an optional coloured difficulty tag, a video entry
 * with watch progress, and exam and exam-result entries. The exam entry is shown only when the
 * lesson has exams, and the result entry only when records exist. The hosting screen learns which
 * entry was tapped through the child click listeners registered on the exam, result and video
 * views.
 */
package com.daltator.study.treasure.module.study.lesson.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.study.LessonBean;
import com.daltator.study.treasure.entity.study.LessonVideo;
import com.daltator.study.treasure.utils.StringUtil;
import com.daltator.study.treasure.utils.ToolUtils;

import java.util.List;

public class LessonAdapter extends BaseQuickAdapter<LessonBean, BaseViewHolder> {

    public LessonAdapter(@NonNull List<LessonBean> data) {
        super(R.layout.exam_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LessonBean item) {
        int adapterPosition = helper.getAdapterPosition();

        helper.setText(R.id.tv_exam_name, item.getName());
        // The degree tag is visible only when the degree name is non-empty.
        helper.setGone(R.id.cv_degree, StringUtil.isNotEmpty(item.getDegreeName()));

        int[] degreeColor = new int[]{
                R.color.level1,
                R.color.level2,
                R.color.level3,
                R.color.level4,
                R.color.level5
        };
        int degreeId = item.getDegreeId();
        // The degree id indexes straight into the five colours, so 0 picks level1 and 4 picks
        // level5; ids of 5 or more skip both the text and the colour update, leaving whatever the
        // recycled row last held.
        if (degreeId < degreeColor.length) {
            helper.setText(R.id.tv_exam_degree, item.getDegreeName());
            helper.setBackgroundRes(R.id.tv_exam_degree, degreeColor[degreeId]);
        }

        RelativeLayout rvToVideo = helper.getView(R.id.rl_to_video);
        LessonVideo videoInfo = item.getVideoInfo();
        if (videoInfo != null && StringUtil.isNotEmpty(videoInfo.getVideoAddress())) {
            helper.setGone(R.id.iv_video_bg, false);
            rvToVideo.setVisibility(View.VISIBLE);
            // The progress value is multiplied by 100 before it is set on the bar, so a progress
            // of 0.35 is shown as 35.
            helper.setProgress(R.id.pb_progress, ToolUtils.multiplyToInt(videoInfo.getProgress(), 100.0));
        } else {
            helper.setGone(R.id.iv_video_bg, true);
            rvToVideo.setVisibility(View.GONE);
        }
        int[] videoBg = new int[]{
                R.drawable.videopga,
                R.drawable.videopgb
        };
        // Backgrounds alternate by row parity: even positions get the first drawable and odd
        // positions the second.
        helper.setImageResource(R.id.iv_video_bg, videoBg[adapterPosition % 2]);

        helper.setGone(R.id.rl_to_exam, item.getExamNum() > 0);
        helper.setGone(R.id.ll_exam_result, item.isExistExamRecord());
        helper.addOnClickListener(R.id.rl_to_exam);
        helper.addOnClickListener(R.id.ll_exam_result);
        helper.addOnClickListener(R.id.rl_to_video);
    }
}
