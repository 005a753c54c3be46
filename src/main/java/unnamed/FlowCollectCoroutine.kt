/*
 * Runs as a suspend function whose case picks the work. Case 0 collects AccountSession's flow into
 * an InstallationSyncCollector that wraps the sync object. Any other case calls prepareOneSignal.
 */
package unnamed

import fenbenor.me.services.AccountSession

class FlowCollectCoroutine(
    private val oneSignalInstallationSync: OneSignalInstallationSync,
    private val case: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        when (case) {
            0 -> {
                val flow = AccountSession.flow()
                flow.collect(InstallationSyncCollector(oneSignalInstallationSync))
            }

            else -> {
                oneSignalInstallationSync.prepareOneSignal()
            }
        }
    }
}
