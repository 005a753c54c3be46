package ru.fp.sdk.corext

/** What ObjectFactory makes on each call; its members are lost and no built file reads them. */
class FactoryProduct

/** What DefaultComponentFactory makes on each call; its members are lost and no built file reads them. */
class DefaultComponent

/** A timeout of the given length in milliseconds, as TimeoutProvider makes it (500 ms). */
class Timeout(@JvmField val millis: Long)

/** The status a session state reports (SessionState.currentState); its members are lost and no built file reads them. */
open class SessionStatus

/** ConsentState's settings, which it reports as its session status. */
typealias SessionSettings = SessionStatus

/**
 * The device's readings as DeviceInfoCollector gathers them, in its order; a value that could not
 * be read is null.
 */
class DeviceInfo(
    @JvmField val board: String?,
    @JvmField val bootloader: String?,
    @JvmField val brand: String?,
    @JvmField val device: String?,
    @JvmField val display: String?,
    @JvmField val fingerprint: String?,
    @JvmField val hardware: String?,
    @JvmField val host: String?,
    @JvmField val id: String?,
    @JvmField val model: String?,
    @JvmField val product: String?,
    @JvmField val radio: String?,
    @JvmField val serial: String?,
    @JvmField val isEncrypted: Boolean,
    @JvmField val rootPaths: List<String>?,
    @JvmField val bootCount: Int?,
    @JvmField val locale: String?,
    @JvmField val configLocale: String?,
    @JvmField val systemTotal: Long?,
    @JvmField val systemAvailable: Long?,
    @JvmField val storageTotal: Long?,
    @JvmField val storageAvailable: Long?,
)

/** The SDK's log as DeviceInfoCollector calls it; what the last flag switches is lost, and the entry goes to the Android log as a warning. */
object SdkLogger {
    @JvmStatic
    fun log(tag: String, message: String, flag: Boolean) {
        android.util.Log.w(tag, message)
    }
}

/**
 * The FP SDK's state as its flows map it (app.spay.ModeMappingFlow's modes 18 to 23), with the fields they read;
 * their types are not in the tree beyond what those reads show (items and others are lists).
 */
class SdkState(
    @JvmField val keys: Any?,
    @JvmField val flag: Any?,
    @JvmField val tags: Any?,
    @JvmField val items: List<*>,
    @JvmField val timestamp: Any?,
    @JvmField val extra: Any?,
    @JvmField val others: List<*>,
    @JvmField val note: Any?,
    @JvmField val sort: Any?,
    @JvmField val enabled: Any?,
    @JvmField val visible: Any?,
    @JvmField val title: Any?,
    @JvmField val firstList: Any?,
    @JvmField val secondList: Any?,
)

/** The summary of an SdkState that mode 19 gives: the sizes of its items and others, whether extra and note are set. */
data class CardsSummary(
    val keys: Any?,
    val flag: Any?,
    val tags: Any?,
    val count: Int,
    val timestamp: Any?,
    val hasExtra: Boolean,
    val otherCount: Int,
    val hasNote: Boolean,
    val sort: Any?,
    val enabled: Any?,
    val visible: Any?,
)
