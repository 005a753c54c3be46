// CallbackDispatcher's case 10 places the sheet's content at its anchored-drag offset: the node it is
// given is AnimatedSizeModifier, whose drag state and orientation stand under other names there.
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package unnamed

/** The anchored-drag state the node measures against. */
internal val AnimatedSizeModifier.dragState get() = measureNode

/** The axis the node drags along. */
internal val AnimatedSizeModifier.orientation get() = placeable

/** Case 27 asks the premium status whether the user is subscribed: whether they have premium. */
fun PremiumStatusManager.isSubscribed(): Boolean = isPremium()

/** Case 23 (a deep link that opens a page with the user's id): the activity's onboarding gate. */
fun fenbenor.me.MainActivity.accountGuard(): OnboardingFlow = onboardingFlow

/** The link opens only while [owner] is still the session's. */
fun OnboardingFlow.allows(owner: OnboardingOwner?, fragment: androidx.fragment.app.Fragment?): Boolean =
    isCurrentOwner(owner, fragment)

/** Opens [url] in the web page dialog, full screen or as an alert-sized dialog. */
fun Router.openWebView(url: String, fullscreen: Boolean) = showDialog(WebPageFragment().apply {
    arguments = android.os.Bundle().apply {
        putString("startUrl", url)
        putBoolean("fullScreen", fullscreen)
    }
})
