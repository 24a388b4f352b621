/*
 * Injection entry point that fills a MainActivity's dependencies from a component.
 */
package app.di;

import com.belvozo.smack.showcase.MainActivity;

public interface ActivityInjector {
    void inject(MainActivity object);
}
