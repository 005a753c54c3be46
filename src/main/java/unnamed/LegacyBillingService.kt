package unnamed

/** Another version's billing service, as DispatchFunctionReference's kind 4 names it (its upgrade-started dispatch runs on the environment's executor); nothing implements it. */
interface LegacyBillingService {
    val environment: Environment

    fun dispatchUpgradeStarted()

    interface Environment {
        val executors: Executors
    }

    interface Executors {
        val executor: Any?
    }
}
