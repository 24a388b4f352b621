/*
 * The injection entry point of NameFragment (Hilt's NameFragment_GeneratedInjector): the fragment
 * component is cast to it so it can fill NameFragment's dependencies.
 */
package username;

import com.belvozo.smack.showcase.onboarding.username.NameFragment;

public interface NameInjector {

   void inject(NameFragment fragment);
}
