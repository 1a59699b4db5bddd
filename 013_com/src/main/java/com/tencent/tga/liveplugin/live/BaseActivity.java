/*
 * Base activity whose lifecycle hooks first call a coverage wrapper and LifecycleTaskManager, then
 * the framework superclass method. Failures in those hooks are printed and swallowed, so the
 * activity still reaches super.onCreate, onStop and onDestroy. The wrapper is null-checked later
 * because creating it may have failed.
 */
package com.tencent.tga.liveplugin.live;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tencent.tga.common.TCoverageActivityWrapper;
import com.tencent.tga.liveplugin.live.common.LifecycleTaskManager;

public abstract class BaseActivity extends Activity {
    private TCoverageActivityWrapper wrapper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            wrapper = new TCoverageActivityWrapper(this);
            wrapper.onCreate(savedInstanceState);
            // Registers this activity with the task stack; the count passed on to component setup
            // excludes this activity.
            LifecycleTaskManager.onCreate(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStop() {
        try {
            if (wrapper != null) {
                wrapper.onStop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onStop();

    }

    @Override
    protected void onDestroy() {
        try {
            if (wrapper != null) {
                wrapper.onDestroy();
            }

            // Removes this activity from the task stack; if the stack becomes empty, shared
            // components are released.
            LifecycleTaskManager.onDestroyed(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

}
