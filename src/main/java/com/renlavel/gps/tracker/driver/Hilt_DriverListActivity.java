/*
 * Sets up Hilt injection for DriverListActivity, which extends this class, on top of
 * DriverBaseActivity. When the activity's context becomes available, inject() casts the component
 * to DriverListComponent and injects the activity once. The component comes from a lazily created
 * ActivityComponentManager guarded by double-checked locking.
 */
package com.renlavel.gps.tracker.driver;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

import drivercommon.DriverListComponent;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_DriverListActivity extends
        DriverBaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    private final Object lock = new Object();
    private volatile ActivityComponentManager componentManager;
    private boolean injected = false;

    /**
     * The constructor always runs before any lifecycle callback, so the listener is in place
     * before the context arrives.
     */
    Hilt_DriverListActivity() {
        registerInjectListener();
    }

    private void registerInjectListener() {
        // 添加上下文可用侦听器
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // 注入
                inject();
            }
        });
    }

    /**
     * Unknown view models go to the default factory passed in from super.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // 获取默认ViewModelProvider Factory
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager componentManager() {
        // 获取组件管理器
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    // Runs at most once per instance: the outer check skips the lock once set, and
                    // the inner check stops a waiting thread from building a duplicate.
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * 创建ActivityComponentManager。
     * @return ActivityComponentManager
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        // 注入
        if (!injected) {
            // Set before the component call, so a failed injection is not attempted again on a
            // later callback.
            injected = true;
            ((DriverListComponent) this.generatedComponent())
                    .injectDriverListActivity(((DriverListActivity) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public final Object generatedComponent() {
        // 获取生成的组件
        return componentManager().generatedComponent();
    }
}
