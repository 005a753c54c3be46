// Names of the sign-in part: the Sber ID sign-in's states as SocialAccountReducer (kind 1) takes
// them: the content (waiting for the user: start, back, cancel, a result) and the progress while Sber ID runs.
package ru.evtatia.sdk.auth.socialAccounts.sberId

/** The Sber ID sign-in's state: [SberIdContentState] or [SberIdProgressState]. */
sealed interface SberIdState : SberId.State

/** The Sber ID screen's content, before the sign-in is started or after it was cancelled. */
object SberIdContentState : SberIdState

/** The Sber ID sign-in runs and its answer is awaited. */
object SberIdProgressState : SberIdState
