/*
 * Shows the course home screen: a tab strip whose first tab is a featured page, and whose other
 * tabs, one per subject of the user's grade, open a chapter list instead of switching pages.
 * Stages load at once; subjects load about a second later, using the grade id and name kept in
 * SPUtils, where -1 means no grade yet. Picking a grade in the dialog stores it, submits it
 * through the presenter and, on success, reloads the subjects, which rebuilds the tabs. A chat
 * badge mirrors the unread count, refreshed on resume and on type 1 events.
 */
package com.daltator.study.treasure.module.home.course;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.daltator.base.base.BaseDialog;
import com.daltator.base.base.BaseDialogFragment;
import com.daltator.base.base.BaseFragmentAdapter;
import com.daltator.base.layout.NoScrollViewPager;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.mvp.MvpInject;
import com.daltator.study.treasure.common.mvp.MvpLazyFragment;
import com.daltator.study.treasure.common.my.MyLazyFragment;
import com.daltator.study.treasure.entity.event.MessageEvent;
import com.daltator.study.treasure.entity.home.HomeSubjectBean;
import com.daltator.study.treasure.entity.study.GradeBean;
import com.daltator.study.treasure.entity.study.StageBean;
import com.daltator.study.treasure.module.easeMob.chat.EaseChatActivity;
import com.daltator.study.treasure.module.easeMob.helper.EaseHelper;
import com.daltator.study.treasure.module.easeMob.helper.EaseMessageHelper;
import com.daltator.study.treasure.module.home.course.mvp.CourseContract;
import com.daltator.study.treasure.module.home.course.mvp.CoursePresenter;
import com.daltator.study.treasure.module.home.home.FragmentHome;
import com.daltator.study.treasure.module.study.chapter.ChapterListActivity;
import com.daltator.study.treasure.utils.SPUtils;
import com.daltator.study.treasure.utils.StringUtil;
import com.daltator.study.treasure.widget.dialog.SelectGradeDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * describe： 课程
 */
public class CourseFragment extends MvpLazyFragment implements CourseContract.View {

    @MvpInject
    CoursePresenter presenter;
    @BindView(R.id.tb_title)
    TitleBar mTbTitle;
    @BindView(R.id.tv_grade_name)
    TextView mTvGradeName;
    @BindView(R.id.iv_grade_down)
    ImageView mIvGradeDown;
    @BindView(R.id.ll_grade)
    LinearLayout mLlGrade;
    @BindView(R.id.tl_course)
    TabLayout mTlCourse;
    @BindView(R.id.vp_course)
    NoScrollViewPager mVpCourse;
    @BindView(R.id.iv_home_head_bg)
    ImageView mIvHomeHeadBg;
    @BindView(R.id.iv_customer_service)
    ImageView mIvCustomerService;
    @BindView(R.id.tv_ease_num)
    AppCompatTextView mTvEaseNum;
    private BaseFragmentAdapter<MyLazyFragment> pagerAdapter;
    /**
     * Grade id read from preferences in initData or set by the grade dialog; -1 means the user has
     * not chosen one.
     */
    private int gradeId;
    /**
     * One-shot flag so onTabReselected applies the large style only on its first call.
     */
    private boolean reselectEnabled = true;
    /**
     * Stages for the grade dialog; while empty, clicking the grade row retries loading instead of
     * opening the dialog.
     */
    private List<StageBean> stageList = new ArrayList<>();
    /**
     * Subjects behind tabs 1..n: tab i maps to subjectList index i-1, because tab 0 is the
     * featured page.
     */
    private List<HomeSubjectBean> subjectList = new ArrayList<>();

    public void loadSubjects() {
        // Skips the request while no grade is known, for example before initData's delayed read or
        // for a new user.
        if (gradeId != -1) presenter.loadSubjects(gradeId);
    }

    public void loadStages() {
        presenter.loadStages();
    }

    public void refreshUnreadBadge() {
        int unReadCount = ChatClient.getInstance().chatManager().getUnreadMsgsCount();
        if (unReadCount > 0) {
            mTvEaseNum.setVisibility(View.VISIBLE);
            // Caps the shown number at 99: with 150 unread messages the badge reads "99".
            mTvEaseNum.setText(String.valueOf(unReadCount > 99 ? 99 : unReadCount));
        } else {
            mTvEaseNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStagesLoaded(List<StageBean> stages, String tips) {
        // A null result keeps the previously loaded stages rather than clearing them.
        if (stages != null) {
            stageList.clear();
            stageList.addAll(stages);
        }
    }

    @Override
    public void onStagesError(String tips) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course;
    }

    @Override
    protected void initData() {
        // The grade read and the subject request run one second after initData; loadStages below
        // is not delayed.
        getAttachActivity().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Falls back to -1 when nothing is stored, which makes loadSubjects a no-op.
                gradeId = (int) SPUtils.get(getContext(), "user_grade_id", -1);
                String gradeName = (String) SPUtils.get(getContext(), "user_grade_name", "");
                if (StringUtil.isNotEmpty(gradeName))
                    mTvGradeName.setText(gradeName);

                loadSubjects();
            }
        }, 1000);

        loadStages();
    }

    @Override
    protected void initView() {
        String initPsd = getAttachActivity().getIntent().getStringExtra("user_init_password");
        // When the launching intent carries an initial password, it is shown in a dialog that
        // cannot be cancelled. Dismissing that dialog opens the grade picker without a close
        // button, so a grade must be picked.
        if (StringUtil.isNotEmpty(initPsd)) {
            // 提示初始密码
            new BaseDialogFragment.Builder<>(getAttachActivity())
                    .setContentView(R.layout.dialog_custom_tips)
                    .setCancelable(false)
                    .setText(R.id.tv_psd, initPsd)
                    .setOnClickListener(R.id.btn_sure, (BaseDialog.OnClickListener<AppCompatButton>) (dialog, button) -> dialog.dismiss())
                    .addOnDismissListener((BaseDialog.OnDismissListener) dialog -> showGradeDialog(false))
                    .show();
        }
        mTbTitle.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // 添加首页精选模块
        mTlCourse.addTab(mTlCourse.newTab().setText(getString(R.string.str_home_special_selected )));
        pagerAdapter = new BaseFragmentAdapter<>(this);
        pagerAdapter.addFragment(FragmentHome.newInstance());
        mVpCourse.setAdapter(pagerAdapter);
        // Keeps every page in the adapter alive; with only the featured page added, this is a
        // limit of 1.
        mVpCourse.setOffscreenPageLimit(pagerAdapter.getCount());
        mTlCourse.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                final int position = tab.getPosition();
                // Tab 0 gets the large top style. A subject tab gets the small style, hands
                // selection back to tab 0 and opens that subject's chapter list, so subject tabs
                // act as buttons.
                if (position == 0) {
                    styleTab(tab, true);
                } else {
                    styleTab(tab, false);
                    // This nested select fires the unselect and select callbacks for the two tabs
                    // before the activity is started; position stays the clicked index.
                    mTlCourse.getTabAt(0).select();
                    HomeSubjectBean subject = subjectList.get(position - 1);
                    Bundle bundle = new Bundle();
                    bundle.putString("subject_name", subject.getSubjectName());
                    bundle.putString("book_name", subject.getName());
                    bundle.putString("book_id", subject.getId());
                    // The chapter list is told this book has not been added yet.
                    bundle.putBoolean("book_is_add", false);
                    startActivity(ChapterListActivity.class, bundle);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    styleTab(tab, true);
                } else {
                    styleTab(tab, false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (reselectEnabled) {
                    styleTab(tab, true);
                    reselectEnabled = false;
                }
            }
        });
        // Tab 0 is already the selected tab, so this call reaches onTabReselected, where the
        // one-shot flag applies the large style once.
        mTlCourse.getTabAt(0).select();
    }

    @OnClick({R.id.iv_customer_service, R.id.ll_grade})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.ll_grade:
                // Without stages the picker would be empty, so the code warns, retries the load
                // and returns; the next click can open it.
                if (stageList.size() < 1) {
                    toast(R.string.tips_net_bad_try_again);
                    loadStages();
                    return;
                }
                showGradeDialog(true);
                break;
            case R.id.iv_customer_service:
                // Opens the chat screen only when the chat client has a login. Otherwise the code
                // warns and starts a login, so a later tap can succeed.
                if (ChatClient.getInstance().isLoggedInBefore()) {
                    Intent chatIntent = new IntentBuilder(getContext())
                            .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                            .setTargetClass(EaseChatActivity.class)
                            .setVisitorInfo(EaseMessageHelper.buildVisitorInfo(getContext()))
                            .setTitleName(getString(R.string.str_online_customer_service))
                            .setShowUserNick(true)
                            .build();
                    startActivity(chatIntent);
                } else {
                    toast(R.string.tips_net_bad_try_again);
                    EaseHelper.getInstance().login();
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent event) {
        // 1: unread chat messages changed
        if (event.getType() == 1) {
            refreshUnreadBadge();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page-time record started in onResume under the same page name; the two calls
        // must stay paired.
        StatService.onPageEnd(getContext(), getString(R.string.home_nav_index));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the unread count each time the page becomes visible.
        refreshUnreadBadge();
        StatService.onPageStart(getContext(), getString(R.string.home_nav_index));
    }

    @Override
    public void onSubjectsLoaded(List<HomeSubjectBean> items, String tips) {
        // A null or empty result leaves the current tabs and subjectList untouched.
        if (items != null && items.size() > 0) {
            subjectList.clear();
            subjectList.addAll(items);
            // Rebuilds the whole strip so tab positions match the new subjectList order: the
            // featured tab first, then one tab per subject.
            mTlCourse.removeAllTabs();
            // 添加首页精选模块
            mTlCourse.addTab(mTlCourse.newTab().setText(getString(R.string.str_home_special_selected)));
            for (HomeSubjectBean subject : items) {
                // 添加所有选修科目
                mTlCourse.addTab(mTlCourse.newTab().setText(subject.getSubjectName()));
            }
        }
    }

    @Override
    public void onSubjectsError(String tips) {

    }

    private void saveGrade(int gradeId) {
        // The loading state started here is ended by showComplete in onSubmitResult.
        showLoading();
        presenter.submitCourse(gradeId);
    }

    /**
     * The dialog itself is never cancellable. The argument only decides whether its close button
     * shows: false after the password dialog, true from the grade row.
     */
    private void showGradeDialog(boolean cancelable) {
        // 选择年级
        new SelectGradeDialog.Builder(getAttachActivity())
                .setSelectedPosition(gradeId)
                .setStages(stageList)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setCloseVisible(cancelable)
                .setOnListener(new SelectGradeDialog.OnListener() {

                    @Override
                    public void onGradeSelected(BaseDialog dialog, StageBean stage, GradeBean gradeBean) {
                        // 保存数据到服务器
                        saveGrade(gradeBean.getGradeId());
                        // The grade is written to preferences right after the submit starts,
                        // without waiting for onSubmitResult. The stage name and id are stored
                        // alongside it.
                        gradeId = gradeBean.getGradeId();
                        SPUtils.put(getContext(), "user_grade_name", gradeBean.getGradeName());
                        SPUtils.put(getContext(), "user_grade_id", gradeId);
                        SPUtils.put(getContext(), "user_stage_name", stage.getStageName());
                        SPUtils.put(getContext(), "user_stage_id", stage.getStageId());
                    }

                    @Override
                    public void onCloseClick(BaseDialog dialog) {

                    }
                })
                .show();
    }

    @Override
    public void onSubmitResult(boolean success, String tips) {
        showComplete();
        toast(tips);
        if (success) {
            // The label is taken from the name stored when the grade was picked. Subjects are then
            // reloaded for the new gradeId, which rebuilds the tabs.
            mTvGradeName.setText(SPUtils.get(getContext(), "user_grade_name", "").toString());
            loadSubjects();
        }
    }

    @Override
    public void onSubmitError(String tips) {

    }

    private void styleTab(TabLayout.Tab tab, boolean top) {
        View customView = tab.getCustomView();
        // Reuses the tab's custom view when present, so each tab inflates its layout at most once.
        if (customView == null) {
            customView = LayoutInflater.from(getContext()).inflate(R.layout.item_tab_select, null);
        }
        TextView tvText = customView.findViewById(R.id.tv_tab_text);
        tvText.setText(tab.getText());
        // Top tabs use the head-tab colour at size 20; other tabs use white at size 14.
        tvText.setTextColor(getResources().getColor(top ? R.color.main_head_tab : R.color.white));
        tvText.setTextSize(top ? 20 : 14);
        tab.setCustomView(customView);
    }
}
