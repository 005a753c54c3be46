package unnamed

import fenbenor.me.MainActivity
import fenbenor.me.presentation.onboarding.StoryLinkState

/** The other version's name for MainActivity's story-link state (SocialAuthKt, OnboardingStartupCheck). */
val MainActivity.storyLinkState: StoryLinkState
    get() = storyLinks

/**
 * The web sign-in's hand-over after a social link (AuthProviderButtons with an authTarget; no caller
 * passes one). Its body is not in the tree.
 */
fun StoryLinkState.authorize(sessionId: String, authTarget: String): Unit =
    throw NotImplementedError("lost: StoryLinkState.authorize($sessionId, $authTarget)")
