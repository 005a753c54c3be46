package unnamed

import androidx.work.impl.model.generationalId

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

/** A platform remote action as AndroidX's compat form. */
object RemoteActions {
    @JvmStatic
    fun convert(action: android.app.RemoteAction): androidx.core.app.RemoteActionCompat =
        androidx.core.app.RemoteActionCompat.createFromRemoteAction(action)
}

/** A work spec's id with its generation. */
object WorkSpecIds {
    @JvmStatic
    fun toId(spec: androidx.work.impl.model.WorkSpec): androidx.work.impl.model.WorkGenerationalId =
        spec.generationalId()
}

/** The switch's change: stores the new state, then reports it. */
class CheckedChangeAction(
    private val checked: androidx.compose.runtime.MutableState<Any?>,
    private val onCheckedChange: (Boolean) -> Unit,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        checked.value = value
        onCheckedChange(value)
    }
}
