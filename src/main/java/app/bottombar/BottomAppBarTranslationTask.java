/*
 * Runnable that sets the menu view's horizontal translation to what the bar's D returns for that
 * view, the offset and the animate flag. Being a Runnable, it can run at once or be posted to the
 * view.
 */
package app.bottombar;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarTranslationTask implements Runnable {
    public final boolean animate;
    public final BottomAppBar bottomAppBar;
    public final ActionMenuView menuView;
    public final int offset;

    public BottomAppBarTranslationTask(BottomAppBar bar, ActionMenuView view, int offset, boolean animate) {
        bottomAppBar = bar;
        menuView = view;
        this.offset = offset;
        this.animate = animate;
    }

    @Override
    public void run() {
        this.menuView.setTranslationX(this.bottomAppBar.D(this.menuView, this.offset, this.animate));
    }
}
