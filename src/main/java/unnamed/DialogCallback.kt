package unnamed

/** The confirm callback StoryRouter gives the adult-content dialog: runs [action] when there is one. */
@Suppress("UNUSED_PARAMETER")
class DialogCallback(variant: Int, val action: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        action?.invoke()
    }
}
