/*
 * Forwards each frame of a float animation to the callback held in the bottom sheet behavior's
 * field i.
 */
package bottomsheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import o2.g_2;

public class BottomSheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
  public final BottomSheetBehavior behavior;

  public BottomSheetAnimatorListener(BottomSheetBehavior behavior) {
    this.behavior = behavior;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    float value = (float) animation.getAnimatedValue();
    g_2 callback = behavior.i;
    // The callback may be unset, and then the frame's value is dropped.
    if (callback != null) {
      callback.s(value);
    }
  }
}
