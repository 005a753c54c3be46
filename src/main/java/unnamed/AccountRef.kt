package unnamed

/** The account an onboarding record or poll draft belongs to: the owner's user id and session generation. */
typealias AccountRef = OnboardingOwner

/** The session generation the account was seen in. */
val OnboardingOwner.stamp: Long get() = generation
