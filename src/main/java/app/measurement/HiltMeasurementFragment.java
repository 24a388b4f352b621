/*
 * Base fragment that wires a Hilt component into MeasurementFragment. A component manager is
 * created once under a lock, and the component it yields injects the fragment on the first attach,
 * guarded by the injected flag. The context returned by g and the inflater returned by J are both
 * wrapped in a FragmentContextWrapper tied to this fragment. t passes the inherited view-model
 * factory through ViewModelFactories.
 */
package app.measurement;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.o_2;
import androidx.lifecycle.t0_2;

import com.belvozo.smack.showcase.commandtest.measurement.MeasurementFragment;

import components.ComponentHolder;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import licenses.StateChecks;

import viewmodels.ViewModelFactories;

public abstract class HiltMeasurementFragment extends o_2 implements ComponentHolder {

   public ContextWrapper contextWrapper;
   public boolean injected = false;
   /**
    * Volatile so the double-checked creation in generatedComponent hands a fully built manager to
    * other threads.
    */
   public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
   public final Object componentLock = new Object();

   public HiltMeasurementFragment() {}

   public HiltMeasurementFragment(int contentLayoutId) {
      super(contentLayoutId);
   }

   @Override
   public final Object generatedComponent() {
      if (this.componentManager == null) {
         // The second null check inside the lock stops two threads that both saw null from each
         // building a manager.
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
      // Requires that any wrapper already built belongs to this same activity, so the fragment is
      // not reattached to a different one with stale bindings.
      StateChecks.check(contextWrapper == null || dagger.hilt.android.internal.managers.f_2.b(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      // Both attach overloads run the same init-then-inject pair; both steps are idempotent, so
      // whichever runs first does the work and the other changes nothing.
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
      // Returns null only before attach, when neither a base context nor a wrapper exists;
      // otherwise it always returns the wrapper, building it on demand.
      if (super.g() == null && this.contextWrapper == null) {
         context = null;
      } else {
         this.initContext();
         context = this.contextWrapper;
      }

      return context;
   }

   public void injectIfNeeded() {
      // Set before injecting, so a repeated attach never injects twice.
      if (!this.injected) {
         this.injected = true;
         ((MeasurementInjector) this.generatedComponent()).inject((MeasurementFragment) this);
      }

   }

   @Override
   public t0_2.b_2 t() {
      return ViewModelFactories.create(this, super.t());
   }
}
