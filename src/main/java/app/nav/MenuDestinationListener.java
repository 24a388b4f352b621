/*
 * Keeps a MenuBarView's checked items in step with a NavigationController. The listener holds the
 * view only weakly. On each destination change it walks every menu item and checks each one whose
 * id appears in the destination's hierarchy, as DestinationMatcher reports it.
 */
package app.nav;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import checks.Checks;

import java.lang.ref.WeakReference;

import menubar.MenuBarView;

import routing.NavigationController;
import routing.NavigationDestination;

/**
 * Checks the menu entries that match a new destination and unregisters itself once the
 * view is gone.
 */
public final class MenuDestinationListener implements NavigationController.DestinationListener {

    /**
     * Weak, so that the listener, held in the controller's listener collection, does not keep the
     * view alive.
     */
    public final WeakReference<MenuBarView> menuRef;
    public final NavigationController navController;

    public MenuDestinationListener(WeakReference<MenuBarView> menuRef, NavigationController navController) {
        this.menuRef = menuRef;
        this.navController = navController;
    }

    @Override
    public void onDestinationChanged(NavigationController controller, NavigationDestination destination, Bundle arguments) {
        Checks.checkParameter(destination, "destination");

        MenuBarView view = this.menuRef.get();

        if (view == null) {
            // Removal happens lazily, on the first destination change after the view is collected.
            this.navController.destinationListeners.remove(this);
            return;
        }

        Menu menu = view.getMenu();
        Checks.checkExpression(menu, "view.menu");
        int size = menu.size();
        for (int i = 0; i < size; i++) {
            MenuItem item = menu.getItem(i);
            Checks.checkValue(item, "getItem(index)");
            if (DestinationMatcher.hasDestination(destination, item.getItemId())) {
                // Items are only checked here, never unchecked; for example, a destination nested
                // in a graph whose id matches an item checks that item.
                item.setChecked(true);
            }
        }
    }
}
