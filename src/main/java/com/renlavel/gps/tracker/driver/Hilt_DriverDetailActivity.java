/*
 * Sets up Hilt injection for DriverDetailActivity on top of DetailBaseActivity. A listener added
 * in the constructor calls inject() once the activity has a context. inject() fetches the
 * component, casts it to DriverDetailComponent and injects the activity. The component is held by
 * an ActivityComponentManager created at most once under a private lock, and view models go
 * through Hilt's activity factory.
 */
package com.renlavel.gps.tracker.driver;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

import drivercommon.DetailBaseActivity;

import drivercommon.DriverDetailComponent;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_DriverDetailActivity extends
        DetailBaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    /**
     * A private lock object, so no outside code can synchronize on it and hold up manager
     * creation.
     */
    private final Object lock = new Object();
    /**
     * Volatile, so the unlocked first check in componentManager() sees a fully built manager or
     * null, nothing in between.
     */
    private volatile ActivityComponentManager componentManager;
    /**
     * Read and written only in inject(); it makes a second injection a no-op.
     */
    private boolean injected = false;

    Hilt_DriverDetailActivity() {
        registerInjectListener();
    }

    /**
     * 注册注入监听器
     */
    private void registerInjectListener() {
        // 添加上下文可用监听器
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // 注入
                inject();
            }
        });
    }

    /**
     * 获取默认的ViewModelProvider Factory
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models Hilt does not provide fall through to super's default factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    /**
     * 获取组件管理器的公共最终方法
     */
    public final ActivityComponentManager componentManager() {
        // 如果组件管理器为空，则创建一个新的组件管理器
        if (componentManager == null) {
            synchronized (lock) {
                // A thread that waited on the lock rechecks here, so only the first thread through
                // creates the manager.
                if (componentManager == null) {
                    // Whatever createComponentManager() returns, including a subclass override's
                    // result, becomes this activity's only manager.
                    componentManager = createComponentManager();
                }
            }
        }
        // 返回组件管理器
        return componentManager;
    }

    /**
     * 创建ActivityComponentManager。
     */
    protected ActivityComponentManager createComponentManager() {
        // 创建ActivityComponentManager对象
        return new ActivityComponentManager(this);
    }

    /**
     * 注入DriverDetailActivity
     */
    protected void inject() {
        // 判断是否已经注入
        if (!injected) {
            // 设置已经注入标志
            injected = true;
            // 注入DriverDetailActivity
            ((DriverDetailComponent) this.generatedComponent())
                    .injectDriverDetailActivity(((DriverDetailActivity) UnsafeCasts.unsafeCast(this)));
        }
    }

    /**
     * 获取生成的组件
     */
    @Override
    public final Object generatedComponent() {
        // Goes through componentManager(), so the first call here also creates the manager.
        return componentManager().generatedComponent();
    }
}
