/*
 * Floating action button callback bound to one BottomAppBar and an offset. When a is invoked, it
 * moves the button horizontally to the value the bar's E returns for that offset. It then calls
 * the button's o with true and a nested callback whose b calls BottomAppBar.x on the same bar.
 */
package app.bottombar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class BottomAppBarFabCallback extends FloatingActionButton.a_2 {
    public final BottomAppBar bottomAppBar;
    public final int offset;

    public BottomAppBarFabCallback(BottomAppBar bar, int i) {
        this.bottomAppBar = bar;
        this.offset = i;
    }

    @Override
    public void a(FloatingActionButton floatingActionButton) {
        floatingActionButton.setTranslationX(this.bottomAppBar.E(this.offset));
        floatingActionButton.o(new FloatingActionButton.a_2() {
            @Override
            public void b(FloatingActionButton floatingActionButton2) {
                BottomAppBar.x(bottomAppBar);
            }
        }, true);
    }
}
