package unnamed

/**
 * Whose start (onboarding, first story) a step belongs to: the signed-in user's id and the session
 * generation it was taken in. Two owners are the same only when both match, so a step taken before
 * a sign-out or a new sign-in of the same user no longer counts as current.
 */
data class OnboardingOwner(val userId: String = "", val generation: Long = 0L) {
    /** The key the onboarding stores keep this owner's record under. */
    val id: String get() = userId

    /** The key the payment stores keep this owner's pending upgrade payment under. */
    val key: String get() = userId

    /** The onboarding controller's name for the user id (the user's object id). */
    val objectId: String get() = userId
}

/** The session files' name for the owner (OnboardingState(userId, generation)); OnboardingState() is no owner. */
typealias OnboardingState = OnboardingOwner

/** MainActivity's name for the owner of the launch's start story. */
typealias StoryOwner = OnboardingOwner
