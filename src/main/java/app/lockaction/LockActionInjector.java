/*
 * Type that j's result is cast to when LockActionBaseFragment injects a LockActionFragment.
 */
package app.lockaction;

import com.belvozo.smack.showcase.lockaction.LockActionFragment;

public interface LockActionInjector {
    void inject(LockActionFragment fragment);
}
