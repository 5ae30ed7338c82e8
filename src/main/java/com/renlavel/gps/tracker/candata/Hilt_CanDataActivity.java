/*
 * Sets up Hilt injection for CanDataActivity on top of BaseActivity. Injection into the
 * CanDataComponent is triggered by a context-available listener registered at construction. The
 * single ActivityComponentManager is created on first request with double-checked locking, and
 * both injection and generatedComponent() read from it.
 */
package com.renlavel.gps.tracker.candata;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

import app.home.BaseActivity;

import candatainjection.CanDataComponent;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_CanDataActivity extends
        BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    // 锁对象
    private final Object lock = new Object();
    // 组件管理器的volatile变量
    private volatile ActivityComponentManager componentManager;
    // 注入完成标志
    private boolean injected = false;

    /**
     * The constructor runs before any lifecycle callback, so the listener is always registered
     * before the activity gets its context.
     */
    Hilt_CanDataActivity() {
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
     * Passing super's factory as the delegate keeps plain view models working alongside the ones
     * Hilt can build.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // 获取默认视图模型工厂
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager componentManager() {
        // Fast path: once the manager exists, callers skip the lock and rely on the volatile read
        // alone.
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

    protected void inject() {
        // Injection happens at most once per instance; later context-available callbacks or direct
        // calls leave already-injected fields as they are.
        if (!injected) {
            // 设置注入完成标志
            injected = true;

            // 注入组件
            ((CanDataComponent) this.generatedComponent())
                    .injectCanDataActivity(((CanDataActivity) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public final Object generatedComponent() {
        // 生成的组件
        return componentManager().generatedComponent();
    }
}
