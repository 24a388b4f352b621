/*
 * Exposes one shared LazyValue whose builder is the singleton SecureRandomFactory.
 */
package app.security;

import kotlin.Lazy;

import kotlin.LazyKt;

public final class SecureRandomProvider {
   public static final SecureRandomProvider instance = null;
   public static final Lazy secureRandom = LazyKt.lazy(SecureRandomFactory.instance);
}
