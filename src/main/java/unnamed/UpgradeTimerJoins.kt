package unnamed

/*
 * UpgradeTariffTimer's names for what it looks up and runs: the captured types of its DI look-ups,
 * its coroutine blocks (IndexedCoroutineBlock's variants 5 and 6) and its small actions (MultiTask's
 * ids 28 and 29), and the process an owner it records belongs to.
 */

class SharedDataTypeReference(@Suppress("UNUSED_PARAMETER") variant: Int) : njf<SharedDataStore>()

class RouterTypeReference(@Suppress("UNUSED_PARAMETER") variant: Int) : njf<StoryNavigator>()

class PremiumStatusTypeReference(@Suppress("UNUSED_PARAMETER") variant: Int) : njf<PremiumStatusManager>()

class RemoteConfigTypeReference(@Suppress("UNUSED_PARAMETER") variant: Int) : njf<RemoteConfigManager>()

typealias SuspendStateMachine3 = IndexedCoroutineBlock

typealias UpgradeTimerAction = MultiTask

/** An owner recorded now belongs to this run of the process. */
object UpgradeOwnerKind {
    val DEFAULT: String get() = CurrentProcess.name
}
