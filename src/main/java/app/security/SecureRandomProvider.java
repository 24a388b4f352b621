/*
 * Exposes one shared LazyValue whose builder is the singleton SecureRandomFactory.
 */
package app.security;

import base.LazyValue;

import licenses.Builders;

public final class SecureRandomProvider {
   public static final SecureRandomProvider instance = null;
   public static final LazyValue secureRandom = Builders.lazyOf(SecureRandomFactory.instance);
}
