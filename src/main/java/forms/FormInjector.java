/*
 * Component contract that injects a LockHistoryFragment's dependencies.
 */
package forms;

import com.belvozo.smack.showcase.lockaction.history.LockHistoryFragment;

public interface FormInjector {
    void inject(LockHistoryFragment lockHistoryFragment);
}
