/*
 * Sends analytics to Firebase Analytics and AppMetrica. trackEvent reports an event's raw params
 * to AppMetrica, then copies them into a Bundle with sanitized keys for Firebase; launchEvent,
 * send and track run it on an IO coroutine scope without waiting. syncProperties compares user
 * properties with a JSON snapshot kept in preferences, sends only the changed ones and saves the
 * merged snapshot. Firebase gets nothing until firebaseAnalytics is set, and AppMetrica gets
 * nothing unless appMetricaEnabled is true and MetricaState.activation is non-null.
 */
package unnamed

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import io.appmetrica.analytics.AppMetrica
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import fenbenor.me.core.AppError

object AnalyticsTracker {
    val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Null until it is set from outside; while it is null, trackEvent still builds the Bundle but
     * skips logEvent, and syncProperties skips setUserProperty.
     */
    var firebaseAnalytics: FirebaseAnalytics? = null

    var appMetricaEnabled = false

    /**
     * Replaces spaces with underscores and cuts the result to 40 characters, e.g. "level complete"
     * becomes "level_complete"; a name that does not start with a letter is logged and yields
     * null, and an empty name throws from first().
     */
    fun sanitizeEventName(name: String): String? {
        if (name.first().isLetter()) {
            return name
                .replace(' ', '_')
                .take(40)
        } else {
            LogHolder.Log2.error("firebase event name must start with a letter")
            return null
        }
    }

    fun trackEvent(event: AnalyticsBase) {
        // AppMetrica receives the params unchanged, before any key sanitizing or type filtering.
        reportToMetrica(event.eventName(), event.params as Map<String, Any?>)

        val bundle = Bundle()
        event.params.forEach { (name, parameter) ->
            val eventName = sanitizeEventName(name as String)
            // Only these six types reach Firebase; a value of any other type is logged as an error
            // and left out of the Bundle.
            when (parameter) {
                is String -> bundle.putString(eventName, parameter)
                is Int -> bundle.putInt(eventName, parameter)
                is Long -> bundle.putLong(eventName, parameter)
                is Boolean -> bundle.putBoolean(eventName, parameter)
                is Float -> bundle.putFloat(eventName, parameter)
                is Double -> bundle.putDouble(eventName, parameter)

                else -> AppLogger.error("AnalyticsSender", AppError(null, "Unknown type ${parameter!!::class.java.name} in analytics parameter with name $eventName"))
            }
        }
        val firebase = firebaseAnalytics
        if (firebase != null) {
            val name = sanitizeEventName(event.eventName())
            firebase.logEvent(name!!, bundle)
        }
    }

    @JvmStatic fun launchEvent(event: AnalyticsBase) = scope.launch { trackEvent(event) }

    /** Sends the event in the background. */
    fun send(event: AnalyticsBase) = launchEvent(event)

    /** The same, as the dialogs name it. */
    @JvmStatic fun track(event: AnalyticsBase) = launchEvent(event)

    /**
     * Waits for sendAction to finish, then calls trackEvent directly in the caller's coroutine
     * instead of launching it on scope.
     */
    suspend fun trackSuspending(event: PlayerActionEvent) {
        event.sendAction()
        trackEvent(event)
    }

    fun syncProperties(appPreferences: AppPreferences, map: Map<String, Any?>) {
        val obj = appPreferences.prefs
        val string = obj.getString("analyticsProperties", "{}")
        // A missing preference falls back to "{}", so the first sync starts from an empty
        // snapshot.
        val invoke = Json.parseToJsonElement(string!!)
        val stored = LinkedHashMap<String, Any>()
        val element = (invoke as? JsonObject ?: throw IllegalArgumentException("Element ${invoke::class} is not a JsonObject")).entries.iterator()
        while (true) {
            if (!element.hasNext()) {
                break
            }
            val next = element.next()
            val key = next.key
            val value2 = next.value
            // Each stored primitive is tried as a Boolean first, then as a Long, then as its
            // string content; quoted strings skip the first two tries, so "true" stays a String,
            // and a non-primitive entry throws from jsonPrimitive.
            val fromJsonPrimitive1 = if (value2.jsonPrimitive.isString) null else value2.jsonPrimitive.booleanOrNull
            val value1: Any
            if (fromJsonPrimitive1 != null) {
                value1 = fromJsonPrimitive1
            } else {
                val fromJsonPrimitive2 = try {
                    if (value2.jsonPrimitive.isString) null else value2.jsonPrimitive.longOrNull
                } catch (e: SerializationException) {
                    null
                }
                if (fromJsonPrimitive2 != null) {
                    value1 = fromJsonPrimitive2
                } else {
                    val value3 = value2.jsonPrimitive
                    val str = if (value3 is JsonNull) null else value3.content
                    if (str != null) {
                        value1 = str
                    } else {
                        // A JSON null entry ends the method here, so nothing is sent and the saved
                        // snapshot stays unchanged.
                        LogHolder.Log2.error( "not undefined value primitive value")
                        return
                    }
                }
            }
            stored[key] = value1
        }
        // Int values are widened to Long before comparing because stored numbers decode as Long;
        // e.g. stored {"n":3} with map {"n":3,"x":true} leaves only x to send.
        val logProperties = LinkedHashMap(map)
        // Skip properties whose stored value has not changed
        logProperties.keys.removeAll(logProperties.keys.filter {
            (it in stored && stored[it] == logProperties[it].let { v -> if (v is Int) v.toLong() else v })
        }.toSet())
        // firstStoryTextId is neither sent nor added to the saved snapshot.
        val newProperties = logProperties.filterKeys { it != "firstStoryTextId" }
        newProperties
            .forEach {
                AppLogger.debug("AnalyticsSender", "send property ${it.key} = ${it.value}" )
                // Firebase gets the value as a string, while AppMetrica gets an ABTest event with
                // the key as test and the raw value as group.
                firebaseAnalytics?.setUserProperty(it.key, it.value.toString())
                reportToMetrica("ABTest", mapOf("test" to it.key, "group" to it.value))
            }
        // Newer values override stored ones for the same key, and the snapshot keeps properties
        // that are absent from map.
        val logMap = (stored + newProperties)

        // Only strings, numbers and booleans are saved; other values, including null, are logged
        // and dropped from the snapshot.
        val snapshot = buildJsonObject { logMap.forEach { (key, value) ->
            when(value) {
                is String -> put(key, value)
                is Number -> put(key, value)
                is Boolean -> put(key, value)
                else -> AppLogger.error("SharedData", AppError(null, "Cannot store this value"))
            }
        } }
        val str = snapshot.toString()
        obj.edit().apply { putString("analyticsProperties", str) }.apply()

    }


    /**
     * Logs a Purchase event only when the values under currencyKey and itemIdKey are both present;
     * the itemIdKey value becomes ITEM_ID, and the priceKey value must be a String or the cast
     * throws.
     */
    fun trackPurchase(event: PurchaseAnalyticsEvent) {
        val params = event.params
        val extraKey = event.extraParamKey

        AppLogger.debug("AnalyticsSender", "send event: $event, params: $params, isSubscription: ${event.isSubscription}")
        val currency = params[event.currencyKey]?.toString()
        val priceMicros = params[event.itemIdKey]?.toString()
        val amount = params[extraKey]?.toString()

        if (currency != null && priceMicros != null) {
            val priceStr = params[event.priceKey] as String
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, priceMicros)
            bundle.putString(FirebaseAnalytics.Param.CURRENCY, currency)
            bundle.putString(FirebaseAnalytics.Param.PRICE, priceStr)
            bundle.putString(extraKey, amount)
            bundle.putString(event.additionalParamKey, params[event.additionalParamKey]?.toString())

            firebaseAnalytics?.logEvent("Purchase", bundle)
            reportToMetrica("Purchase", params as Map<String, Any?>)
        }
    }

    fun reportToMetrica(name: String, params: Map<String, Any?>) {
        if (MetricaState.activation != null && appMetricaEnabled) {
            AppMetrica.reportEvent(name, params)
        }
    }
}

/** The name that MainActivity and the screens give the tracker. */
typealias Analytics = AnalyticsTracker
