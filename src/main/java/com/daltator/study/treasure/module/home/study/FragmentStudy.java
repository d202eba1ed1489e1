/*
 * Drives the study home tab: a horizontal course tab strip and a course banner that share one
 * course list, a three-column grid of function entries, a greeting line and the user's avatar.
 * Presenter callbacks refill the shared courses and functions lists in place, so the adapters and
 * banner keep pointing at current data. Tab clicks move the banner, and banner swipes move the tab
 * highlight. A function click first goes through the experience check, which either asks the
 * presenter for access or opens a web, video or native screen by content type.
 */
package com.daltator.study.treasure.module.home.study;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.bar.TitleBar;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.mvp.MvpInject;
import com.daltator.study.treasure.common.mvp.MvpLazyFragment;
import com.daltator.study.treasure.entity.function.FunctionBean;
import com.daltator.study.treasure.entity.message.UnReadMessageCountRst;
import com.daltator.study.treasure.entity.personal.UserStatus;
import com.daltator.study.treasure.entity.study.BookBean;
import com.daltator.study.treasure.entity.study.CourseBean;
import com.daltator.study.treasure.helper.LimitExperienceHelper;
import com.daltator.study.treasure.module.home.main.MainActivity;
import com.daltator.study.treasure.module.home.study.adapter.FunctionAdapter;
import com.daltator.study.treasure.module.home.study.adapter.TabAdapter;
import com.daltator.study.treasure.module.home.study.mvp.FragStudyContract;
import com.daltator.study.treasure.module.home.study.mvp.FragStudyPresenter;
import com.daltator.study.treasure.module.message.MessageCenterActivity;
import com.daltator.study.treasure.module.personal.PersonalActivity;
import com.daltator.study.treasure.module.study.chapter.ChapterListActivity;
import com.daltator.study.treasure.module.video.VideoActivity;
import com.daltator.study.treasure.module.webView.noTitle.NoTitleWebViewActivity;
import com.daltator.study.treasure.module.wrongQues.schoolWrongQues.SchoolWrongActivity;
import com.daltator.study.treasure.utils.SPUtils;
import com.daltator.study.treasure.utils.StringUtil;
import com.daltator.study.treasure.utils.ToolUtils;
import com.daltator.study.treasure.widget.BannerViewPager;
import com.daltator.study.treasure.widget.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Describe:「首页」-「学习」Fragment
 */
public final class FragmentStudy extends MvpLazyFragment<MainActivity> implements FragStudyContract.View {
    /**
     * Every load and the access request go through this presenter, and the results come back
     * through the FragStudyContract.View methods implemented below.
     */
    @MvpInject
    FragStudyPresenter presenter;
    @BindView(R.id.banner_3d)
    BannerViewPager banner;
    @BindView(R.id.rv_function)
    RecyclerView mRvFunction;
    @BindView(R.id.title_study_bar)
    TitleBar titleStudyBar;
    @BindView(R.id.btn_add)
    AppCompatTextView mBtnAdd;
    @BindView(R.id.fl_head_bg)
    FrameLayout mFlHeadBg;
    @BindView(R.id.rv_tab)
    RecyclerView mRvTab;
    @BindView(R.id.tv_about_head)
    AppCompatTextView mTvAboutHead;
    @BindView(R.id.iv_head)
    AppCompatImageView mIvHead;
    @BindView(R.id.tv_greet)
    AppCompatTextView mTvGreet;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.iv_headdress)
    ImageView mIvHeaddress;
    private TabAdapter tabAdapter;
    private FunctionAdapter functionAdapter;
    /**
     * Holds the last tab the user clicked. Banner swipes change the highlighted tab but not this
     * value, and showCourseList highlights 0 instead when this index is past the end of a reloaded
     * list.
     */
    private int tabIndex = 0;
    /**
     * The same list instances are handed to the adapters and the banner, so updates clear and
     * refill them rather than replace them.
     */
    private List<CourseBean> courses = new ArrayList<>();
    private List<FunctionBean> functions = new ArrayList<>();

    public static FragmentStudy newInstance() {
        FragmentStudy fragment = new FragmentStudy();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study;
    }

    /**
     * 刷新 课程列表数据
     */
    private void refreshCourses() {
        // The result arrives in showCourseList or showCourseError.
        presenter.loadCourses();
    }

    /**
     * 刷新 功能列表数据
     */
    private void refreshFunctions() {
        presenter.loadFunctions(2);
    }


    @Override
    protected void initView() {
        // The tab adapter shares courses with the banner, so tab index n matches banner page n.
        tabAdapter = new TabAdapter(courses);
        mRvTab.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRvTab.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tab click records the index, highlights that tab and scrolls the banner to the
                // same page with animation.
                tabIndex = position;
                tabAdapter.setSelectedPosition(tabIndex);
                banner.mViewPager.setCurrentItem(tabIndex, true);
            }
        });
        functionAdapter = new FunctionAdapter(functions);
        // Function entries are laid out three per row and scroll vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        mRvFunction.setLayoutManager(gridLayoutManager);
        mRvFunction.setAdapter(functionAdapter);
        functionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes functions directly, which matches the adapter because both use
                // the same list.
                final FunctionBean bean = functions.get(position);
                final boolean timeFlag = bean.isTimeFlag();
                final Bundle bundle = new Bundle();
                // The helper calls back either onLimited or onUnlimited. The same timeFlag is also
                // copied into the bundle for whichever screen opens.
                LimitExperienceHelper.checkExperience(getAttachActivity(), timeFlag, new LimitExperienceHelper.onLimitLister() {
                    @Override
                    public void onLimited() {
                        // The loading indicator stays up until showBoolResult or
                        // showBoolResultError calls showComplete. A true result reloads the user
                        // status, and showUserStatus stores it when it is non-null.
                        showLoading(R.string.str_applying);
                        presenter.checkFlag();
                    }

                    @Override
                    public void onUnlimited() {
                        // Any type other than 1, 2 or 3 opens nothing, the same as 0.
                        int type = bean.getContentType(); //0:页面不跳转；1:H5页面；2:视频播放页面；3：原生页面
                        switch (type) {
                            case 0:
                                break;
                            case 1:
                                bundle.putString("web_address", bean.getContentValue());//内容路径

                                bundle.putString("trace_time_title", bean.getTitle());
                                bundle.putBoolean("user_time_flag", timeFlag);//是否已页面跳转前已过体验期
                                startActivity(NoTitleWebViewActivity.class,bundle);
                                break;
                            case 2:
                                bundle.putString("video_address", bean.getContentValue());//内容路径
                                bundle.putString("video_title", bean.getTitle());
                                bundle.putString("video_correlation_id", bean.getId()); //相关的id
                                bundle.putBoolean("user_time_flag", timeFlag);//是否已页面跳转前已过体验期
                                bundle.putString("trace_time_title", bean.getTitle());//打点title
                                startActivity(VideoActivity.class, bundle);
                                break;
                            case 3:
                                // The two content values are checked independently, so a type 3
                                // item with any other value opens nothing.
                                if ("add-school-question".equals(bean.getContentValue())) {
                                    //跳转到学校错题
                                    startActivity(SchoolWrongActivity.class);
                                }
                                if ("message-list".equals(bean.getContentValue())) {
                                    //跳转到消息中心
                                    startActivity(MessageCenterActivity.class);
                                }
                                break;
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        // The banner starts on the shared courses list and is refreshed by showCourseList through
        // updateData.
        banner.initBanner(courses, true)
                .addPageMargin(10, 0)
                .finishConfig()
                .addBannerListener(new BannerViewPager.OnScrolledItemListener() {
                    @Override
                    public void onItemSelected(final int position) {
                        // The tab highlight follows a banner swipe after a 100 ms delay posted on
                        // the activity. tabIndex itself is left unchanged.
                        getAttachActivity().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tabAdapter.setSelectedPosition(position);
                            }
                        }, 100);

                    }
                });
        // Starts the unread-count, user-status, course and function requests, then shows the
        // stored avatar.
        refreshAll();
        refreshCourses();
        refreshFunctions();
        loadUserAvatar();
    }

    /**
     * 获取问候信息
     */
    private String buildGreeting() {
        // Picks the greeting suffix by local hour: 6 to 11 gives element 0, 12 to 19 gives element
        // 1, and every other hour (0 to 5, 20 to 23) gives element 2. For example, 20:30 gives
        // element 2. The hello_string array must hold at least three entries.
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        String[] hello_string = getContext().getResources().getStringArray(R.array.hello_string); //从values取得语录的数组集合

        // The nickname comes from SPUtils and falls back to the app name when none is stored.
        String user_nick_name = (String) SPUtils.get(getContext(), "user_nick_name", getString(R.string.app_name));
        //根据不同时间段显示不同的文案
        if (hour >= 6 && hour <= 11) {
            return user_nick_name + hello_string[0];
        } else if (hour >= 12 && hour <= 19) {
            return user_nick_name + hello_string[1];
        } else {
            return user_nick_name + hello_string[2];
        }
    }


    @Override
    public void showCourseList(List<CourseBean> courseList, String message) {
        showComplete();
        // A null or empty result keeps the current courses on screen.
        if (courseList != null && courseList.size() > 0) {
            courses.clear();
            courses.addAll(courseList);
            banner.updateData(courses);
            tabAdapter.setNewData(courses);
            // Worked case: with tabIndex 4 and a reload of 3 courses, tab 0 is highlighted while
            // tabIndex stays 4.
            tabAdapter.setSelectedPosition(tabIndex < courses.size() ? tabIndex : 0);
        }
    }

    @Override
    public void showCourseError(String message) {
        // Errors only hide the loading state, and the previous lists remain.
        showComplete();
    }


    @Override
    public void showFunctionList(List<FunctionBean> functionList, String message) {
        showComplete();
        if (functionList != null && functionList.size() > 0) {
            functions.clear();
            functions.addAll(functionList);
            // The adapter already holds functions, so notifying it is enough to redraw the grid.
            functionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showFunctionError(String message) {
        showComplete();
    }


    @OnClick({R.id.btn_add, R.id.iv_head, R.id.iv_headdress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                // With no courses, a non-cancelable notice is shown instead of opening the chapter
                // list.
                if (courses.size() == 0) {
                    new MessageDialog.Builder(getActivity())
                            .setCancelable(false)
                            .setTitle(getString(R.string.str_warm_prompt))
                            .setConfirm(getString(R.string.str_i_know))
                            .setMessage(getString(R.string.str_if_want_add_call_the_teacher))
                            .setCancelVisible(false)
                            .setAutoDismiss(true)
                            .show();

                } else {
                    // The course comes from the banner's current page, not from tabIndex. Only its
                    // first book is used, so each course must have at least one book.
                    int position = banner.getCurrentPosition();
                    CourseBean courseBean = courses.get(position);
                    BookBean book = courseBean.getBooks().get(0);
                    Bundle extras = new Bundle();
                    extras.putString("subject_name", courseBean.getSubjectName());
                    extras.putString("book_name", book.getBookName());
                    extras.putString("book_id", book.getBookId());
                    extras.putBoolean("book_is_add", true);
                    startActivity(ChapterListActivity.class, extras);
                }
                break;
            case R.id.iv_head:
            case R.id.iv_headdress:
                //跳转到个人中心
                startActivity(PersonalActivity.class);
                break;
        }
    }

    /**
     * Requests the unread count and the user status together. It runs on first load and on each
     * resume or restart that passes the isLazyLoad() check.
     */
    private void refreshAll() {
        presenter.loadUnreadMessageCount();
        presenter.loadUserStatus();
    }

    @Override
    public void showBoolResult(boolean bool, String message) {
        showComplete();
        toast(message);
        // Only a granted request reloads the user status. The toast shows the message either way.
        if (bool) {
            presenter.loadUserStatus();
        }
    }

    @Override
    public void showBoolResultError(String message) {
        showComplete();
    }

    @Override
    public void showUserStatus(UserStatus userStatus, String message) {
        // Non-null statuses are stored for LimitExperienceHelper. A failed status load keeps
        // whatever was stored before.
        if (userStatus != null) {
            LimitExperienceHelper.saveUserStatus(getContext(), userStatus);
        }
    }

    @Override
    public void showUserStatusError(String message) {

    }

    @Override
    public void showUnReadMessageCount(UnReadMessageCountRst countRst, String message) {
        if (countRst != null) {
            String greeting = countRst.getGreeting();
            // A non-empty server greeting wins; otherwise the time-based local greeting is used.
            greeting = !StringUtil.isEmpty(greeting) ? greeting : buildGreeting();
            mTvGreet.setText(greeting);

            // The total unread count goes to the function adapter.
            functionAdapter.setUnreadCount(countRst.getTotalUnread());
        }
    }

    @Override
    public void showUnReadMessageError(String message) {
        // On failure, the greeting still shows, built locally.
        mTvGreet.setText(buildGreeting());
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume under the same page name, so page time is recorded
        // between the two calls.
        StatService.onPageEnd(getContext(), getString(R.string.home_nav_study));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads status, courses and the avatar, but not functions, and only when isLazyLoad() is
        // true.
        if (isLazyLoad()) {
            refreshAll();
            refreshCourses();
            loadUserAvatar();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(getContext(), getString(R.string.home_nav_study));
        // Reloads status, functions and the avatar, but not courses, which onRestart covers.
        if (isLazyLoad()) {
            refreshAll();
            refreshFunctions();
            loadUserAvatar();
        }
    }


    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        //跳转消息中心
        startActivity(MessageCenterActivity.class);
    }

    /**
     * 加载并显示用户头像
     */
    private void loadUserAvatar() {
        // Portrait and headdress are read from SPUtils with an empty default and drawn together.
        String user_portrait = (String) SPUtils.get(getContext(), "user_portrait", "");
        String user_headdress = (String) SPUtils.get(getContext(), "user_headdress", "");
        ToolUtils.loadHeadAndHeaddress(getContext(), mIvHead, user_portrait, mIvHeaddress, user_headdress);
    }
}
