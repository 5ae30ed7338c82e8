/*
 * Sets up Hilt injection for ExpiringCoinReportActivity, extending ReportBaseActivity. A
 * context-available listener added in the constructor calls inject(), which casts the activity
 * component to ExpiringCoinReportComponent and injects the activity through it. The component
 * comes from one lazily built, lock-guarded ActivityComponentManager, and view models go through
 * Hilt's activity factory.
 */
package com.renlavel.gps.tracker.com.renlavel.gps.tracker.report;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

import app.report.ReportBaseActivity;

import reportinjection.ExpiringCoinReportComponent;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_ExpiringCoinReportActivity extends
        ReportBaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    // 锁对象
    private final Object lock = new Object();
    // 组件管理器的volatile变量
    private volatile ActivityComponentManager componentManager;
    // 注入标志位，表示是否已完成注入
    private boolean injected = false;

    /**
     * Package-private, so any subclass must live in this same package.
     */
    Hilt_ExpiringCoinReportActivity() {
        registerInjectListener();
    }

    /**
     * 注册注入监听器的方法。
     *
     */
    private void registerInjectListener() {
        // 添加上下文可用监听器
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // 在上下文可用时调用注入方法
                inject();
            }
        });
    }

    /**
     * The resulting factory tries Hilt first and falls back to the default factory returned by
     * super.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // 获取默认的 ViewModelProviderFactory
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory()
        );
    }

    /**
     * Both generatedComponent() and inject() go through here, so the manager built on the first
     * call serves every later component lookup for this activity.
     */
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    // 创建组件管理器
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * 创建ActivityComponentManager。
     */
    protected ActivityComponentManager createComponentManager() {
        // 返回ActivityComponentManager
        return new ActivityComponentManager(this);
    }

    /**
     * Protected and not final, so a subclass may override it, and the listener then calls that
     * override.
     */
    protected void inject() {
        if (!injected) {
            // The flag is set before the component call, so if injection throws, the activity is
            // still marked injected and is not retried.
            injected = true;
            ((ExpiringCoinReportComponent) generatedComponent()).injectExpiringCoinReportActivity(
                    ((ExpiringCoinReportActivity) UnsafeCasts.unsafeCast(this))
            );
        }
    }

    /**
     * Delegates to componentManager(), so the first call here also creates the manager.
     */
    @Override
    public final Object generatedComponent() {
        // 生成的组件
        return componentManager().generatedComponent();
    }
}
