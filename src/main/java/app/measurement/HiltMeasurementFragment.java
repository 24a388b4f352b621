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

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.belvozo.smack.showcase.commandtest.measurement.MeasurementFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltMeasurementFragment extends Fragment implements GeneratedComponentManager<Object> {

   public ContextWrapper contextWrapper;
   public boolean injected = false;
   /**
    * Volatile so the double-checked creation in generatedComponent hands a fully built manager to
    * other threads.
    */
   public volatile FragmentComponentManager componentManager;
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
      // Requires that any wrapper already built belongs to this same activity, so the fragment is
      // not reattached to a different one with stale bindings.
      Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      // Both attach overloads run the same init-then-inject pair; both steps are idempotent, so
      // whichever runs first does the work and the other changes nothing.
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
      // Returns null only before attach, when neither a base context nor a wrapper exists;
      // otherwise it always returns the wrapper, building it on demand.
      if (super.getContext() == null && this.contextWrapper == null) {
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
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
