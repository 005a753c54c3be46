// Names of the sign-in part: the ESIA sign-in's states as SocialAccountReducer (kind 0) takes them:
// the content (waiting for the user: start, cancel, a result) and the progress while the ESIA page runs.
package ru.evtatia.sdk.auth.socialAccounts.esia

/** The ESIA sign-in's state: [EsiaContentState] or [EsiaProgressState]. */
sealed interface EsiaState : Esia.State

/** The ESIA screen's content, before the page is opened or after it was cancelled. */
object EsiaContentState : EsiaState

/** The ESIA page is open and its answer is awaited. */
object EsiaProgressState : EsiaState
