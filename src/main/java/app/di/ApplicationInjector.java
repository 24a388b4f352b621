/*
 * Injection entry point that fills the SmackShowcaseApplication's dependencies from the
 * application component.
 */
package app.di;

import com.belvozo.smack.showcase.SmackShowcaseApplication;

public interface ApplicationInjector {
    void inject(SmackShowcaseApplication object);
}
