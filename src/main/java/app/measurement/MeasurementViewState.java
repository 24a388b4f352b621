/*
 * Immutable snapshot of the measurement screen: five display strings and an optional error string
 * resource. A bitmask constructor substitutes defaults, empty strings for the texts and null for
 * the error, and equality and hashing compare all six fields.
 */
package app.measurement;

import kotlin.jvm.internal.Intrinsics;

public final class MeasurementViewState {

   public final String uid;
   public final String pressure;
   public final String temperature;
   public final String humidity;
   public final String other;
   public final Integer errorStringRes;


   public MeasurementViewState() {
      // 63 is binary 111111, so every bit is set and every field takes its default: five empty
      // strings and no error.
      this(null, null, null, null, null, null, 63);
   }

   // Each set bit of defaults replaces the matching argument with its default value
   public MeasurementViewState(String uid, String pressure, String temperature, String humidity, String other, Integer errorStringRes, int defaults) {
      if((defaults & 1) != 0) {
         uid = "";
      }

      if((defaults & 2) != 0) {
         pressure = "";
      }

      if((defaults & 4) != 0) {
         temperature = "";
      }

      if((defaults & 8) != 0) {
         humidity = "";
      }

      if((defaults & 16) != 0) {
         other = "";
      }

      // Checks run after defaults are applied, so a null argument is accepted when its bit is set;
      // for example defaults 1 with uid null yields uid "".
      Intrinsics.checkNotNullParameter(uid, "uid");
      Intrinsics.checkNotNullParameter(pressure, "pressure");
      Intrinsics.checkNotNullParameter(temperature, "temperature");
      Intrinsics.checkNotNullParameter(humidity, "humidity");
      Intrinsics.checkNotNullParameter(other, "other");
      // Bit 32 forces no error even when a resource id is passed, because null is this field's
      // default.
      Integer stringRes = (defaults & 32) != 0 ? null : errorStringRes;
      this.uid = uid;
      this.pressure = pressure;
      this.temperature = temperature;
      this.humidity = humidity;
      this.other = other;
      this.errorStringRes = stringRes;
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      // The same reference returns true at once; otherwise any other type or any mismatched field
      // falls through to false.
      if(this != other) {
         matches: {
            if(other instanceof MeasurementViewState) {
               MeasurementViewState state = (MeasurementViewState)other;
               if(Intrinsics.areEqual(this.uid, state.uid) && Intrinsics.areEqual(this.pressure, state.pressure) && Intrinsics.areEqual(this.temperature, state.temperature) && Intrinsics.areEqual(this.humidity, state.humidity) && Intrinsics.areEqual(this.other, state.other) && Intrinsics.areEqual(this.errorStringRes, state.errorStringRes)) {
                  break matches;
               }
            }

            result = false;
            return result;
         }
      }

      result = true;
      return result;
   }

   @Override
   public int hashCode() {
      // Folds the fields in declaration order with multiplier 31; a null error id contributes 0.
      int hash = this.uid.hashCode();
      hash = (hash * 31 + this.pressure.hashCode()) * 31 + this.temperature.hashCode();
      hash = (hash * 31 + this.humidity.hashCode()) * 31 + this.other.hashCode();
      Integer stringRes = this.errorStringRes;
      int stringResHash;
      if(stringRes == null) {
         stringResHash = 0;
      } else {
         stringResHash = stringRes.hashCode();
      }

      return (int)(hash * 31) + stringResHash;
   }

   @Override
   public String toString() {
      // A missing error id is appended as "null".
      return new StringBuilder("MeasurementViewState(uid=").append(uid).append(", pressure=").append(pressure)
            .append(", temperature=").append(temperature).append(", humidity=").append(humidity).append(", other=").append(other)
            .append(", errorStringRes=").append(errorStringRes).append(')').toString();
   }

}
