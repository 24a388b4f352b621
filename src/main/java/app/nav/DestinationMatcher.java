package app.nav;

import java.util.Iterator;

import androidx.navigation.NavDestination;

/**
 * Matches destinations against menu ids.
 */
public final class DestinationMatcher {

    /**
     * Whether any destination in the hierarchy of the given destination has the given id.
     * @param destination The current destination.
     * @param id The item id of a menu item.
     * @return true if the menu item and destination should be highlighted, otherwise false.
     */
    public static boolean hasDestination(NavDestination destination, int id) {

        Iterator<NavDestination> hierarchy = NavDestination.Companion.getHierarchy(destination).iterator();

        while (hierarchy.hasNext()) {
            if (hierarchy.next().getId() == id) {
                return true;
            }
        }

        return false;
    }
}
