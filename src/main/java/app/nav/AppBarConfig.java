package app.nav;

import java.util.Set;

import app.collections.SessionKey;

import layout.OpenableLayout;

/**
 * Configuration for an app bar: the top level destinations, an optional openable layout and a
 * fallback listener for navigating up.
 */
public final class AppBarConfig {

    /**
     * Ids of the top level destinations.
     */
    public final Set<Integer> topLevelDestinationIds;

    /**
     * The layout that is hooked to the navigation up button, if any.
     */
    public final OpenableLayout openableLayout;

    /**
     * The fallback listener for navigating up.
     */
    public final NavigateUpListener fallbackOnNavigateUpListener;

    public AppBarConfig(
            Set<Integer> topLevelDestinationIds,
            OpenableLayout openableLayout,
            NavigateUpListener fallbackOnNavigateUpListener,
            SessionKey marker
    ) {
        this.topLevelDestinationIds = topLevelDestinationIds;
        this.openableLayout = openableLayout;
        this.fallbackOnNavigateUpListener = fallbackOnNavigateUpListener;
    }


    /**
     * Marker for listeners that handle navigating up.
     */
    public interface NavigateUpListener {
    }


}
