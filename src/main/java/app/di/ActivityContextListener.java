/*
 * Injects a HiltActivity's dependencies the first time its context becomes available, by casting
 * the activity's generated component to ActivityInjector; the activity must be a MainActivity, or
 * the cast fails.
 */
package app.di;

import android.content.Context;

import com.belvozo.smack.showcase.MainActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

/** Injects the activity once, when its context becomes available. */
public class ActivityContextListener implements OnContextAvailableListener {
    public final HiltActivity activity;

    public ActivityContextListener(HiltActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        HiltActivity activity = this.activity;
        // The injected flag makes later context callbacks skip injection.
        if (!activity.injected) {
            activity.injected = true;
            ((ActivityInjector) activity.generatedComponent()).inject((MainActivity) activity);
        }
    }
}
