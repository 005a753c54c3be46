package unnamed

import com.onesignal.OneSignal
import fenbenor.me.services.AccountSession
import fenbenor.me.services.getSessionHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** The id of the ready user as it changes (null while no session is ready): what the push sync follows. */
fun AccountSession.flow(): Flow<String?> = getSessionHolder().map { it?.userId }.distinctUntilChanged()

/** Hands each signed-in user's id to the push SDK as the device's external user id (OneSignalInstallationSync's step 0). */
class InstallationSyncCollector(private val sync: OneSignalInstallationSync) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        if (value == null) return
        AppLogger.debug("OneSignalPrepare", "external user id", value)
        OneSignal.setExternalUserId(value)
    }
}
