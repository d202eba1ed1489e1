/*
 * Shows a personal-centre dialog with the user's profile, shortcut buttons to other screens, and a
 * list of stages and grades where the user picks a grade and term. The profile is read from values
 * stored through SPUtils. Stages load from the server into a list that the adapter shares. Picking
 * a grade asks the server through queryFlag; on a true answer the choice is stored locally and a
 * type 16 MessageEvent is posted. The builder is registered with the event bus from construction
 * until dismiss, and in that time a type 15 event re-reads the profile.
 */
package com.daltator.study.treasure.widget.padDialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltator.base.base.BaseDialog;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.my.MyActivity;
import com.daltator.study.treasure.common.my.MyDialogFragment;
import com.daltator.study.treasure.entity.event.MessageEvent;
import com.daltator.study.treasure.entity.study.GradeBean;
import com.daltator.study.treasure.entity.study.StageBean;
import com.daltator.study.treasure.helper.EventBusManager;
import com.daltator.study.treasure.helper.SoundHelper;
import com.daltator.study.treasure.module.bookOrder.BookOrderActivity;
import com.daltator.study.treasure.module.home.adapter.PersonalSectionAdapter;
import com.daltator.study.treasure.module.paidBook.PaidBookActivity;
import com.daltator.study.treasure.module.webView.noTitle.NoTitleWebViewActivity;
import com.daltator.study.treasure.utils.SPUtils;
import com.daltator.study.treasure.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalDialog {


    /**
     * 个人中心对话框。
     */
    public final static class Builder
            extends MyDialogFragment.Builder<Builder> {

        /**
         * Package-private, not private, because PersonalDialog$Builder_ViewBinding assigns these
         * fields directly from another class.
         */
        @BindView(R.id.iv_personal_bg)
        ImageView mIvPersonalBg;
        @BindView(R.id.iv_close)
        ImageView mIvClose;
        @BindView(R.id.gl_hor_top)
        Guideline mGlHor;
        @BindView(R.id.gl_ver)
        Guideline mGlVer;
        @BindView(R.id.iv_head)
        AppCompatImageView mIvHead;
        @BindView(R.id.iv_headdress)
        ImageView mIvHeaddress;
        @BindView(R.id.rl_head)
        RelativeLayout mRlHead;
        @BindView(R.id.tv_nike_name)
        TextView mTvNikeName;
        @BindView(R.id.tv_gender)
        TextView mTvGender;
        @BindView(R.id.tv_birthday)
        TextView mTvBirthday;
        @BindView(R.id.tv_motto)
        TextView mTvMotto;
        @BindView(R.id.iv_edit)
        ImageView mIvEdit;
        @BindView(R.id.iv_paid_course)
        ImageView mIvPaidCourse;
        @BindView(R.id.iv_my_order)
        ImageView mIvMyOrder;
        @BindView(R.id.iv_my_address)
        ImageView mIvMyAddress;
        @BindView(R.id.iv_my_contract)
        ImageView mIvMyContract;
        @BindView(R.id.rv_section)
        RecyclerView mRvSection;

        /**
         * The list the adapter displays. loadStages refills this same instance in place, so
         * replacing it with a new list would leave the adapter showing the old one.
         */
        private List<StageBean> stages;
        private PersonalSectionAdapter sectionAdapter;

        /**
         * The last grade tapped and its stage. They are read when the queryFlag reply arrives, to
         * write names and ids to storage.
         */
        private StageBean selectedStage;
        private GradeBean selectedGrade;
        /**
         * The current grade and term ids, -1 when nothing is stored. loadStages uses them to mark
         * the matching row.
         */
        private int gradeId;
        private int termId;


        public Builder(MyActivity activity) {
            super(activity);
            stages = new ArrayList<>();
            setContentView(R.layout.dialog_personal);
            setAnimStyle(BaseDialog.AnimStyle.DIALOG);
            // This registration pairs with the unregister in the dismiss listener below.
            EventBusManager.register(this);

            sectionAdapter = new PersonalSectionAdapter(stages);
            mRvSection.setLayoutManager(new LinearLayoutManager(getContext()));
            mRvSection.setAdapter(sectionAdapter);
            // A tap plays the button sound, remembers the choice and sends it to the server. It
            // moves gradeId and termId at once, without waiting for the reply; the stored values
            // change only if the server returns true.
            sectionAdapter.setOnItemListener((stage, grade) -> {
                SoundHelper.playButtonSound();
                selectedStage = stage;
                selectedGrade = grade;
                updateStage(grade.getGradeId(), grade.getTermId());
                gradeId = grade.getGradeId();
                termId = grade.getTermId();
            });

            // The profile loads first because loadUserInfo sets gradeId and termId from storage.
            // loadStages then highlights the stored selection when its reply arrives.
            loadUserInfo();
            loadStages();
            addOnDismissListener(new BaseDialog.OnDismissListener() {
                @Override
                public void onDismiss(BaseDialog dialog) {
                    // Unregistering on dismiss stops the bus from delivering events to, or holding
                    // on to, a closed dialog.
                    EventBusManager.unregister(Builder.this);
                }
            });
            // Each time the dialog is shown, this view name is passed to postInBackground.
            addOnShowListener((BaseDialog.OnShowListener) dialog -> RetrofitFactory.getInstance().postInBackground("XXB.PersonalCenterViewController"));
        }

        /**
         * 加载用户的基础信息，处理ui显示
         */
        private void loadUserInfo() {
            // Missing keys fall back to the defaults: empty strings for text and -1 for the ids.
            // The casts require the stored values to have these types.
            String selectedHead = (String) SPUtils.get(getContext(), "user_portrait", "");
            String selectedHeaddress = (String) SPUtils.get(getContext(), "user_headdress", "");

            String nikeName = (String) SPUtils.get(getContext(), "user_nick_name", "");
            String motto = (String) SPUtils.get(getContext(), "user_motto", "");
            String gender = (String) SPUtils.get(getContext(), "user_gender", "");
            String birthday = (String) SPUtils.get(getContext(), "user_birthday", "");
            gradeId = (int) SPUtils.get(getContext(), "user_grade_id", -1);
            termId = (int) SPUtils.get(getContext(), "user_term_id", -1);

            ToolUtils.loadHeadWithHeaddress(getContext(), mIvHead, selectedHead, mIvHeaddress, selectedHeaddress);
            // Each raw value goes through a format string, so an empty stored value still shows
            // the format's fixed text.
            mTvNikeName.setText(getContext().getString(R.string.format_nike_name, nikeName));
            ToolUtils.applyTextStyle(mTvNikeName);
            mTvMotto.setText(getContext().getString(R.string.format_motto, motto));
            ToolUtils.applyTextStyle(mTvMotto);
            mTvGender.setText(getContext().getString(R.string.format_gender, gender));
            mTvBirthday.setText(getContext().getString(R.string.format_birthday, birthday));
        }

        /**
         * Paid course, order, address and contract open a screen and then dismiss this dialog, and
         * close only dismisses. Edit opens ModifyPersonalDialog on top and leaves this one open;
         * that dialog ignores back and outside taps, so it closes only through its own controls.
         */
        @OnClick({R.id.iv_close, R.id.iv_edit, R.id.iv_paid_course, R.id.iv_my_order, R.id.iv_my_address, R.id.iv_my_contract})
        public void onClickView(View view) {
            SoundHelper.playButtonSound();

            // One Bundle is made for every click, but only the two web-page cases use it. They
            // pass the page address under "web_address".
            Bundle bundle = new Bundle();
            switch (view.getId()) {
                case R.id.iv_close:
                    dismiss();
                    break;
                case R.id.iv_edit:
                    new ModifyPersonalDialog.Builder(getActivity())
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .show();
                    break;
                // The screen-opening cases cast getActivity() to MyActivity for its class-based
                // startActivity. That cast holds when the builder came from this constructor,
                // which takes a MyActivity.
                case R.id.iv_paid_course:
                    ((MyActivity)getActivity()).startActivity(PaidBookActivity.class);
                    dismiss();
                    break;
                case R.id.iv_my_order:
                    ((MyActivity)getActivity()).startActivity(BookOrderActivity.class);
                    dismiss();
                    break;
                case R.id.iv_my_address:
                    bundle.putString("web_address", "https://h5.service.example/#/address");
                    ((MyActivity)getActivity()).startActivity(NoTitleWebViewActivity.class, bundle);
                    dismiss();
                    break;
                case R.id.iv_my_contract:
                    bundle.putString("web_address", "https://h5.service.example/#/user-contract-list");
                    ((MyActivity)getActivity()).startActivity(NoTitleWebViewActivity.class, bundle);
                    dismiss();
                    break;
                default:
                    break;
            }
        }

        /**
         * Delivered on the main thread, so loadUserInfo may update views directly. Only type 15 is
         * handled; other types are ignored.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventBus(MessageEvent event) {

            switch (event.getType()) {
                case 15:
                    loadUserInfo();
                    break;
                default:
            }
        }

        /**
         * Replaces the stage list with the server's reply, and a null reply leaves it empty. The
         * highlight is applied after notifyDataSetChanged, using the ids current when the reply
         * arrives, not when the request was sent. handleMessage is empty, so anything routed there
         * leaves the list unchanged.
         */
        private void loadStages() {
            RetrofitFactory.getInstance().loadStages(new BaseObserver<List<StageBean>>() {

                @Override
                protected void handleData(List<StageBean> data, String msg) throws Exception {
                    stages.clear();
                    if (data != null) {
                        stages.addAll(data);
                    }
                    sectionAdapter.notifyDataSetChanged();
                    sectionAdapter.setSelectedGradeTerm(gradeId, termId);
                }

                @Override
                protected void handleMessage(String msg, boolean isStrict) throws Exception {

                }
            }, null);
        }

        /**
         * Asks the server through queryFlag about the given grade and term. On true, it saves the
         * stage and grade names and ids taken from selectedStage and selectedGrade. On false,
         * nothing in storage changes, although the in-memory gradeId and termId have already moved
         * to the tapped grade.
         */
        private void updateStage(int gradeId, int termId) {

            RetrofitFactory.getInstance().queryFlag(gradeId, termId, new BaseObserver<Boolean>() {

                @Override
                protected void handleData(Boolean data, String msg) throws Exception {
                    if (data) {
                        // 更新成功之后，更新本地信息
                        SPUtils.put(getContext(), "user_stage_name", selectedStage.getStageName());
                        SPUtils.put(getContext(), "user_stage_id", selectedStage.getStageId());
                        SPUtils.put(getContext(), "user_grade_name", selectedGrade.getGradeName());
                        SPUtils.put(getContext(), "user_grade_id", selectedGrade.getGradeId());
                        SPUtils.put(getContext(), "user_term_id", selectedGrade.getTermId());

                        // Posted only after all the writes, so subscribers that read storage see
                        // the new stage and grade.
                        EventBus.getDefault().post(new MessageEvent(16));
                    }
                }

                @Override
                protected void handleMessage(String msg, boolean isStrict) throws Exception {

                }
            }, null);
        }
    }
}
