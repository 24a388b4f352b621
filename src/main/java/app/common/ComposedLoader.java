/*
 * Combines Loader and k6.a_2 into one type for the same result R.
 */
package app.common;

public interface ComposedLoader<R> extends kotlin.reflect.KCallable<R>, kotlin.Function<R> {
}
