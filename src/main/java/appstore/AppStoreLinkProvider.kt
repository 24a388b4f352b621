package appstore

/** Link to the app's store page, shared with a lock. */
interface AppStoreLinkProvider {
    fun link(): String
}
