package unnamed

import fenbenor.me.presentation.fragments.PlayerFragment

/**
 * MultiLambda2's case 26: the player screen's handler of a route change (from [previous] to
 * [current]), on PlayerFragment's companion; its body is not in the tree. (The companion is
 * PlayerFragment's own, added with its actor's lazy value.)
 */
@Suppress("UNUSED_PARAMETER")
fun PlayerFragment.Companion.handleRouteChange(fragment: PlayerFragment, previous: RouterState, current: RouterState): Any? =
    throw NotImplementedError("lost: the player screen's route-change handler")
