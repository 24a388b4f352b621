/*
 * Animator listener tied to one BottomAppBar. Each animation start increments the bar's f0. Each
 * animation end calls BottomAppBar.x on the bar, checks the bar is non-null and then sets its b0
 * to null.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

import java.util.Objects;

public class BottomAppBarNullableAnimationListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;

    public BottomAppBarNullableAnimationListener(BottomAppBar bar) {
        bottomAppBar = bar;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        ++bottomAppBar.f0;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        BottomAppBar.x(bottomAppBar);
        Objects.requireNonNull(bottomAppBar);
        bottomAppBar.b0 = null;
    }
}
