package app.nav;

import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.customview.widget.Openable;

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
    public final Openable openableLayout;

    /**
     * The fallback listener for navigating up.
     */
    public final NavigateUpListener fallbackOnNavigateUpListener;

    public AppBarConfig(
            Set<Integer> topLevelDestinationIds,
            Openable openableLayout,
            NavigateUpListener fallbackOnNavigateUpListener,
            DefaultConstructorMarker marker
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
