/*
 * Component contract that injects dependencies into a LockAuthenticationFragment instance.
 */
package app.renlerex;

import com.belvozo.smack.showcase.lockaction.authentication.LockAuthenticationFragment;

public interface FragmentInjector {
    void injectFragment(LockAuthenticationFragment lockAuthenticationFragment);
}
