/*
 * Stand-in for the R class of the Rive Android runtime (app.rive.runtime.kotlin), which is not served.
 * In an Android build a library's R carries the same ids as the app's merged resources; this one
 * has just the id the app reads through it.
 */
package app.rive.runtime.kotlin;

public final class R {
    public static final class id {
        public static final int scrollView = com.belvozo.smack.showcase.dev.R.id.scrollView;
    }
}
