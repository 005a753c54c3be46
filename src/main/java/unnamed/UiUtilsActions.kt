package unnamed

/*
 * Small callbacks the AppUtils composables remember, and checks their helpers raise.
 */

/** Runs the action; the kind tells the remembered instances apart. */
class ForwardingAction(@Suppress("UNUSED_PARAMETER") kind: Int, private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}

/** A link click that runs the action whichever link was tapped. */
class SingleLinkClickAction(@Suppress("UNUSED_PARAMETER") kind: Int, private val action: () -> Unit) : (String) -> Unit {
    override fun invoke(link: String) = action()
}

/** A null in a map entry: NullPointerException with the prefix, the key and the suffix. */
fun Failures.Companion.raiseEntryError(key: Any?, suffix: String, prefix: String): Nothing =
    throw NullPointerException(prefix + key + suffix)
