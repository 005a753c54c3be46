package unnamed

/** The actions that wait for the activity, first in first out. */
typealias CallbackDeque = ArrayDeque<Any?>

/**
 * Actions that run only while [canRun] answers true; the others wait in [actions] until the
 * activity resumes.
 */
class ActionQueue(@JvmField val canRun: () -> Any?) {
    @JvmField
    val actions: CallbackDeque = CallbackDeque()
}
