package unnamed

import fenbenor.me.App
import fenbenor.me.Events.OneSignalNotificationReceived
import org.kodein.di.direct
import org.kodein.di.instance

/** What App's start-up job (BackgroundTask, variant 1) gives the push SDK. */
object OneSignalSetup {
    /** The app's handler of received pushes. */
    @JvmField
    val handler = OneSignalNotificationReceived()

    /** The installation sync that links the push device state to the Parse installation. */
    @JvmStatic
    fun readyUseCase(app: App): OneSignalInstallationSync = app.di.direct.instance()
}

object LogUtils {
    /** Takes a log call's result, which is not needed. */
    @JvmStatic
    fun consume(result: Int) {}
}

/** The push sync's settings: the same flag as InstallationSyncUseCase's config ("sync" 2 when on, else 1). */
typealias SyncSettings = Sign

val Sign.isConsented: Boolean
    get() = enabled
