/*
 * Runs one suspending action chosen by kind, casting target and arg to what that action needs.
 * Kind 0 maps a Cover, and kind 1 releases a ReadyState when arg is false. Kind 2 refreshes the
 * PushConfig from the scenarios endpoint unless the cached copy is still fresh, and kind 3 toggles
 * RescheduleReceiver. Kind 4 registers or unregisters every tracked sensor listener. Other kinds
 * bind MobileSdkService and then publish a bound or unbound status. Kind 0 returns the mapped
 * value; the rest return Unit.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Handler
import androidx.work.impl.background.systemalarm.RescheduleReceiver
import com.parse.ParseUser
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import spay.internal.ValueHolder
import okhttp3.Request
import ru.fp.sdk.corext.AppContextSource
import ru.fp.sdk.corext.SdkConnection
import ru.fp.sdk.corext.SdkLog
import ru.fp.sdk.corext.SensorEntry
import ru.fp.sdk.corext.SensorMonitor
import ru.fp.sdk.corext.SensorThreads
import ru.fp.sdk.corext.ServiceBinder
import ru.fp.sdk.corext.ServiceBound
import ru.fp.sdk.corext.ServiceUnbound
import ru.fp.sdk.corext.StatusHolder
import ru.fp.sdk.corext.manifest.MobileSdkService
import fenbenor.me.entities.Cover

class SuspendWork(private val kind: Int, private val flag: Boolean, private val target: Any?) {

    // arg is the lambda's own parameter: a Cover for kind 0, a Boolean for kinds 1 and 3
    suspend fun run(arg: Any?): Any? = when (kind) {
        0 -> CoverMapper.map(arg as Cover, flag)
        // Unit.apply yields Unit; release runs only when arg is false.
        1 -> Unit.apply { if (!(arg as Boolean)) (target as ReadyState).release() }
        2 -> {
            val store = (target as ConfigFetcher).store
            val force = flag
            // fetchedAt is in milliseconds and maxAge in seconds; a missing fetchedAt reads as 0,
            // making the age far larger than an ordinary maxAge, so a first run fetches.
            val fetchedAt = store.prefs.getLong("configFetchedAt", 0L)
            val prefs = store.prefs
            val defaultMaxAge = 300L
            val maxAge = prefs.getLong("configMaxAge", 300L)
            run fetch@{
                if (!force) {
                    val age = System.currentTimeMillis() - fetchedAt
                    // Skips the fetch while the copy is fresh: with maxAge 300, an age of 120000
                    // ms is under 300000 and returns; a negative age, from a clock set back, falls
                    // through and fetches.
                    if (0L <= age && age < maxAge * 1000L) {
                        return@fetch
                    }
                }
                // Taking a generation before the request lets a slower, older response see that a
                // later fetch has superseded it.
                val generation = store.requestCounter.incrementAndGet()
                val builder = Request.Builder().url(store.baseUrl.invoke() + "/client/v1/scenarios")
                // The session header is added only when getCurrentSessionToken gives a non-null
                // token.
                val sessionToken = ParseUser.getCurrentSessionToken()
                if (sessionToken != null) {
                    builder.header("X-Parse-Session-Token", sessionToken)
                }
                val request = builder.build()
                var body: String? = null
                var cacheControl: String? = null
                try {
                    // use closes the response on every path; a non-200 code is logged, leaves body
                    // null and ends the fetch.
                    val success = HttpClients.shared.newCall(request).execute().use { response ->
                        if (response.code != 200) {
                            AppLog.warn("LocalPushes", "config fetch failed: " + response.code)
                            false
                        } else {
                            body = response.body?.string()
                            cacheControl = response.header("Cache-Control")
                            true
                        }
                    }
                    if (!success) {
                        return@fetch
                    }
                } catch (e: Exception) {
                    AppLog.warn("LocalPushes", "config fetch failed: $e")
                    return@fetch
                }
                val text = body
                // A null body and a null from PushConfig.parse both fall through to the parse log
                // below; a successful update returns before it.
                if (text != null) {
                    val config = PushConfig.parse(text)
                    if (config != null) {
                        // a newer fetch has started meanwhile, its result wins
                        if (generation != store.requestCounter.get()) {
                            return@fetch
                        }
                        // The timestamp and max age are written only for a parsed result from the
                        // newest fetch, after the in-memory config is replaced.
                        store.config = config
                        val editor = store.prefs.edit()
                        editor.putLong("configFetchedAt", System.currentTimeMillis())
                        var maxAgeSeconds: Long? = null
                        val header = cacheControl
                        if (header != null) {
                            // For "no-cache, max-age=600" the second part trims to max-age=600 and
                            // yields 600; a missing or non-numeric value keeps the 300-second
                            // default.
                            val directive = header.split(',')
                                .map { it.trim() }
                                .firstOrNull { it.startsWith("max-age=") }
                            if (directive != null) {
                                maxAgeSeconds = directive.removePrefix("max-age=").toLongOrNull()
                            }
                        }
                        editor.putLong("configMaxAge", maxAgeSeconds ?: defaultMaxAge)
                        editor.apply()
                        // A failed file write is logged, but the in-memory config and prefs
                        // already applied stay as they are.
                        val saveError = runCatching { ConfigFiles.write(store.configFile, text) }.exceptionOrNull()
                        if (saveError != null) {
                            AppLog.warn("LocalPushes", "config save failed: $saveError")
                        }
                        AppLog.warn("LocalPushes", "config updated: " + config.scenarios.map { "${it.key}=${it.value}" })
                        store.onConfigUpdated.invoke()
                        return@fetch
                    }
                }
                AppLog.warn("LocalPushes", "config does not parse")
            }
            Unit
        }
        3 -> {
            // arg decides whether RescheduleReceiver is enabled or disabled for the given Context.
            ComponentSwitch.setEnabled(target as Context, RescheduleReceiver::class.java, arg as Boolean)
            Unit
        }
        4 -> {
            val sdPositioningImpl: ValueHolder = (target as SensorMonitor).sensors
            // Both branches end in forEach, so blob is Unit. With flag true, each entry's listener
            // is registered for its own sensor with a sampling period of 5000, which SensorManager
            // reads as microseconds, on the SensorThreads handler. With flag false, each listener
            // is unregistered.
            val blob = if (flag) {
                (sdPositioningImpl.second as ConcurrentHashMap<*, *>).values.forEach { entry ->
                    val listener = (entry as SensorEntry).listener
                    listener.sensorManager.registerListener(
                        listener,
                        listener.sensor,
                        5000,
                        SensorThreads.handler.value as Handler
                    )
                }
            } else {
                (sdPositioningImpl.second as ConcurrentHashMap<*, *>).values.forEach { entry ->
                    val listener = (entry as SensorEntry).listener
                    listener.sensorManager.unregisterListener(listener)
                }
            }
            blob
        }
        else -> {
            val binder = target as ServiceBinder
            val holder = binder.holder as ValueHolder
            // Exceptions from bindService become a failure instead of escaping, while bindService
            // returning false is still a success holding false and is not logged.
            val bindResult: Result<Boolean> = try {
                val context = (holder.first as AppContextSource).context
                Result.success(
                    context.bindService(
                        Intent(context, MobileSdkService::class.java),
                        holder.second as SdkConnection,
                        1
                    )
                )
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine still cancels instead of having it
                // logged as a bind failure.
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }

            // both texts are rebuilt by taking bytes at stepped offsets
            val titleBytes = byteArrayOf(
                77, 70, -13, -99, -119, 111, 19, 21, -107, -124, 98, -76, 117, 105, 113, 38, -76, 108,
                -43, 44, 87, -60, 101, 17, 115, 31, 83, -10, 30, 100, 19, -104, 107, 67, 43, 94, -71
            )
            val titleSteps = listOf(4, 4, 2, 3, 4, 3, 2, 2, 4)
            val titleOut = ArrayList<Byte>()
            var i = 0
            var step = 0
            // The index returned by DecodeSteps.append becomes the new position, and while
            // titleSteps has entries left the next one is added. After the nine steps the loop
            // advances only by what append returns, until the position reaches 37, the array's
            // length.
            while (i < 37) {
                i = DecodeSteps.append(titleBytes[i], titleOut, i, 1)
                if (step < titleSteps.size) {
                    i += titleSteps[step]
                    step++
                }
            }
            val title = String(titleOut.toByteArray(), Charsets.UTF_8)

            val messageBytes = byteArrayOf(
                102, -107, 6, 97, -4, 8, 105, -51, -98, 24, 108, 36, -31, 115, -59, 101, 62, -2, -16,
                100, 36, 81, 32, 52, 82, 113, -26, 116, 73, -38, 82, 111, 90, 21, -87, 32, -69, 7, 115, 126,
                -23, -61, 116, -83, -100, 97, -97, 121, 114, -8, 11, 116, 53, -22, -61, 32, 105, -79, -24,
                115, 24, -109, -11, -74, 101, -67, -75, -7, 83, 114, -128, 2, 84, 118, 69, -13, -32, -32,
                105, 85, 30, 47, 25, 99, 101, 44, 32, 115, 101, 114, 118, 105, 99, 101, 32, 119, 105, 108,
                108, 32, 110, 111, 116, 32, 98, 101, 32, 97, 118, 97, 105, 108, 97, 98, 108, 101
            )
            val messageSteps = listOf(2, 2, 3, 4, 3, 2, 4, 3, 3, 2, 3, 2, 2, 2, 3, 3, 4, 4, 3, 4, 4)
            val messageOut = ArrayList<Byte>()
            var j = 0
            var messageStep = 0
            // Same walk over messageBytes with its 21 steps, stopping once j reaches 116.
            while (j < 116) {
                j = DecodeSteps.append(messageBytes[j], messageOut, j, 1)
                if (messageStep < messageSteps.size) {
                    j += messageSteps[messageStep]
                    messageStep++
                }
            }
            val message = String(messageOut.toByteArray(), Charsets.UTF_8)

            // Only a thrown bind error is logged, with the rebuilt title and message.
            val error = bindResult.exceptionOrNull()
            if (error != null) {
                SdkLog.error(title, message, error, false)
            }
            // The status follows flag alone, so it is published even when binding threw or
            // returned false.
            val status: Any = if (flag) ServiceBound else ServiceUnbound
            (binder.statusHolder as StatusHolder).state.updateState(null, status)
            Unit
        }
    }
}
