package buildflavor

/** Which build flavor the app is. */
interface FlavorProvider {
    fun isDevelopment(): Boolean

    fun isProduction(): Boolean
}
