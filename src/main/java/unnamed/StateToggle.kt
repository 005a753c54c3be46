package unnamed

/** Flips the Boolean in [state] (the account screen's birthdate dialog: a tap on the row shows it). [kind] is the
 *  merged lambda's case number. */
class StateToggle(private val state: MutableStateRef, @Suppress("UNUSED_PARAMETER") kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        state.value = !(state.value as Boolean)
        return Unit
    }
}
