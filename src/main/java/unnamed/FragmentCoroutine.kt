package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * The upgrade paywall's block launched in its onCreate (kind 9), which sets up its payment handler. Its body is
 * not in the tree.
 */
@Suppress("UNUSED_PARAMETER")
class FragmentCoroutine(private val fragment: UpgradeTariffPaywallFragment, completion: Any?, private val kind: Int) :
    SuspendBlock() {
    override suspend fun execute(scope: CoroutineScope) {
        throw NotImplementedError("lost: the upgrade paywall's set-up (FragmentCoroutine kind $kind)")
    }
}
