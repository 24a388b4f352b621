/*
 * Action handler that, whenever it is performed on any view, passes the state fixed at
 * construction to the behavior's B.
 */
package bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import l0.d_2;

public class BottomSheetActionListener implements d_2 {
  public final BottomSheetBehavior behavior;
  public final int state;

  public BottomSheetActionListener(BottomSheetBehavior behavior, int state) {
    this.behavior = behavior;
    this.state = state;
  }

  @Override
  public boolean performAction(View child, d_2.a_2 arguments) {
    behavior.B(this.state);
    // It always reports the action as handled, whatever B did.
    return true;
  }
}
