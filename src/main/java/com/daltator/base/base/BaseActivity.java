/*
 * Base for the app's screens. onCreate runs a fixed setup chain, and the class adds shortcuts for
 * starting other activities, for posting work on the main thread, and for getting a started
 * activity's result through a callback rather than an onActivityResult override. Every lifecycle
 * callback pushes its event into one BehaviorSubject, which bindToLifecycle reads so that Rx
 * streams end at the matching event. A pending result callback sits in a SparseArray under a
 * random request code until onActivityResult removes it and calls it. Subclasses that override the
 * lifecycle methods must call super, or the subject misses events.
 */
package com.daltator.base.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import java.util.Random;

import io.reactivex.subjects.BehaviorSubject;

/**
 * Activity 基类
 * <p>
 * onCreate sets the layout from getLayoutId, then runs initView and initData in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * 主线程 Handler; what is still pending is dropped in onDestroy.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Holds the latest lifecycle event and replays it to each new subscriber, so a stream bound
     * partway through the lifecycle learns the current state at once. Every lifecycle override
     * below feeds it.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    /**
     * Callbacks of startActivityForResult, by request code.
     */
    private SparseArray<ActivityCallback> mActivityCallbacks;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // CREATE is emitted before initActivity, so streams bound during initView or initData
        // already see CREATE and will end at DESTROY.
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        initActivity();
    }

    protected void initActivity() {
        initLayout();
        initView();
        initData();
    }

    /**
     * 初始化布局
     */
    protected void initLayout() {
        // A layout id of 0 or less skips setContentView, which leaves a subclass to build its
        // views itself in initView.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
    }

    /**
     * 获取布局 ID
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

    public Context getContext() {
        return this;
    }

    public BaseActivity getActivity() {
        return this;
    }

    /**
     * 延迟执行
     */
    public boolean post(Runnable r) {
        // A delay of 0 still queues the runnable behind the main-thread messages already waiting.
        // The result is false when the handler could not queue it.
        return postDelayed(r, 0);
    }

    /**
     * 延迟一段时间执行
     */
    public boolean postDelayed(Runnable r, long delayMillis) {
        return mHandler.postDelayed(r, delayMillis);
    }

    /**
     * 跳转 Activity
     */
    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void startActivity(Class<? extends Activity> clazz, Bundle extras) {
        Intent intent = new Intent(this, clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /**
     * 跳转 Activity 并关闭当前界面
     */
    public void startActivityFinish(Class<? extends Activity> clazz) {
        startActivityFinish(new Intent(this, clazz));
    }

    public void startActivityFinish(Class<? extends Activity> clazz, Bundle extras) {
        Intent intent = new Intent(this, clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityFinish(intent);
    }

    public void startActivityFinish(Intent intent) {
        startActivity(intent);
        // The new screen is started first and this one is then finished, so the back stack no
        // longer holds the current screen.
        finish();
    }

    /**
     * startActivityForResult 方法优化
     */
    public void startActivityForResult(Class<? extends Activity> clazz, ActivityCallback callback) {
        startActivityForResult(clazz, null, callback);
    }

    public void startActivityForResult(Class<? extends Activity> clazz, Bundle extras, ActivityCallback callback) {
        Intent intent = new Intent(this, clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (mActivityCallbacks == null) {
            // Created on first use. Screens that never wait for a result keep it null, and
            // onActivityResult checks for that.
            mActivityCallbacks = new SparseArray<>(1);
        }
        // 请求码必须在 2 的 16 次方以内
        int requestCode = new Random().nextInt(1 << 16);
        // Example: nextInt(65536) gives a code from 0 to 65535, say 4821. The callback then waits
        // under key 4821 until a result with that code arrives.
        mActivityCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        ActivityCallback callback;
        // Only codes registered by the callback overload are handled here. The entry is removed
        // before the callback runs, so each result is delivered once, and any other code falls
        // through to super.
        if (mActivityCallbacks != null && (callback = mActivityCallbacks.get(requestCode)) != null) {
            mActivityCallbacks.remove(requestCode);
            callback.onActivityResult(resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Ties an Rx stream to this activity: it completes at the lifecycle event matching the one
     * at which it was subscribed (e.g. subscribed in onResume, ends in onPause).
     */
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    @Override
    @CallSuper
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    @CallSuper
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    @CallSuper
    protected void onPause() {
        // PAUSE, STOP and DESTROY are emitted before super, so bound streams end while the
        // activity is still in its current state. START and RESUME are emitted after super.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        // Drops every runnable posted through post or postDelayed that has not run yet, so none of
        // them runs against a destroyed screen.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Activity 回调接口
     */
    public interface ActivityCallback {

        /**
         * 结果回调
         *
         * @param resultCode 结果码
         * @param data       数据
         */
        void onActivityResult(int resultCode, @Nullable Intent data);
    }
}
