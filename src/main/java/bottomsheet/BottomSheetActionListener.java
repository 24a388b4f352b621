/*
 * Action handler that, whenever it is performed on any view, passes the state fixed at
 * construction to the behavior's B.
 */
package bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public class BottomSheetActionListener implements AccessibilityViewCommand {
  public final BottomSheetBehavior behavior;
  public final int state;

  public BottomSheetActionListener(BottomSheetBehavior behavior, int state) {
    this.behavior = behavior;
    this.state = state;
  }

  @Override
  public boolean perform(View child, AccessibilityViewCommand.CommandArguments arguments) {
    behavior.setState(this.state);
    // It always reports the action as handled, whatever B did.
    return true;
  }
}
