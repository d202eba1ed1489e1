/*
 * Shows the courses of one organization in a two-column, pull-to-refresh grid. The organization id
 * and name arrive as intent extras read in initView. initData and every refresh then call the
 * presenter with that id, and the presenter answers through onCourseListSuccess or
 * onCourseListError. Both callbacks stop the refresh spinner. Success copies the results into the
 * list the adapter was built on, while an error or an empty result shows a shared empty layout.
 * The back button finishes the screen.
 */
package com.daltator.study.treasure.module.organization.courseList;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.mvp.MvpActivity;
import com.daltator.study.treasure.common.mvp.MvpInject;
import com.daltator.study.treasure.entity.organization.OrganizationCourseBean;
import com.daltator.study.treasure.helper.SoundHelper;
import com.daltator.study.treasure.module.organization.courseList.adapter.CourseAdapter;
import com.daltator.study.treasure.module.organization.courseList.mvp.OrganizationCourseListContract;
import com.daltator.study.treasure.module.organization.courseList.mvp.OrganizationCourseListPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OrganizationCourseListActivity extends MvpActivity implements OrganizationCourseListContract.View {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_tool_bar)
    RelativeLayout mRlToolBar;
    @BindView(R.id.rv_course)
    RecyclerView mRvCourse;
    @BindView(R.id.srl_course)
    SmartRefreshLayout mSrlCourse;
    @MvpInject
    OrganizationCourseListPresenter presenter;

    private String organizationId;
    private String organizationName;
    /**
     * Shared by reference with adapter: it is only mutated in place and never reassigned after
     * initView, so the adapter always works from this same list.
     */
    private List<OrganizationCourseBean> courseList;
    private CourseAdapter adapter;

    @Override
    public void onCourseListError(String message) {
        // Ends the pull-to-refresh animation on failure too; otherwise the spinner would keep
        // running after an error.
        mSrlCourse.finishRefresh();
        adapter.setEmptyView(createEmptyView(mRvCourse));
    }

    @Override
    public void onCourseListSuccess(List<OrganizationCourseBean> organizationCourses, String message) {
        mSrlCourse.finishRefresh();
        // Cleared before either branch so a refresh replaces the old courses instead of appending
        // to them.
        courseList.clear();
        // A null list and an empty list are both treated as no courses.
        if(organizationCourses != null && organizationCourses.size() > 0) {
            courseList.addAll(organizationCourses);
            adapter.notifyDataSetChanged();
        } else {
            adapter.setEmptyView(createEmptyView(mRvCourse));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_organization_course_list;
    }

    @Override
    protected void initData() {
        loadCourses();
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        organizationId = intent.getStringExtra("organization_id");
        organizationName = intent.getStringExtra("organization_name");
        // If the name extra is absent, Java string concatenation puts the text null in front of
        // the suffix.
        mTvTitle.setText(organizationName + getString(R.string.str_organization_course_list));
        courseList = new ArrayList<>();
        adapter = new CourseAdapter(courseList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        mRvCourse.setLayoutManager(gridLayoutManager);
        mRvCourse.setAdapter(adapter);
        mSrlCourse.setEnableRefresh(true);
        // Only pull-down refresh is enabled; there is no load-more path, so each request brings
        // back the whole list.
        mSrlCourse.setEnableLoadMore(false);
        mSrlCourse.setOnRefreshListener(refreshLayout -> loadCourses());
    }

    @OnClick({R.id.iv_back})
    public void onClickView(View view) {
        SoundHelper.playButtonSound();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void loadCourses() {
        // Uses organizationId set in initView; called before that, it would pass null to the
        // presenter.
        presenter.loadCourses(organizationId);
    }

    private View createEmptyView(RecyclerView rvCourse) {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_common_view, rvCourse, false);
    }
}
