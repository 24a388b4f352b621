/*
 * Animator listener tied to one BottomAppBar: each time an animation starts it increments the
 * bar's f0, and each time one ends it calls BottomAppBar.x on the bar and then sets a0 to null.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarAnimationListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;

    public BottomAppBarAnimationListener(BottomAppBar bar) {
        bottomAppBar = bar;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        ++bottomAppBar.f0;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        BottomAppBar.x(bottomAppBar);
        bottomAppBar.a0 = null;
    }
}
