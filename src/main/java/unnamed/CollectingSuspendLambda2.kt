/*
 * Runs one of two collections for an onboarding owner chosen by index: 0 collects catalog events,
 * any other value collects the mapped shared account status.
 */
package unnamed

class CollectingSuspendLambda2(
    private val index: Int,
    private val owner: OnboardingController,
) {
    suspend fun invokeSuspend(): Any? {
        return when (index) {
            0 -> owner.viewModel.catalog.events.collect(CatalogEventCollector(owner, 3))
            else -> {
                Checks.observe(MappedStateFlow(AccountSessionHolder.shared.statusFlow, 1))
                    .collect(AccountStatusCollector(owner, 16))
                Unit
            }
        }
    }
}
