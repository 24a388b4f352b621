/*
 * Injection entry point that the Hilt component is cast to so it can fill LockListFragment's
 * dependencies.
 */
package app.locklist;

import com.belvozo.smack.showcase.locklist.LockListFragment;

public interface LockListInjector {

   void inject(LockListFragment fragment);
}
