// The router that AuthDialog takes from the DI container: the one the app binds (StoryNavigator, which shows the
// dialog through showAuth).
package unnamed

typealias AppRouter = StoryNavigator

/** The dialog's email button: the sign-in flow in its "log in or register" mode. */
fun StoryNavigator.openLogin() = showAuth(AuthFlowMode.LoginOrRegister)
