/*
 * Same Hilt-style wiring as FuelHiltFragmentBase, but injection goes through ComponentInjector and
 * requires the fragment to be a FragmentInjector. On attach it builds a context wrapper, lazily
 * creates one FragmentComponentManager, and injects once. getContext, the layout inflater and the
 * default ViewModel factory all go through Hilt's fragment helpers. A subclass that is not a
 * FragmentInjector fails with ClassCastException on attach.
 */
package app.fuel.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
    private ContextWrapper contextWrapper;
    private boolean fallbackAllowed;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    // Ensures the fragment is injected only once.
    private boolean injected = false;
    private void ensureContext() {
        if(contextWrapper==null){
            contextWrapper=FragmentComponentManager.createContextWrapper(super.getContext(),this);
            // The fallback flag is captured together with the wrapper, on the first call only.
            fallbackAllowed= FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
        return DefaultViewModelFactories.getFragmentFactory(
            HiltFragmentBase.this,super.getDefaultViewModelProviderFactory());
    }
   @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        ContextWrapper wrapper=contextWrapper;
       // Throws IllegalStateException when a retained fragment reattaches to another activity; the
       // first attach passes because no wrapper exists yet.
       Preconditions.checkState(wrapper==null|| FragmentComponentManager.findActivity(wrapper)==activity,
           "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
       ensureContext();
       injectIfNeeded();
   }
   @Override
    public void onAttach(Context context){
        super.onAttach(context);
        ensureContext();
        // Fragment's onAttach(Context) can also invoke onAttach(Activity), so both overloads reach
        // injectIfNeeded, and the flag keeps injection to one call.
        injectIfNeeded();
   }
@Override
    public Context getContext(){
        if(super.getContext()==null&&!fallbackAllowed){
            return null;
        }
        ensureContext();
        return contextWrapper;
}
@NonNull
@Override
    public  LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState){
        final LayoutInflater inflater=super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a wrapped context means views inflated for this fragment get a
        // context tied to it.
        return inflater.cloneInContext( FragmentComponentManager.createContextWrapper(inflater,this));
}
    @Override
    public final Object generatedComponent(){
        return componentManager().generatedComponent();
    }
   public final FragmentComponentManager componentManager(){
        // The first null check skips the lock once the volatile field is set; the second stops two
        // racing threads from each creating a manager.
        if(componentManager==null){
            synchronized (componentLock){
                if(componentManager==null){
                    componentManager=createComponentManager();
                }
            }
        }
        return componentManager;
   }
   @NonNull
    protected FragmentComponentManager createComponentManager(){
        return new FragmentComponentManager(this);
   }
   protected void injectIfNeeded(){
        if(!injected){
            injected=true;
            ((ComponentInjector)generatedComponent())
                .inject(((FragmentInjector)UnsafeCasts.unsafeCast(this)));
       }

   }
}
