package unnamed

/** An older Compose's text-field state, with only the members LambdaDispatcher2 calls. */
interface TextFieldState {
    fun setSelecting(selecting: Boolean)

    fun setActive(active: Boolean)

    fun setHandle(handle: HandleMode)
}
