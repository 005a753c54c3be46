/*
 * Forwards b75 events to callback only when they differ from the stored value; callback must be
 * assigned before the first event.
 */
package unnamed

class CallbackNode : s78(), y55 {
    public lateinit var callback: (b75) -> Unit

    private var value: b75? = null

    public override fun onFocusEvent(value: b75) {
        if (this.value != value) {
            this.value = value
            callback(value)
        }
    }
}
