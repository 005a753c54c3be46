package unnamed

/** The older payment sheet's dismiss (kind 14); its body is lost with that sheet. */
class DismissAction(private val kind: Int, private val stateHolder: FragmentStateHolder, private val onDismiss: () -> Unit) : () -> Unit {
    override fun invoke() = throw NotImplementedError("lost: the older payment sheet's dismiss")
}
