/*
 * Collects the retry-policy flow from AccountDeletionManager into a StoryEventCollector built from
 * the navigator, starting event and variant.
 */
package unnamed

import fenbenor.me.services.AccountDeletionManager

class ServiceFlowLambda(
    private val navigator: StoryNavigator,
    private val initialState: ContentEvent,
    private val variant: Int
) {
    suspend operator fun invoke(scope: CoroutineScope2) {
        AccountDeletionManager.createRetryPolicy().collect(StoryEventCollector(navigator, initialState, variant))
    }
}
