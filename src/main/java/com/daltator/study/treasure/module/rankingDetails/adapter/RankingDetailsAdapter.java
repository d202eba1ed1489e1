/*
 * Binds each QuestionRecordBean to an item_ranking_details row showing title, score, start time,
 * and a grade icon picked from the ratio of score to total score.
 */
package com.daltator.study.treasure.module.rankingDetails.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.ranking.QuestionRecordBean;

import java.util.List;

public class RankingDetailsAdapter extends BaseQuickAdapter<QuestionRecordBean, BaseViewHolder> {

    //等级图标
    private int[] levelIcons = new int[]{
            R.drawable.ic_ranking_details_logo_a, //A
            R.drawable.ic_ranking_details_logo_b, //B
            R.drawable.ic_ranking_details_logo_c, //C
            R.drawable.ic_ranking_details_logo_d, //D
            R.drawable.ic_ranking_details_logo_f  //F
    };

    public RankingDetailsAdapter(@Nullable List<QuestionRecordBean> data) {
        super(R.layout.item_ranking_details, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, QuestionRecordBean item) {
        //总分为0时按最高等级显示
        double rankLevelNum = 4.0;
        //总分数
        int totalScore = item.getTotalScore();
        //得分
        double score = item.getScore();
        //计算
        if (totalScore != 0) {
            // score is a double, so this is floating-point division: 45 of 60 gives 0.75.
            rankLevelNum = score / totalScore;
        }
        //0A, 1B, 2C, 3D, 4F
        int levelIcon;
        // Bands run in 0.2 steps with inclusive upper bounds, mapping to levelIcons from F up to
        // A. 0.75 falls in (0.6, 0.8] and picks index 1, B, and exactly 0.8 is still B. Anything
        // above 0.8, including the 4.0 default, picks A.
        if (rankLevelNum <= 0.2) {
            levelIcon = 4;
        } else if (rankLevelNum > 0.2 && rankLevelNum <= 0.4) {
            levelIcon = 3;
        } else if (rankLevelNum > 0.4 && rankLevelNum <= 0.6) {
            levelIcon = 2;
        } else if (rankLevelNum > 0.6 && rankLevelNum <= 0.8) {
            levelIcon = 1;
        } else {
            levelIcon = 0;
        }

        //设置显示内容
        helper.setText(R.id.tv_exam_name, item.getTitle())
                .setText(R.id.tv_score, mContext.getString(R.string.format_exam_score, String.valueOf(item.getScore())))
                .setText(R.id.tv_time, item.getStartTime())
                .setImageResource(R.id.iv_logo, levelIcons[levelIcon]);
    }
}
