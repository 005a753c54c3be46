package unnamed

/** The shared empty callbacks (the paywall's close after a locked episode's start): [kind] numbers them; they do nothing. */
class SharedCallbacks(@JvmField val kind: Int) : () -> Unit {
    override fun invoke() {}
}
