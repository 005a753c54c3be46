/*
 * Connects OneSignal device state with the current Parse installation. prepareOneSignal first
 * launches SyncLaunchBlock in mode 0 on the class's own IO scope and AppScopeLaunchBlock on the
 * app-wide scope, then builds a DeviceState. Without a user id it passes pendingQueue to OneSignal
 * and stops; otherwise it passes readyQueue and launches SyncLaunchBlock again in mode 1.
 * saveInstallation sets the sync field from config, takes a value from channel for gaid, and waits
 * for the installation save to finish.
 */
package unnamed

import android.content.Context
import com.onesignal.OneSignal
import com.parse.ParseException
import com.parse.ParseInstallation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.ClosedReceiveChannelException
import fenbenor.me.framework.SignatureChecker

public final class OneSignalInstallationSync(
    val context: Context?,
    val stateSource: AppPreferences,
    val config: SyncSettings,
    val framework: SignatureChecker,
) {
    val channel = checkId(0, 6, null)
    /**
     * The SupervisorJob keeps one failing child launch from cancelling the others started on this
     * scope.
     */
    val scope = UiHelpers.ensureScopeWithDispatcher(SupervisorJob().plus(Dispatchers.IO).plus(SyncContextElement(this)))
    val pendingQueue = ClassifierUtils(3)
    val readyQueue = ClassifierUtils(3)

    public final fun prepareOneSignal() {
        Coroutines.launch(this.scope, null, null, SyncLaunchBlock(this, null, 0), 3)
        Coroutines.launch(CoroutineScopes.APP_SCOPE, null, null, AppScopeLaunchBlock(this, null), 3)

        val appContext = OneSignal.b_3
        val deviceState: DeviceState?
        if (appContext == null) {
            SdkLog.error("OneSignal.initWithContext has not been called. Could not get OSDeviceState")
            deviceState = null
        } else {
            deviceState = DeviceState(
                OneSignal.l(appContext),
                OneSignal.j(OneSignal.b_3),
                OneSignal.i(OneSignal.b_3),
                OneSignal.k(OneSignal.b_3),
            )
        }

        val onesignalId = deviceState?.userId
        // Without a user id, the mode 1 launch never happens.
        if (onesignalId == null) {
            AppLogger.debug("OneSignalPrepare", "userId is null")
            OneSignal.b(pendingQueue)
            return
        }

        AppLogger.debug("OneSignalPrepare", "userId is $onesignalId")
        OneSignal.b(readyQueue)
        Coroutines.launch(this.scope, null, null, SyncLaunchBlock(this, null, 1), 3)
    }

    suspend fun saveInstallation() {
        val installation = ParseInstallation.getCurrentInstallation()
        // Consent gives 2 shl 3 = 16; otherwise the value is 1 shl 3 = 8.
        val syncLevel = if (config.isConsented) 2 else 1
        installation.put("sync", syncLevel shl 3)

        try {
            // This suspends until a value arrives. A closed channel leaves gaid untouched, and a
            // non-String value throws.
            val gaid = channel.receive() as String
            if (installation.getString("gaid") != gaid) {
                installation.put("gaid", gaid)
            }
        } catch (e: ClosedReceiveChannelException) {
            // No value was delivered; the stored one stays as it is
        }
        // A ParseException from the save is logged and swallowed, and the installation id is
        // logged either way.
        try {
            val task = installation.saveInBackground()
            TaskAwait.await(task)
        } catch (e: ParseException) {
            AppLogger.error("OneSignalPrepare", "failed to save installation", ErrorMessageFormatter.format(e))
        } finally {
            AppLogger.debug("OneSignalPrepare", "installation id", installation.getInstallationId())
        }
    }
}
