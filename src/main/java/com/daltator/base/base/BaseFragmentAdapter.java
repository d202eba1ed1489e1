/*
 * Pager adapter that serves fragments from a list in the order they were added, and remembers
 * which page the pager last made primary. BEHAVIOR_SET_USER_VISIBLE_HINT keeps the older
 * visibility-hint calls on page changes.
 */
package com.daltator.base.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * FragmentPagerAdapter 基类
 * <p>
 * Pages get setUserVisibleHint calls as they are shown, which the lazy fragments load on.
 */
public class BaseFragmentAdapter<F extends Fragment> extends FragmentPagerAdapter {

    /** Fragment 集合 */
    private final List<F> mFragmentSet = new ArrayList<>();

    /** 当前显示的Fragment */
    private F mCurrentFragment;

    public BaseFragmentAdapter(FragmentActivity activity) {
        // Uses the activity's fragment manager for a pager in an activity; the other constructor
        // uses the child manager for a pager inside a fragment.
        super(activity.getSupportFragmentManager(), BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    public BaseFragmentAdapter(Fragment fragment) {
        super(fragment.getChildFragmentManager(), BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    @NonNull
    @Override
    public F getItem(int position) {
        return mFragmentSet.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentSet.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // setPrimaryItem runs on every layout pass, so the record is replaced only when a
        // different page becomes primary. super then updates the visibility hints.
        if (getCurrentFragment() != object) {
            // 记录当前的Fragment对象
            mCurrentFragment = (F) object;
        }
        super.setPrimaryItem(container, position, object);
    }

    public void addFragment(F fragment) {
        // A page's position is the order in which it was added.
        mFragmentSet.add(fragment);
    }

    /**
     * 获取当前的Fragment
     */
    public F getCurrentFragment() {
        return mCurrentFragment;
    }
}
