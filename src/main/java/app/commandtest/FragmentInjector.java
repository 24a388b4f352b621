/*
 * Injection entry point that fills in a CommandTestFragment's dependencies.
 * CommandTestBaseFragment calls it at most once.
 */
package app.commandtest;

import com.belvozo.smack.showcase.commandtest.CommandTestFragment;

public interface FragmentInjector {
    void inject(CommandTestFragment commandTestFragment);
}
