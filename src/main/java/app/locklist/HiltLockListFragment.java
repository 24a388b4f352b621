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

import androidx.fragment.app.o_2;
import androidx.lifecycle.t0_2;

import com.belvozo.smack.showcase.locklist.LockListFragment;

import components.ComponentHolder;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import licenses.StateChecks;

import viewmodels.ViewModelFactories;

public abstract class HiltLockListFragment extends o_2 implements ComponentHolder {

   public ContextWrapper contextWrapper;
   public boolean injected = false;
   /**
    * Volatile so that once generatedComponent assigns the manager, other threads see the finished
    * object.
    */
   public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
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
               this.componentManager = new dagger.hilt.android.internal.managers.f_2(this);
            }
         }
      }

      return this.componentManager.j();
   }

   @Override
   public LayoutInflater J(Bundle savedInstanceState) {
      LayoutInflater inflater = super.J(savedInstanceState);
      return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
   }

   @Override
   public void C(Activity activity) {
      J = true;
      ContextWrapper contextWrapper = this.contextWrapper;
      // Requires that an existing wrapper belongs to the activity now attaching, so a retained
      // fragment cannot carry stale bindings into a new activity.
      StateChecks.check(contextWrapper == null || dagger.hilt.android.internal.managers.f_2.b(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      // The same idempotent pair runs from both attach overloads, so the order in which they are
      // called does not matter.
      this.initContext();
      this.injectIfNeeded();
   }

   @Override
   public void D(Context context) {
      super.D(context);
      this.initContext();
      this.injectIfNeeded();
   }

   public final void initContext() {
      if (this.contextWrapper == null) {
         Context context = super.g();
         this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
      }

   }

   @Override
   public Context g() {
      Context context;
      // Null only before attach; in every other case the lazily built wrapper is returned.
      if (super.g() == null && this.contextWrapper == null) {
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
   public t0_2.b_2 t() {
      return ViewModelFactories.create(this, super.t());
   }
}
