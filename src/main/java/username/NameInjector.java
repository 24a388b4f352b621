/*
 * Stand-in for Hilt's generated NameFragment_GeneratedInjector: the injection entry point that the
 * fragment component is cast to so it can fill NameFragment's dependencies.
 */
package username;

import com.belvozo.smack.showcase.onboarding.username.NameFragment;

public interface NameInjector {

   void inject(NameFragment fragment);
}
