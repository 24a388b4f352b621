package app.nav;

import java.util.Iterator;

import routing.NavigationDestination;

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
    public static boolean hasDestination(NavigationDestination destination, int id) {

        NavigationDestination root = NavigationDestination.companion;
        Iterator<NavigationDestination> hierarchy = NavigationDestination.hierarchy(destination).iterator();

        while (hierarchy.hasNext()) {
            if (hierarchy.next().id == id) {
                return true;
            }
        }

        return false;
    }
}
