package app.lock

/** Host that switches the handling of discovered NFC tags on and off. */
interface RenleRexHost {
    fun setNfcObserverEnabled(enabled: Boolean)

    // The names some screens call the same switch by
    fun setActionsEnabled(enabled: Boolean) = setNfcObserverEnabled(enabled)

    fun setAuthenticationVisible(visible: Boolean) = setNfcObserverEnabled(visible)
}
