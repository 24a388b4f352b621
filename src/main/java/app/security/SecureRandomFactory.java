/*
 * Zero-argument function that returns a new SecureRandom on every call; the single shared instance
 * serves as the builder for SecureRandomProvider's lazy value.
 */
package app.security;

import java.security.SecureRandom;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class SecureRandomFactory extends Lambda implements Function0 {

   public static final SecureRandomFactory instance = new SecureRandomFactory();

   @Override
   public Object invoke() {
      SecureRandom secureRandom = new SecureRandom();
      return secureRandom;
   }

   public SecureRandomFactory() {
      // Arity 0 matches the no-argument invoke.
      super(0);
   }

}
