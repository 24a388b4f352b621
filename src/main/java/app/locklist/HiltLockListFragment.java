/*
 * Base fragment that wires a Hilt component into LockListFragment. A lock-guarded manager is built
 * once, its component injects the fragment on the first attach, and the injected flag prevents a
 * second injection. The context from g and the inflater from J are wrapped in a
 * FragmentContextWrapper tied to this fragment, and t routes the inherited view-model factory
 * through ViewModelFactories.
 */
package app.locklist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.belvozo.smack.showcase.locklist.LockListFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltLockListFragment extends Fragment implements GeneratedComponentManager<Object> {

   public ContextWrapper contextWrapper;
   public boolean injected = false;
   /**
    * Volatile so that once generatedComponent assigns the manager, other threads see the finished
    * object.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();

   public HiltLockListFragment() {}

   public HiltLockListFragment(int contentLayoutId) {
      super(contentLayoutId);
   }

   @Override
   public final Object generatedComponent() {
      if (this.componentManager == null) {
         // Re-checking under the lock keeps a second manager from being built when two threads
         // race past the first check.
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
      return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper contextWrapper = this.contextWrapper;
      // Requires that an existing wrapper belongs to the activity now attaching, so a retained
      // fragment cannot carry stale bindings into a new activity.
      Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      // The same idempotent pair runs from both attach overloads, so the order in which they are
      // called does not matter.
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
         Context context = super.getContext();
         this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      }

   }

   @Override
   public Context getContext() {
      Context context;
      // Null only before attach; in every other case the lazily built wrapper is returned.
      if (super.getContext() == null && this.contextWrapper == null) {
         context = null;
      } else {
         this.initContext();
         context = this.contextWrapper;
      }

      return context;
   }

   public void injectIfNeeded() {
      if (!this.injected) {
         // Flag set first so any later attach skips injection.
         this.injected = true;
         ((LockListInjector) this.generatedComponent()).inject((LockListFragment) this);
      }

   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
