/*
 * Rebuilds a bottom sheet view's padding from window insets and stores some inset values on the
 * behavior. The behavior's flags n, o and p choose which of the bottom, left and right paddings
 * are rebuilt from the initial padding plus an inset. Any side not chosen keeps the view's current
 * padding.
 */
package bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import h2.o_2;

import k0.c0_2;

public class BottomSheetInsetsListener implements o_2.b_2 {
  public final BottomSheetBehavior behavior;
  public final boolean shouldUpdateInsets;

  public BottomSheetInsetsListener(BottomSheetBehavior behavior, boolean shouldUpdateInsets) {
    this.behavior = behavior;
    this.shouldUpdateInsets = shouldUpdateInsets;
  }

  @Override
  public c0_2 onApplyWindowInsets(
      View v, c0_2 insets, o_2.c_2 initialPadding) {
    behavior.s = insets.d();
    boolean paddingBottomSystemWindowInsets = o_2.b(v);
    int bottomPadding = v.getPaddingBottom();
    int leftPadding = v.getPaddingLeft();
    int rightPadding = v.getPaddingRight();

    if (behavior.n) {
      behavior.r = insets.a();
      // Bottom padding becomes the initial bottom plus insets.a(), and that inset part is also
      // kept in behavior.r.
      bottomPadding = initialPadding.d + behavior.r;
    }
    if (behavior.o) {
      // When o_2.b(v) is true, left starts from initial c and right from initial a; otherwise the
      // two bases trade places. Left always adds insets.b() and right adds insets.c().
      leftPadding =
          (paddingBottomSystemWindowInsets ? initialPadding.c : initialPadding.a)
              + insets.b();
    }
    if (behavior.p) {
      rightPadding =
          (paddingBottomSystemWindowInsets ? initialPadding.a : initialPadding.c)
              + insets.c();
    }
    v.setPadding(leftPadding, v.getPaddingTop(), rightPadding, bottomPadding);
    if (shouldUpdateInsets) {
      behavior.l = insets.a.f().d;
    }
    // K(false) runs only when bottom padding was rebuilt or insets were stored in l.
    if (behavior.n || shouldUpdateInsets) {
      behavior.K(false);
    }
    return insets;
  }
}
