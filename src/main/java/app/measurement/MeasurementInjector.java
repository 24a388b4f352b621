/*
 * Injection entry point that the Hilt component is cast to so it can fill MeasurementFragment's
 * dependencies.
 */
package app.measurement;

import com.belvozo.smack.showcase.commandtest.measurement.MeasurementFragment;

public interface MeasurementInjector {
   void inject(MeasurementFragment fragment);
}
