package unnamed

/** A scroll axis, as ScreenActionThunk's kind 20 names it. */
typealias Orientation = androidx.compose.foundation.gestures.Orientation

/**
 * The text field's scroll position that ScreenActionThunk's kind 20 makes for an orientation: the
 * ScrollerPosition that AppHelpers' copy of the text field remembers (not in the tree yet).
 */
typealias OrientedState = ScrollerPosition
