/*
 * Builds Handler instances for a Looper, reaching the asynchronous variant reflectively, and keeps
 * one asynchronous main-looper handler wrapped in a FrameDispatcher.
 */
package app.mainhandler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandlerFactory {

    /**
     * Built once, when the object is first used. runCatching turns any exception from creating the
     * handler or the FrameDispatcher into a null holder, so object initialization itself doesn't
     * fail.
     */
    private val dispatcherHolder = runCatching {
        FrameDispatcher(createHandler(Looper.getMainLooper(), true), null, false)
    }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Creates a handler for [looper]. When [isAsync] is set, an asynchronous handler is created
     * where the platform allows it.
     */
    fun createHandler(looper: Looper, isAsync: Boolean) = if (isAsync) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The reflected call is static, hence the null receiver. Every async branch result is
            // cast to Handler after the inner if.
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper)
        } else {
            try {
                // Only NoSuchMethodException leads to the plain Handler fallback. Any other
                // reflection exception propagates to the caller.
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.java
                ).newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                // Async constructor not available, fall back to a plain handler.
                Handler(looper)
            }
        } as Handler
    } else {
        Handler(looper)
    }

}
