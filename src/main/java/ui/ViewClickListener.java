/*
 * Click handler that shows a tooltip text view, or hides it again when it is already shown. The
 * kind is kept as passed; every kind toggles the same way.
 */
package ui;

import android.view.View;
import android.widget.TextView;

public final class ViewClickListener implements View.OnClickListener {

   public final TextView tooltip;
   public final int kind;

   public ViewClickListener(TextView tooltip, int kind) {
      this.tooltip = tooltip;
      this.kind = kind;
   }

   @Override
   public void onClick(View view) {
      tooltip.setVisibility(tooltip.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
   }
}
