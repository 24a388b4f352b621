/*
 * Display data of the lock authentication screen: the prompt (or a replacing text), whether the form
 * is complete, and the save progress. A finished save, or a saved name, closes the screen.
 */
package lockview

data class ViewState(
    val promptText: String = "",
    val isComplete: Boolean = false,
    val text: String? = null,
    val loading: Boolean = true,
    val enabled: Boolean = true,
    val finished: Boolean = false,
    val isTrigger: Boolean = false,
    val selectedFia: Boolean = false
) {
    val shouldClose: Boolean get() = finished || selectedFia
    val saveEnabled: Boolean get() = isComplete && enabled
    val progressVisible: Boolean get() = isTrigger && loading
    val saveBtnVisible: Boolean get() = !progressVisible
    val fragTitle: String get() = text ?: promptText
}
