/*
 * Lets the user book a one-to-one session by entering a name, picking a date and then a course
 * time slot, writing a remark, and submitting. Choices are kept in fields and mirrored into the
 * text views. The date dialog sets selectedDate, which must be set before times can load, and the
 * time dialog sets selectedCourseId and selectedTimeItem. The name comes from local storage or,
 * when none is stored, from the server through showInfo, and the name row appears only when
 * neither supplies one. A successful submit stores the name locally and clears every choice.
 */
package com.daltator.study.treasure.module.subscribe.toOne;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.mvp.MvpActivity;
import com.daltator.study.treasure.common.mvp.MvpInject;
import com.daltator.study.treasure.entity.subscribe.SubscribeReq;
import com.daltator.study.treasure.entity.subscribe.SubscribeTimeBean;
import com.daltator.study.treasure.entity.subscribe.SubscribeTimeItemBean;
import com.daltator.study.treasure.helper.SoundHelper;
import com.daltator.study.treasure.module.subscribe.record.SubscribeRecordActivity;
import com.daltator.study.treasure.module.subscribe.toOne.mvp.SubscribeContract;
import com.daltator.study.treasure.module.subscribe.toOne.mvp.SubscribePresenter;
import com.daltator.study.treasure.utils.DateUtils;
import com.daltator.study.treasure.utils.SPUtils;
import com.daltator.study.treasure.utils.StringUtil;
import com.daltator.study.treasure.widget.padDialog.DateSelectDialog;
import com.daltator.study.treasure.widget.padDialog.SubscribeTimeDialog;

import java.util.List;

/**
 * 一对一预约
 */
public class SubscribeToOneActivity extends MvpActivity implements SubscribeContract.View {

    @BindView(R.id.iv_title)
    ImageView mIvTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_real_name)
    EditText mEtRealName;
    @BindView(R.id.ll_real_name)
    LinearLayout mLlRealName;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.ll_date)
    LinearLayout mLlDate;
    @BindView(R.id.tv_course)
    TextView mTvCourse;
    @BindView(R.id.ll_course)
    LinearLayout mLlCourse;
    @BindView(R.id.tv_mark)
    EditText mTvMark;
    @BindView(R.id.cl_mark)
    ConstraintLayout mClMark;
    @BindView(R.id.iv_submit)
    ImageView mIvSubmit;

    /**
     * Name sent with the request. It is filled from local storage, the server or the input row,
     * and saved locally after a successful submit.
     */
    private String realName;
    private String selectedDate;
    private String selectedCourseId;
    /**
     * Its id becomes the request's time range id, so submit relies on it being set whenever the
     * course text is filled.
     */
    private SubscribeTimeItemBean selectedTimeItem;//已选时间段

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscribe_to_one;
    }

    @MvpInject
    SubscribePresenter presenter;

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // Asks for camera, audio and phone-state permissions. Granting does nothing more here; a
        // denial with the quick flag set opens the settings screen, and any other denial only
        // shows a hint.
        XXPermissions.with(this).permission("android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE").
                request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if (quick) {
                            toast(R.string.common_permission_fail);
                            XXPermissions.gotoPermissionSettings(getContext(), true);
                        } else {
                            toast(R.string.common_permission_hint);
                        }
                    }
                });
        // An empty stored name starts a server lookup, whose answer arrives in showInfo or
        // showInfoError.
        realName = (String) SPUtils.get(getContext(), "subscribe_name", "");
        if (StringUtil.isEmpty(realName)) {
            presenter.loadSubscribeInfo();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_date, R.id.tv_course, R.id.iv_submit, R.id.tv_subscribe_record})
    public void onClickView(View view) {
        SoundHelper.playButtonSound();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_submit:
                // The typed name is required only when the name row is visible, which is when no
                // name was stored or returned by the server.
                if (mLlRealName.getVisibility() == View.VISIBLE) {
                    realName = mEtRealName.getText().toString();
                    if (StringUtil.isEmpty(realName)) {
                        toast(R.string.str_subscribe_name_hint);
                        return;
                    }
                }
                // Each field is trimmed and checked in order, and the check stops at the first
                // empty field with that field's hint.
                String date = mTvDate.getText().toString().trim();
                String course = mTvCourse.getText().toString().trim();
                String mark = mTvMark.getText().toString().trim();
                if (StringUtil.isEmpty(date)) {
                    toast(R.string.str_subscribe_date_hint);
                    return;
                }
                if (StringUtil.isEmpty(course)) {
                    toast(R.string.str_subscribe_course_hint);
                    return;
                }
                if (StringUtil.isEmpty(mark)) {
                    toast(R.string.str_subscribe_mark_hint);
                    return;
                }
                showLoading();
                SubscribeReq req = new SubscribeReq();
                req.setName(realName);
                req.setApplyDate(date);
                // selectedTimeItem is non-null here because the course text is filled only by the
                // time dialog, which sets both together.
                req.setRangeTimeId(selectedTimeItem.getId());
                req.setRemark(mark);
                presenter.submitSubscribe(req);
                break;
            case R.id.tv_date:
                new DateSelectDialog.Builder(this)
                        .setSelectedDate(StringUtil.isNotEmpty(selectedDate) ? DateUtils.toDateArray(DateUtils.parse(selectedDate, DateUtils.DATE_FORMAT)) : null)
                        .setDateSelector((DateSelectDialog.OnDateSelector) date1 -> {
                            this.selectedDate = date1;
                            mTvDate.setText(date1);
                        })
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .show();
                break;
            case R.id.tv_course:
                // Time slots depend on the date, so the date must be picked first.
                if (StringUtil.isEmpty(selectedDate)) {
                    toast(R.string.pls_select_date_first);
                } else {
                    presenter.loadSubscribeTimes(selectedDate);
                }
                break;
            case R.id.tv_subscribe_record:
                startActivity(SubscribeRecordActivity.class);
                break;
        }
    }

    @Override
    public void showSubscribeTimes(List<SubscribeTimeBean> data, String hint) {
        showComplete();
        if (data != null && data.size() > 0) {
            new SubscribeTimeDialog.Builder(this)
                    .setSubjects(data)
                    .setInitialSelection(selectedCourseId, selectedTimeItem != null ? selectedTimeItem.getText() : null)
                    .setSelectorListener((dialog, course, timeItem) -> {
                        selectedCourseId = course;
                        selectedTimeItem = timeItem;
                        // The course field shows the course and slot text joined by a space, so
                        // course A with slot 9:00 gives "A 9:00".
                        mTvCourse.setText(course + " " + timeItem.getText());
                    })
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .show();
        } else {
            toast(hint);
        }
    }

    @Override
    public void showTimesError(String msg) {
        showComplete();
        toast(msg);
    }

    @Override
    public void showInfo(String realName, String msg) {
        // An empty name from the server reveals the input row; otherwise the name is kept and the
        // row stays as it was.
        if (StringUtil.isEmpty(realName)) {
            mLlRealName.setVisibility(View.VISIBLE);
        } else {
            this.realName = realName;
        }
    }

    @Override
    public void showInfoError(String msg) {
        // When the lookup fails, the user has to type the name.
        mLlRealName.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSubscribeResult(boolean result, String msg) {
        showComplete();
        if (result) {
            // Storing the name lets the next visit skip the server lookup, and hiding the row
            // makes later submits reuse realName.
            SPUtils.put(getContext(), "subscribe_name", realName);
            //预约成功
            mLlRealName.setVisibility(View.GONE);
            // Both the fields and the text views are cleared so they stay in step, and the next
            // submit needs a fresh date, time and remark.
            selectedCourseId = "";
            selectedDate = "";
            selectedTimeItem = null;
            mTvDate.setText("");
            mTvCourse.setText("");
            mTvMark.setText("");
        }
        toast(msg);
    }

    @Override
    public void onSubscribeError(String msg) {
        showComplete();
        toast(msg);
    }
}
