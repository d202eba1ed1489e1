/*
 * Binds each appointment record to a row of the list layout. Text fields come straight from the
 * record, and the status picks the result label, its background and the visibility of the reply
 * row.
 */
package com.daltator.study.treasure.module.subscribe.record.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.subscribe.SubscribeLogBean;

import java.util.List;

public class SubscribeRecordAdapter extends BaseQuickAdapter<SubscribeLogBean, BaseViewHolder> {

    public SubscribeRecordAdapter(@Nullable List<SubscribeLogBean> list) {
        super(R.layout.item_subscribe_record, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SubscribeLogBean item) {
        // The time range is shown as from~to, so a start of 09:00 and an end of 10:00 give
        // 09:00~10:00.
        helper.setText(R.id.tv_subject, item.getSubjectName())
                .setText(R.id.tv_date, item.getApplyDate())
                .setText(R.id.tv_time_quantum, item.getApplyFromTime() + "~" + item.getApplyToTime())
                .setText(R.id.tv_remark, item.getRemark())
                .setText(R.id.tv_apply_time, item.getCreatedTime())
                .setText(R.id.tv_apply_audit_response, item.getReplyContent());
        int status = item.getStatus();
        int bgRes = R.drawable.shape_record_audit_gray;
        int textRes = R.string.str_audit_wait;
        // Status 1 keeps the gray pending defaults, 2 shows the red refused label and 3 the green
        // passed label; any other value also falls back to the gray pending look.
        switch (status) {
            case 1:
                break;
            case 2:
                bgRes = R.drawable.shape_record_audit_red;
                textRes = R.string.str_audit_refuse;
                break;
            case 3:
                bgRes = R.drawable.shape_record_audit_green;
                textRes = R.string.str_audit_pass;
                break;
        }
        // The reply row's visibility follows whether the status differs from 1, so pending records
        // and reviewed ones show it differently.
        helper.setText(R.id.tv_audit_result, textRes)
                .setBackgroundRes(R.id.tv_audit_result, bgRes)
                .setGone(R.id.ll_audit_response, status != 1);
    }
}
