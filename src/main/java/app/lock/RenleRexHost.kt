package app.lock

/** Host that switches the handling of discovered NFC tags on and off. */
interface RenleRexHost {
    fun setNfcObserverEnabled(enabled: Boolean)
}
