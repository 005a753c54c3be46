// A click that does two things in turn: the first action (the dialog's own, such as closing it), then the second
// (the caller's). kind is the release build's number of the merged lambda; every kind does the same.
package unnamed

class CombinedAction(
    @JvmField val kind: Int,
    @JvmField val first: Function0<*>?,
    @JvmField val second: Function0<*>?
) : Function0<Unit> {
    override fun invoke() {
        first?.invoke()
        second?.invoke()
    }
}
