/*
 * Sets up Hilt injection for AnalyticsDashboardActivity. The constructor registers a
 * context-available listener, and when it fires, inject() fetches the activity component, casts it
 * to AnalyticsComponent and injects the activity into it. generatedComponent() and inject() share
 * one ActivityComponentManager, built lazily on first use. View models are created through Hilt's
 * activity factory.
 */
package com.renlavel.gps.tracker.analyticsdashboard;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

import analytics.AnalyticsBaseActivity;

import analytics.AnalyticsComponent;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_AnalyticsDashboardActivity extends
        AnalyticsBaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    // 锁对象
    private final Object lock = new Object();
    // 组件管理器的volatile变量
    private volatile ActivityComponentManager componentManager;
    // 注入完成标志
    private boolean injected = false;

    Hilt_AnalyticsDashboardActivity() {
        // 注册注入监听器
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
                // 注入组件
                inject();
            }
        });
    }

    /**
     * Hilt's factory builds the view models it knows about and hands all others to the factory
     * passed in, which is super's default.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // 获取默认视图模型工厂
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                // Second null check inside the lock: a thread that waited on the lock finds the
                // manager another thread just created and does not build a second one.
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

    protected void inject() {
        // The cast to AnalyticsDashboardActivity throws ClassCastException unless this instance is
        // one, and the component must implement AnalyticsComponent.
        if (!injected) {
            // 设置注入完成标志
            injected = true;
            // 注入组件
            ((AnalyticsComponent) generatedComponent()).injectAnalyticsDashboardActivity(((AnalyticsDashboardActivity) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public final Object generatedComponent() {
        // 生成的组件
        return componentManager().generatedComponent();
    }
}
