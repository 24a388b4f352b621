/*
 * Finishes a menu animation on a BottomAppBar. Unless the animation was cancelled, it first
 * applies any pending menu held in the bar's g0. It then sets the menu view's horizontal position
 * through BottomAppBarTranslationTask, either at once or posted to the view.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarMenuAnimator extends AnimatorListenerAdapter {
    public final boolean animate;
    /**
     * Set by onAnimationCancel. Android's Animator still calls onAnimationEnd after a cancel, so
     * this flag is what skips the end work.
     */
    public boolean cancelled;
    public final BottomAppBar bottomAppBar;
    public final ActionMenuView menuView;
    public final int offset;

    public BottomAppBarMenuAnimator(BottomAppBar bar, ActionMenuView view, int offset, boolean animate) {
        bottomAppBar = bar;
        menuView = view;
        this.offset = offset;
        this.animate = animate;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (!cancelled) {
            BottomAppBar bottomAppBar = this.bottomAppBar;
            int pendingMenuResId = bottomAppBar.g0;
            // A zero g0 means no menu is waiting to be applied.
            boolean shouldHideFabAndReplaceMenu = pendingMenuResId != 0;
            if (shouldHideFabAndReplaceMenu) {
                // g0 is reset before the menu is rebuilt, so the pending value is consumed only
                // once on this path.
                bottomAppBar.g0 = 0;
                bottomAppBar.getMenu().clear();
                bottomAppBar.n(pendingMenuResId);
            }

            Runnable runnable = new BottomAppBarTranslationTask(this.bottomAppBar, this.menuView, this.offset, this.animate);
            // After a menu rebuild, the task is posted to the menu view's queue so it runs on a
            // later pass of the UI thread, after the rebuild. Otherwise the position is applied
            // right away.
            if (shouldHideFabAndReplaceMenu) {
                this.menuView.post(runnable);
            } else {
                runnable.run();
            }
        }
    }
}
