/*
 * A Robolectric lifecycle plugin that, as each test's application state is set up, sets
 * ButterKnife's static enabled flag back to true by reflection so every test can click.
 */
package com.daltator.study.treasure;

import android.os.Looper;
import butterknife.internal.DebouncingOnClickListener;
import java.lang.reflect.Field;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Before each test: ButterKnife's click debouncer re-arms itself through a main-looper post after a click, and a test
 * that ends right after a click leaves that post undone, which would swallow the next test's first click.
 */
public class ClickDebouncerReset implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        if (Looper.getMainLooper() == null) {
            return; // the first test of a sandbox: nothing has clicked yet (and the debouncer needs the main looper)
        }
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, so null stands for the instance; a missing field becomes
            // IllegalStateException and fails the setup.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
