/*
 * Adapter bound to a MeasurementFragment that mirrors a boolean read state onto the fragment's
 * read toggle button.
 */
package app.measurement;

import android.widget.ToggleButton;

import com.belvozo.smack.showcase.commandtest.measurement.MeasurementFragment;

import kotlin.jvm.internal.AdaptedFunctionReference;

import kotlin.Unit;

import com.belvozo.smack.showcase.dev.databinding.MeasurementFragmentBinding;

import kotlin.jvm.functions.Function2;

public final class ReadActionHandler extends AdaptedFunctionReference implements Function2 {

   public ReadActionHandler(Object receiver) {
      super(2, receiver, MeasurementFragment.class, "onReadActionChanged", "onReadActionChanged(Z)V", 4);
   }

   @Override
   public Object invoke(Object isReadArg, Object continuationArg) {
      boolean isRead = (Boolean) isReadArg;
      MeasurementFragmentBinding viewToUpdate = ((MeasurementFragment)this.receiver).binding;
      ToggleButton toggle;
      // With no binding the toggle stays null, and the update is skipped without error.
      if(viewToUpdate == null) {
         toggle = null;
      } else {
         toggle = (ToggleButton)viewToUpdate.readToggle;
      }

      if(toggle != null) {
         toggle.setChecked(isRead);
      }

      // The continuation argument is ignored; Unit is the result.
      return Unit.INSTANCE;
   }
}
