package com.renlavel.gps.tracker.vault;

import android.content.Context;

import androidx.lifecycle.i0_2;

import c.OnContextAvailableListener;

import cf.GeneratedComponentManager;

import core.VaultActivityInjector;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Injection runs from an OnContextAvailableListener registered in the constructor. The cast in
 * inject means only a VaultActivity may extend this class.
 */
public abstract class HiltVaultActivity extends VaultBaseActivity implements GeneratedComponentManager {
   private volatile ActivityComponentManager componentManager;
   private final Object componentLock;
   private boolean injected;

   private void setupInjection() {
      this.B0(new OnContextAvailableListener() {
         @Override
         public void a(Context context) {
            HiltVaultActivity.this.inject();
         }
      });
   }

   @Override
   public i0_2.b_2 A() {
      return af.a_2.a(this, super.A());
   }

   /**
    * Double-checked locking with a volatile field, so concurrent callers build only one component
    * manager.
    */
   public final ActivityComponentManager getComponentManager() {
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
      // The injected flag makes inject run only once, even if the listener fires again.
      if (!this.injected) {
         this.injected = true;
         ((VaultActivityInjector)this.j()).injectVaultActivity((VaultActivity) cf.e_2.a(this));
      }
   }

   @Override
   public final Object j() {
      return this.getComponentManager().j();
   }

   HiltVaultActivity() {
      this.componentLock = new Object();
      this.injected = false;
      this.setupInjection();
   }
}
