/*
 * Fragment base that inflates its layout once and keeps it, but defers initView and initData until
 * the page is first visible. In a pager that happens through setUserVisibleHint; otherwise it
 * happens through onViewCreated. The isLazyLoad flag is never reset, so the first load runs once
 * per fragment instance, and later visits go to onRestart. Like BaseActivity, it pushes each
 * lifecycle event into a BehaviorSubject for bindToLifecycle. It keeps the host activity, cast to
 * A, from onAttach until onDetach.
 */
package com.daltator.base.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.subjects.BehaviorSubject;

/**
 * 懒加载 Fragment 基类
 * <p>
 * The layout is inflated with the view; initView and initData run (through initFragment) only
 * when the fragment first becomes visible. Each later return to view calls onRestart.
 */
public abstract class BaseLazyFragment<A extends BaseActivity> extends Fragment {

    /**
     * Holds the latest fragment lifecycle event. Every override below feeds it, so subclasses must
     * call super.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    /** Activity 对象 */
    private A mActivity;
    /** 根布局, kept across view re-creation */
    private View mRootView;
    /** 是否进行过懒加载 */
    private boolean isLazyLoad;

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Unchecked cast. A host activity of another type fails here with a ClassCastException.
        mActivity = (A) requireActivity();
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated only the first time. When the view is destroyed and re-created, for example a
        // pager page scrolled out and back, the same root and its view state are reused.
        if (mRootView == null && getLayoutId() > 0) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
        }
        // A view kept from before must leave its old parent first.
        ViewGroup parent = mRootView == null ? null : (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        // Null when getLayoutId is 0 or less, since nothing was inflated.
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        // Covers fragments outside a pager, whose hint stays true, and pages that were already
        // visible before their view existed.
        if (!isLazyLoad && isFragmentVisible()) {
            initLazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager shows this page; before the view exists onViewCreated takes over.
        if (isVisibleToUser && mRootView != null) {
            if (!isLazyLoad) {
                initLazyLoad();
            } else {
                onRestart();
            }
        }
    }

    /**
     * 是否进行了懒加载
     */
    public boolean isLazyLoad() {
        return isLazyLoad;
    }

    /**
     * 当前 Fragment 是否可见
     */
    public boolean isFragmentVisible() {
        // Both conditions must hold. A pager page that is off screen has a false hint, and a
        // fragment hidden by a transaction reports isHidden.
        return getUserVisibleHint() && !isHidden();
    }

    /**
     * 执行首次懒加载
     */
    protected void initLazyLoad() {
        if (!isLazyLoad) {
            // The flag is set before initFragment, so a visibility call made during initialisation
            // does not start a second load.
            isLazyLoad = true;
            initFragment();
        }
    }

    /**
     * 初始化 Fragment
     */
    protected void initFragment() {
        // Can be overridden to change what the first load does. initView runs before initData so
        // that data can fill views that already exist.
        initView();
        initData();
    }

    /**
     * 跟 Activity 的同名方法效果一样: called when this fragment is shown again after the first load
     */
    protected void onRestart() {
    }

    /**
     * 获取绑定的 Activity
     */
    public A getAttachActivity() {
        return mActivity;
    }

    /**
     * 引入布局
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 跳转 Activity
     */
    public void startActivity(Class<? extends Activity> clazz) {
        // Uses the fragment's context, which exists only while the fragment is attached.
        startActivity(new Intent(getContext(), clazz));
    }

    public void startActivity(Class<? extends Activity> clazz, Bundle extras) {
        Intent intent = new Intent(getContext(), clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /**
     * Activity 按键事件派发, for the activity to hand on; true when the fragment consumed it
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // By default the event is not consumed.
        return false;
    }

    /**
     * Ties an Rx stream to this fragment: it completes at the lifecycle event matching the one
     * at which it was subscribed.
     */
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @Override
    @CallSuper
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    @CallSuper
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    @CallSuper
    public void onPause() {
        // Teardown events are sent before super, as in BaseActivity, so bound streams end first.
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    @CallSuper
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    @CallSuper
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
        // Cleared after super, so getAttachActivity returns null once the fragment is detached.
        mActivity = null;
    }
}
