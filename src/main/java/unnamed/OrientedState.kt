@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed

/** A scroll axis, as ScreenActionThunk's kind 20 names it. */
typealias Orientation = androidx.compose.foundation.gestures.Orientation

/**
 * The text field's scroll position that ScreenActionThunk's kind 20 makes for an orientation (the
 * state the text field remembers): Compose's TextFieldScrollerPosition, at [initial].
 */
fun OrientedState(orientation: Orientation, initial: Float): Any =
    androidx.compose.foundation.text.TextFieldScrollerPosition(orientation, initial)
