/*
 * Hilt base class for VaultImageUploadActivity, built on ImageUploadBaseActivity. Its constructor
 * hooks a context-available listener that runs inject once. inject obtains the generated component
 * from a lazily built ActivityComponentManager and injects through
 * VaultImageUploadActivityInjector. getDefaultViewModelProviderFactory wraps the inherited factory
 * with Hilt's, so ViewModels requested by the subclass can receive injected dependencies.
 */
package com.renlavel.gps.tracker.vault;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;

import core.ImageUploadBaseActivity;
import core.VaultImageUploadActivityInjector;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class HiltVaultImageActivity extends ImageUploadBaseActivity implements GeneratedComponentManager {
   private volatile ActivityComponentManager componentManager;
   private final Object componentLock;
   private boolean injected;

   private void setupInjection() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            HiltVaultImageActivity.this.inject();
         }
      });
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   /**
    * Creates the manager at most once; the lock is only contended on the first call.
    */
   public final ActivityComponentManager componentManager() {
      if (this.componentManager == null) {
         synchronized(this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   protected ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   protected void inject() {
      // Guarded by the flag, so repeated calls inject once only.
      if (!this.injected) {
         this.injected = true;
         ((VaultImageUploadActivityInjector)this.generatedComponent()).injectVaultImageUploadActivity((VaultImageUploadActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   HiltVaultImageActivity() {
      // The lock is assigned before setupInjection; the listener runs only later, when the context
      // arrives.
      this.componentLock = new Object();
      this.injected = false;
      this.setupInjection();
   }
}
