package view;

/** Hilt module providing the device Locale; its body is inlined in app.di.ShowcaseComponent. */
public final class LocaleModule {
}
