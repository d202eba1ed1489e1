/*
 * Lists organizations in a two-column, pull-to-refresh grid and opens the course list for the one
 * tapped. initData and every pull-down refresh ask the presenter for the full list.
 * showOrganizationList replaces the adapter's backing list, and showError sets a shared empty
 * layout. Both callbacks stop the refresh spinner. Tapping a cell passes the organization's id and
 * name in a bundle to the course list screen, which reads them back under the same keys.
 */
package com.daltator.study.treasure.module.organization.organizationList;

import android.os.Bundle;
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
import com.daltator.study.treasure.entity.organization.OrganizationBean;
import com.daltator.study.treasure.helper.SoundHelper;
import com.daltator.study.treasure.module.organization.courseList.OrganizationCourseListActivity;
import com.daltator.study.treasure.module.organization.organizationList.adapter.OrganizationAdapter;
import com.daltator.study.treasure.module.organization.organizationList.mvp.OrganizationListContract;
import com.daltator.study.treasure.module.organization.organizationList.mvp.OrganizationListPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OrganizationListActivity extends MvpActivity implements OrganizationListContract.View {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_tool_bar)
    RelativeLayout mRlToolBar;
    @BindView(R.id.rv_organization)
    RecyclerView mRvOrganization;
    @BindView(R.id.srl_organization)
    SmartRefreshLayout mSrlOrganization;
    @MvpInject
    OrganizationListPresenter presenter;

    /**
     * Backing list handed to the adapter; item clicks index into it by position, so it must stay
     * in step with what the adapter shows.
     */
    private List<OrganizationBean> organizationList;
    private OrganizationAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_organization_list;
    }

    @Override
    protected void initData() {
        loadOrganizations();
    }

    @Override
    protected void initView() {
        organizationList = new ArrayList<>();
        adapter = new OrganizationAdapter(organizationList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        mRvOrganization.setLayoutManager(gridLayoutManager);
        mRvOrganization.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            SoundHelper.playButtonSound();
            // position indexes organizationList directly, the same list the adapter displays.
            OrganizationBean bean = organizationList.get(position);
            Bundle bundle =new Bundle();
            // These keys must match the ones OrganizationCourseListActivity reads in initView, or
            // that screen gets a null id and name.
            bundle.putString("organization_id", bean.getId());
            bundle.putString("organization_name", bean.getName());
            startActivity(OrganizationCourseListActivity.class, bundle);
        });
        mSrlOrganization.setEnableRefresh(true);
        mSrlOrganization.setEnableLoadMore(false);
        mSrlOrganization.setOnRefreshListener(refreshLayout -> loadOrganizations());
    }

    @Override
    public void showError(String message) {
        // The list itself is left as it was; only the empty layout is set.
        mSrlOrganization.finishRefresh();
        adapter.setEmptyView(createEmptyView(mRvOrganization));
    }

    @Override
    public void showOrganizationList(List<OrganizationBean> organizations, String message) {
        mSrlOrganization.finishRefresh();
        // Cleared first so a refresh replaces the old entries; null and empty results both fall to
        // the else branch.
        organizationList.clear();
        if(organizations != null && organizations.size() > 0) {
            organizationList.addAll(organizations);
            adapter.notifyDataSetChanged();
        } else {
            // Notifies after clearing so cells from an earlier load disappear before the empty
            // layout is set.
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(createEmptyView(mRvOrganization));
        }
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

    private void loadOrganizations() {
        // Takes no argument: every load and refresh fetches the complete list.
        presenter.loadOrganizations();
    }

    private View createEmptyView(RecyclerView rvOrganization) {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_common_view, rvOrganization, false);
    }
}
