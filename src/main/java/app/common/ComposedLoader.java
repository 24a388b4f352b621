/*
 * Combines Loader and k6.a_2 into one type for the same result R.
 */
package app.common;

public interface ComposedLoader<R> extends Loader<R>, k6.a_2<R> {
}
