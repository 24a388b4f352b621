package app.nav;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

import com.google.android.material.navigation.NavigationBarView;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

/**
 * Checks the menu entries that match a new destination and unregisters itself once the
 * view is gone.
 */
public final class MenuDestinationListener implements NavController.OnDestinationChangedListener {

    public final WeakReference<NavigationBarView> menuRef;
    public final NavController navController;

    public MenuDestinationListener(WeakReference<NavigationBarView> menuRef, NavController navController) {
        this.menuRef = menuRef;
        this.navController = navController;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        Intrinsics.checkNotNullParameter(destination, "destination");

        NavigationBarView view = this.menuRef.get();

        if (view == null) {
            this.navController.removeOnDestinationChangedListener(this);
            return;
        }

        Menu menu = view.getMenu();
        Intrinsics.checkNotNullExpressionValue(menu, "view.menu");
        int size = menu.size();
        for (int i = 0; i < size; i++) {
            MenuItem item = menu.getItem(i);
            Intrinsics.checkNotNullExpressionValue(item, "getItem(index)");
            if (DestinationMatcher.hasDestination(destination, item.getItemId())) {
                item.setChecked(true);
            }
        }
    }
}
