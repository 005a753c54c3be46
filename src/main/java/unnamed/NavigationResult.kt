package unnamed

/** The navigator's answer to a [NavigationRequest]: done, or blocked (the next episode is locked). */
sealed interface NavigationResult

object NavigationCompleted : NavigationResult

class NavigationBlocked : NavigationResult
