/*
 * Fragment tied to MainActivity that inflates fragment_set_meal and gets its recycler view and
 * refresh layout through ButterKnife. Its initView and initData hooks are empty, so no adapter,
 * data or refresh listener is set here.
 */
package com.daltator.study.treasure.module.home.setMeal;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.mvp.MvpLazyFragment;
import com.daltator.study.treasure.module.home.main.MainActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SetMealFragment extends MvpLazyFragment<MainActivity> {


    @BindView(R.id.rv_meal)
    RecyclerView mRvMeal;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set_meal;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
    }


}
