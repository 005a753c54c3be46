// The restart blocks' top-level name for the runtime's updateChangedFlags (see ComposeFlags).
@file:JvmName("UpdateChangedFlags")

package unnamed

fun updateChangedFlags(flags: Int): Int = ComposeFlags.updateChangedFlags(flags)
