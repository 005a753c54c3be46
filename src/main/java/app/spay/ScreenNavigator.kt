package app.spay

/** The SPay payment screen's navigator. */
interface ScreenNavigator {
    fun navigate(command: Any?)

    /** navigate under the name the status view model calls it by. */
    fun dispatch(command: Any?) = navigate(command)
}
