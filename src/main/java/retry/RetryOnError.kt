/*
 * Retry predicate that retries on every error.
 */
package retry

class RetryOnError : suspend (Throwable) -> Boolean {
    override suspend fun invoke(cause: Throwable): Boolean = true
}
