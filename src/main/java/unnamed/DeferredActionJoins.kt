package unnamed

import androidx.fragment.app.Fragment
import fenbenor.me.MainActivity
import fenbenor.me.services.AccountSession

/*
 * The names DeferredAction's cases give to what the activity, its onboarding flow and the account
 * session already do.
 */

/** The account a queued screen change belongs to. */
typealias ScreenTarget = OnboardingOwner

/** The activity's onboarding flow, which decides whether a queued screen may still open. */
fun MainActivity.getScreenGuard(): OnboardingFlow = onboardingFlow

/** A queued screen opens only while [owner] is still the session's (and the fragment's story is the owner's). */
fun OnboardingFlow.canOpen(owner: OnboardingOwner?, fragment: Fragment?): Boolean = isCurrentOwner(owner, fragment)

/** Runs [action] only while [owner] is still the signed-in account. */
fun AccountSession.openScreen(owner: OnboardingOwner, action: () -> Unit): Boolean = runIfAccount(owner, action)

/** Case 5: the value handed to the renderer with the text and the holder's value; the renderer takes any value. */
typealias ContentPayload = Any

/** Case 7: the bounds of an infinite transition's animation (internal to Compose, read through [TransitionStateAccess]). */
val androidx.compose.animation.core.InfiniteTransition.TransitionAnimationState<Any?, *>.startValue: Any?
    get() = TransitionStateAccess.initialValue(this)

val androidx.compose.animation.core.InfiniteTransition.TransitionAnimationState<Any?, *>.endValue: Any?
    get() = TransitionStateAccess.targetValue(this)

/** Case 9: the sheet's predictive-back progress. */
typealias SheetAnimator = androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>
