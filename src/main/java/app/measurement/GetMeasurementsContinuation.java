/*
 * Holds the suspended state of a MeasurementViewModel measure call: the saved locals, the last
 * resumed result and the label marking the resume point.
 */
package app.measurement;

import com.belvozo.smack.showcase.commandtest.measurement.MeasurementViewModel;

import continuations.ContinuationBase;
import continuations.DebugInfo;

import coroutines.Continuation;

@DebugInfo(
   className = "com.belvozo.smack.showcase.commandtest.measurement.MeasurementViewModel",
   fileName = "MeasurementViewModel.kt",
   lineNumbers = {65, 66, 67, 68, 69, 71},
   methodName = "getMeasurements"
)
public final class GetMeasurementsContinuation extends ContinuationBase {

   // Values kept across suspension points of getMeasurements
   public Object firstObject;
   public Object secondObject;
   public Object thirdObject;
   public long savedLong;
   public float firstFloat;
   public float secondFloat;
   public float thirdFloat;
   public Object result;
   // Resume point of the suspended call; invokeSuspend sets its sign bit.
   public int label;
   // The view model whose measure call this continuation resumes.
   public final MeasurementViewModel viewModel;

   public GetMeasurementsContinuation(MeasurementViewModel viewModel, Continuation<? super GetMeasurementsContinuation> continuation) {
      super((Continuation) continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object p0) {
      this.result = p0;
      // Setting the sign bit marks the label on resume while the lower bits keep the resume point.
      this.label |= Integer.MIN_VALUE;
      // Resumes by calling measure again with this object as its continuation and null for the
      // other two arguments.
      return MeasurementViewModel.measure(this.viewModel, null, null, this);
   }
}
