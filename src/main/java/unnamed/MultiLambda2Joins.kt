package unnamed

/* MultiLambda2's names for library types. */

/** A dialog's view parent that gives its window (case 25 takes the bars' window from it). */
typealias WindowProvider = androidx.compose.ui.window.DialogWindowProvider

/** Case 3 is the DI module's factory of the trailer's AudioFocusHelper (DependencyFactory binds it from a CallbackHolder). */
typealias ChannelBindingListener = CallbackHolder
