/*
 * Adapter bound to a MeasurementFragment that applies each emitted MeasurementViewState to the
 * screen. The five text fields are copied into the fragment's binding, and a non-null error string
 * resource is resolved to text and handed to Snackbar together with the fragment's view.
 */
package app.measurement;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.belvozo.smack.showcase.commandtest.measurement.MeasurementFragment;

import kotlin.jvm.internal.AdaptedFunctionReference;

import kotlin.Unit;

import com.belvozo.smack.showcase.dev.databinding.MeasurementFragmentBinding;

import kotlin.jvm.functions.Function2;

public final class MeasurementViewStateHandler extends AdaptedFunctionReference implements Function2 {

   public MeasurementViewStateHandler(Object receiver) {
      // Arity 2 covers the state plus a continuation argument; the name and signature strings
      // identify the fragment method this adapter stands for.
      super(2, receiver, MeasurementFragment.class, "onViewStateChanged", "onViewStateChanged(Lcom/belvozo/smack/showcase/commandtest/measurement/MeasurementViewState;)V", 4);
   }

   @Override
   public Object invoke(Object stateArg, Object continuationArg) {
      MeasurementViewState viewState = (MeasurementViewState) stateArg;
      MeasurementFragment fragment = (MeasurementFragment) this.receiver;
      MeasurementFragmentBinding binding = fragment.binding;
      // The binding is null when no view exists, so the text updates are skipped, while the error
      // branch still runs behind its own null check.
      if(binding != null) {
         binding.uidView.setText(viewState.uid);
         binding.pressureView.setText(viewState.pressure);
         binding.temperatureView.setText(viewState.temperature);
         binding.humidityView.setText(viewState.humidity);
         binding.otherView.setText(viewState.other);
      }

      // A null resource id means no error; the id is turned into text only at display time.
      Number strRes = viewState.errorStringRes;
      if(strRes != null) {
         int message = strRes.intValue();
         View coordLayout = fragment.getView();
         if(coordLayout != null) {
            int duration = -1;
            Snackbar.make(coordLayout, coordLayout.getResources().getText(message), duration).show();
         }
      }

      // The continuation argument is never used; Unit is the result.
      return Unit.INSTANCE;
   }
}
