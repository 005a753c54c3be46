package app.spay

/** The SPay payment screen's navigator. */
interface ScreenNavigator {
    fun navigate(command: Any?)
}
