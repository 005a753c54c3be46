// Stand-in for the FP SDK's core component, module and collectors (not in the tree) that DispatchLambda's cases 23-28 reach: the SDK never starts here, so nothing is collected, reported or sent.
package ru.fp.sdk.corext

/** The SDK's component: its storage, config and the lazily made infos the collector reads. */
interface CoreComponent {
    val storage: Any?
    val config: Any?
    val deviceInfo: Lazy<Any?>
    val networkInfo: Lazy<Any?>
    val appInfo: Lazy<Any?>
    val hardwareInfo: Lazy<Any?>
    val riskInfo: Lazy<Any?>
}

/** The fingerprint collector the component makes; it collects nothing. */
class FingerprintCollector(
    @JvmField val storage: Any?,
    @JvmField val config: Any?,
    @JvmField val deviceInfo: Any?,
    @JvmField val networkInfo: Any?,
    @JvmField val appInfo: Any?,
    @JvmField val hardwareInfo: Any?,
    @JvmField val scope: unnamed.CollectorScope,
    @JvmField val riskInfo: Any?,
)

/** The SDK's module: its settings holder and its provider. */
interface CoreModule {
    val settings: Any?
    val provider: Any?
}

interface SettingsHolder {
    val value: Any?
}

interface DeviceInfoProvider

/** The device data source the module makes; it reads nothing. */
class DeviceDataSource(@JvmField val settings: Any?, @JvmField val provider: Any?, @JvmField val infoProvider: DeviceInfoProvider)

/** The SDK's phone-state listener, by its platform type. */
typealias PhoneStateWatcher = android.telephony.PhoneStateListener

/** The SDK's error report: it only goes to the log. */
object ErrorReporter {
    @JvmStatic
    fun report(tag: String, message: String, fatal: Boolean) {
        android.util.Log.w(tag, message)
    }
}

/** A clear-text send of [body] to [endpoint] by [client], answered by [action]; nothing is sent. */
class SendRequest(@JvmField val action: Any?, @JvmField val client: Any?, @JvmField val endpoint: Any?, @JvmField val body: String) : TextClient()

class SenderAction(@JvmField val sender: Any?, @JvmField val kind: Int)
