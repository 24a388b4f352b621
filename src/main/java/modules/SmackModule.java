package modules;

/** Hilt module of the app; its provider bodies are inlined in app.di.ShowcaseComponent. */
public final class SmackModule {
}
