/*
 * Hilt base of NameFragment, as Hilt generates it: wraps the context in a FragmentContextWrapper
 * tied to this fragment, injects the fragment once on the first attach through NameInjector, and
 * routes the default view-model factory through DefaultViewModelFactories.
 */
package nameentry;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.belvozo.smack.showcase.onboarding.username.NameFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import username.NameInjector;

/**
 * injectIfNeeded casts this to NameFragment, so that must be the only concrete subclass.
 */
public abstract class BaseFragment extends Fragment implements GeneratedComponentManager<Object> {

   public ContextWrapper contextWrapper;
   public boolean injected = false;
   /**
    * volatile lets the first check in generatedComponent see a manager built on another thread.
    * componentLock guards its creation.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();

   @Override
   public final Object generatedComponent() {
      // The check is made twice: once unlocked for speed, and again under the lock so that two
      // threads cannot each build a manager.
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }
      return this.componentManager.generatedComponent();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated with this fragment's inflater get a context wrapped for this fragment, so
      // they reach its Hilt component.
      return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      // The check fails when a retained fragment is attached to a new activity while the wrapper
      // still belongs to the old one.
      Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      // AndroidX's onAttach(Context) also calls onAttach(Activity), so both overloads run. The
      // injected flag keeps the second call from injecting again.
      this.initContext();
      this.injectIfNeeded();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initContext();
      this.injectIfNeeded();
   }

   public final void initContext() {
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      }
   }

   @Override
   public Context getContext() {
      // Before the first attach both are null, and null is returned as a plain Fragment would.
      // Once the wrapper exists, it is returned even after super's context is gone.
      if (super.getContext() == null && this.contextWrapper == null) {
         return null;
      }
      this.initContext();
      return this.contextWrapper;
   }

   public void injectIfNeeded() {
      if (!this.injected) {
         // The flag is set before the call, so an inject that throws is not retried on the next
         // attach.
         this.injected = true;
         ((NameInjector) this.generatedComponent()).inject((NameFragment) this);
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the default factory so that view models created by it get their dependencies from
      // Hilt.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
