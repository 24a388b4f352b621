/*
 * Answers flavor, version and store-link queries with constants: development is true, production
 * is false and the version is fixed. Nothing here depends on runtime state.
 */
package flavor

import app.version.VersionProvider
import appstore.AppStoreLinkProvider
import buildflavor.FlavorProvider

/** Facts of this build: the development flavor (resources of com.belvozo.smack.showcase.dev). */
class AppFlavorProvider : FlavorProvider, VersionProvider, AppStoreLinkProvider {
    override fun isDevelopment(): Boolean = true

    override fun isProduction(): Boolean = false

    override fun getVersion(): String = "1.0-dev"

    override fun link(): String = "https://play.google.com/store/apps/details?id=com.belvozo.smack.showcase"
}
