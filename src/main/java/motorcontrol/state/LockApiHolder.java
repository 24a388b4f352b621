/*
 * Wraps one LockTransport in a final field; passing null fails at construction through the Kotlin
 * null check.
 */
package motorcontrol.state;

import app.lock3.LockTransport;
import kotlin.jvm.internal.Intrinsics;

/**
 * A simple container for the {@code LockTransport}.
 */
public final class LockApiHolder {

    public final LockTransport lockApi;
    public LockApiHolder(LockTransport lockApi) {
        Intrinsics.checkNotNullParameter(lockApi, "lockApi");
        this.lockApi = lockApi;
    }
}
