/*
 * Contract the generated component implements to inject an AboutFragment.
 */
package app.about;

import com.belvozo.smack.showcase.about.AboutFragment;

public interface FragmentInjector {
  void inject(AboutFragment fragment);
}
