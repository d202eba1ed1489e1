/*
 * Tracks live activities through application lifecycle callbacks and finishes them in groups.
 * onActivityCreated appends and onActivityDestroyed removes, so the list holds each activity from
 * creation to destruction, newest last. The finish methods only request finish; the list shrinks
 * later, as each destroy callback arrives. The first getInstance call casts the app context to
 * Application and registers the callbacks.
 */
package com.daltator.study.treasure.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.daltator.study.treasure.common.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面栈管理: keeps the live activities in creation order, the last one on top. It registers its
 * own lifecycle callbacks with the application when first used, so it sees only activities
 * created after that.
 */
public final class ActivityStackManager implements Application.ActivityLifecycleCallbacks {

    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance to other
     * threads.
     */
    private static volatile ActivityStackManager sInstance;

    /**
     * Kept in creation order, newest at the end; a paused or stopped activity keeps its place, so
     * "top" means newest, not focused.
     */
    private final List<Activity> mActivities = new ArrayList<>();

    private ActivityStackManager(Application application) {
        // This registration is what fills mActivities; nothing else adds to it.
        application.registerActivityLifecycleCallbacks(this);
    }

    public static ActivityStackManager getInstance() {
        if (sInstance == null) {
            synchronized (ActivityStackManager.class) {
                if (sInstance == null) {
                    // MyApplication.getAppContext() must return the Application object itself, or
                    // this cast throws.
                    sInstance = new ActivityStackManager((Application) MyApplication.getAppContext());
                }
            }
        }
        return sInstance;
    }

    /**
     * @return the most recently created live activity, or null when there is none
     */
    public Activity getTopActivity() {
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    public void finishActivity(Activity activity) {
        // Skips activities that are already finishing, so overlapping group calls never call
        // finish on one twice.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Finishes every live activity of the class.
     */
    public void finishActivity(Class<? extends Activity> clazz) {
        // Loops over a copy, so the list may change while the loop runs without breaking the
        // iteration.
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (activity.getClass() == clazz) {
                finishActivity(activity);
            }
        }
    }

    public void finishAllActivities() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            finishActivity(activity);
        }
    }

    /**
     * Finishes every live activity except those of the class.
     */
    public void finishAllExcept(Class<? extends Activity> clazz) {
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (activity.getClass() != clazz) {
                finishActivity(activity);
            }
        }
    }

    public void finishAllActivities(Class<? extends Activity> clazz) {
        // Despite the name, this keeps activities of the class and finishes the rest, exactly like
        // finishAllExcept.
        finishAllExcept(clazz);
    }

    /**
     * Finishes every live activity; the given one stays only when keep is true.
     */
    public void finishAllActivities(Activity activity, boolean keep) {
        for (Activity item : new ArrayList<>(mActivities)) {
            // With keep false the given activity is finished too. With keep true it is skipped by
            // identity, so other instances of its class still finish.
            if (!keep || item != activity) {
                finishActivity(item);
            }
        }
    }

    /**
     * 退出应用: finishes every activity, and with killProcess set also ends the process.
     */
    public void exitApp(Context context, boolean killProcess) {
        finishAllActivities();
        if (killProcess) {
            // Ends the process at once, without waiting for the finished activities to be
            // destroyed.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removal happens on destroy, not on finish, so getTopActivity can still return an
        // activity that is finishing.
        mActivities.remove(activity);
    }
}
