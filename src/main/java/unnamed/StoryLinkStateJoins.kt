package unnamed

import fenbenor.me.MainActivity
import fenbenor.me.presentation.onboarding.StoryLinkState

/** The other version's name for MainActivity's story-link state (SocialAuthKt, OnboardingStartupCheck). */
val MainActivity.storyLinkState: StoryLinkState
    get() = storyLinks

/**
 * The sign-in's hand-over after a social link (AuthProviderButtons with an authTarget, the story's text id; no
 * caller passes one): the story waits for the sign-in under the request id [sessionId].
 */
fun StoryLinkState.authorize(sessionId: String, authTarget: String) =
    authReturns.startAuthentication(sessionId, authTarget)
