// The names that LocalPushReceiver, LocalPushSettings and the scheduler give the local push settings:
// the remote config's scenarios (LocalPushConfigParser reads them from JSON) and where they are kept.
package unnamed

import fenbenor.me.features.localPushes.LocalPushConfig
import kotlinx.serialization.json.Json
import org.kodein.di.DI
import org.kodein.di.DirectDI
import org.kodein.di.direct

/** The property delegate of the DI container closest to a context (AlarmReceived), and LocalPushSettings' lazy. */
typealias LazyProvider = LazyFactory

/** The container's direct retrieval (Kodein's `direct`), as LocalPushReceiver reaches the app's container. */
fun DI.directDI(): DirectDI = direct

/**
 * One scenario of the local push config (LocalPushConfigParser.parseScenario builds it): its [key] (a
 * [LocalPushScenario]'s key), whether it is enabled, whether quiet hours apply, the delay and the longest wait in
 * hours (params delay_hours and max_hours) and its texts by language.
 */
data class PushScenario(
    val key: String,
    val enabled: Boolean,
    val quietHours: Boolean,
    val delayHours: Double?,
    val maxHours: Double?,
    val texts: Map<String, LocalPushConfig.Text>,
) {
    /** The key LocalPushSettings.findScenario matches a scenario by. */
    val type: String get() = key
}

/** What LocalPushSettings.findScenario looks a scenario up by: the receiver passes the event's [LocalPushScenario]. */
typealias PushEvent = LocalPushScenario

/** The scenario's key, the config entry's type. */
val LocalPushScenario.type: String get() = key

/**
 * The settings' lazily made value (kind 10, its one user: LocalPushSettings' lazyHolder): the JSON codec its config
 * is read with (LocalPushConfigParser's `json`).
 */
class PushConfigLambdas(@JvmField val kind: Int) : () -> Any {
    override fun invoke(): Any = JsonCodec(Json { ignoreUnknownKeys = true })
}

/** The local push settings of the remote config that the scheduler reads (null until a config is parsed). */
class LocalPushSettingsHolder {
    @Volatile
    var settings: LocalPushSettings? = null
}
