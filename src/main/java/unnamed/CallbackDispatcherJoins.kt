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
