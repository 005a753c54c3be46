/*
 * Reads remote Parse configuration kept in shared ArtworkCompanion state. loadConfig fills
 * parseConfig under loadLock and calls notifyConfigListeners, which sets isReady, runs queued
 * callbacks and informs listeners. The language readers return null while isReady is false.
 * InitializeConfig starts one background load, guarded by initStarted. resolveStarterStoryTest
 * waits for config, picks and records a bandit variant, then resolves a starter story under
 * timeouts, reporting whenever the current account has changed between steps.
 */
package unnamed

import android.net.Uri
import com.parse.ParseConfig
import com.parse.ParseException
import java.util.Locale
import java.util.concurrent.CancellationException
import fenbenor.me.services.AccountStore
import fenbenor.me.services.PConfig

class RemoteConfigManager2 {

    /**
     * Picks a key into "languages": the full locale string such as "pt_BR" if present, else the
     * bare code "pt", else "en". A matching entry's useInstead then replaces the key.
     */
    fun getCurrentLanguage(): String? {
        if (!ArtworkCompanion.isReady) {
            Logger2.instance.error("ParseConfig is not available")
            return null
        }
        var localeString = Locale.getDefault().toString()
        val languageCode = Locale.getDefault().language
        val parseConfig = ArtworkCompanion.parseConfig
        val jSONObject = parseConfig?.getJSONObject("languages")
        if (jSONObject == null || (!jSONObject.has(localeString) && !jSONObject.has(languageCode))) {
            return "en"
        }
        if (!jSONObject.has(localeString)) {
            localeString = languageCode
        }

        // Only one redirect is applied; the useInstead value is returned without checking that it
        // exists in "languages".
        val languageObject = jSONObject.optJSONObject(localeString)
        if (languageObject != null) {
            val lang = ArtworkCompanion.gson.fromJson(languageObject.toString(), PConfig.Language::class.java)
            val useInstead = lang.useInstead
            if (useInstead != null) {
                localeString = useInstead
            }
        }

        return localeString
    }

    /**
     * Returns null when config is not ready, has no "languages" object, or has no entry for str;
     * otherwise Gson deserializes the entry.
     */
    fun getLanguageConfig(str: String?): PConfig.Language? {
        if (!ArtworkCompanion.isReady) {
            Logger2.instance.error("ParseConfig is not available")
            return null
        }
        val parseConfig = ArtworkCompanion.parseConfig
        val jSONObject = parseConfig?.getJSONObject("languages")
        if (jSONObject == null) {
            return null
        }

        val jSONObject2 = jSONObject.optJSONObject(str)
        if (jSONObject2 == null) {
            return null
        }

        return ArtworkCompanion.gson.fromJson(jSONObject2.toString(), PConfig.Language::class.java)
    }

    fun getCurrentLanguageConfig(): PConfig.Language? {
        // If config is not ready, getCurrentLanguage yields null and getLanguageConfig also
        // returns null for the same reason.
        val language = getLanguageConfig(getCurrentLanguage())

        if (language == null) {
            return null
        }

        // With the flag set, the object is returned unchanged; otherwise the copy keeps arguments
        // 1 to 7 and 9 to 11 and passes null for 8 and 12 to 20.
        if (!StringResources.keepAllLanguageFields) {
            // clear the optional fields unless they are enabled
            return language.copy(
                language.component1(), language.component2(), language.component3(), language.component4(),
                language.component5(), language.component6(), language.component7(), null,
                language.component9(), language.component10(), language.component11(), null,
                null, null, null, null, null, null, null, null,
            )
        }

        return language
    }

    /**
     * With imageProxy "base", width 100, height 200 and str "a.jpg" the result is
     * "base/100x200,jpeg/a.jpg". A null size shows as 0. str is appended unencoded. Without
     * imageProxy, str itself is parsed.
     */
    fun buildImageProxyUrl(str: String?, width: Int?, height: Int?): Uri? {
        // A null or empty str returns null before the config is consulted.
        if (str == null || str.length == 0) {
            return null
        }

        val parseConfig = ArtworkCompanion.parseConfig
        val baseUrl = parseConfig?.getString("imageProxy")
        val baseUri = if (baseUrl == null) null else Uri.parse(baseUrl)

        // With no config or no "imageProxy" key, builder is null and the whole chain yields null.
        val builder = baseUri?.buildUpon()
        builder?.appendEncodedPath("${width ?: 0}x${height ?: 0},jpeg")

        val build = builder?.appendEncodedPath(str)?.build()
        if (build != null) {
            return build
        }
        // Reached only without a proxy base, so the raw str is returned as a Uri.
        return Uri.parse(str)
    }

    suspend fun getImageProxyUri(): ProxyUri {
        // Ensures a load has been started; the URI is then read from whatever parseConfig holds,
        // and a missing config or key gives ProxyUri(null).
        InitializeConfig()
        val parseConfig = ArtworkCompanion.parseConfig
        val string = parseConfig?.getString("imageProxy")
        val uri = if (string == null) null else Uri.parse(string)
        return ProxyUri(uri)
    }

    suspend fun loadConfig() {
        val loadLock = ArtworkCompanion.loadLock
        loadLock.lock()
        try {
            // Readers return null from here until notifyConfigListeners runs again; if this method
            // rethrows, isReady stays false.
            ArtworkCompanion.isReady = false
            val currentConfig = ParseConfig.getCurrentConfig()
            // A cached config is published before the network fetch only if it contains
            // "languages", so readers have data while the fetch runs.
            if (currentConfig.get("languages", null) != null) {
                ArtworkCompanion.parseConfig = currentConfig
                notifyConfigListeners()
            }
            try {
                val inBackground = TaskAwaiter.await(ParseConfig.getInBackground())

                val parseConfig = inBackground as ParseConfig
                ArtworkCompanion.parseConfig = parseConfig
                ArtworkCompanion.androidVersions.update(parseConfig.getJSONObject("AndroidVersionsInReview", null))
                notifyConfigListeners()
            } catch (e: ParseException) {
                // On a failed fetch the cached config is installed even when it is unusable; the
                // error is rethrown only if that config lacks "languages".
                LogService.error("PConfig", "config load fail", e)
                val currentConfig2 = ParseConfig.getCurrentConfig()
                ArtworkCompanion.parseConfig = currentConfig2
                if (currentConfig2.get("languages", null) == null) {
                    throw e
                }
                notifyConfigListeners()
            }
        } finally {
            // The lock is released on every path, including the rethrow.
            loadLock.unlock()
        }
    }

    suspend fun InitializeConfig() {
        // The unlocked check skips the lock after the first call. The recheck under initLock stops
        // two callers from both launching the load. Nothing here resets initStarted, so this
        // method never retries a load.
        if (ArtworkCompanion.initStarted) {
            return
        }

        val initLock = ArtworkCompanion.initLock
        initLock.lock()
        try {
            if (!ArtworkCompanion.initStarted) {
                ArtworkCompanion.initStarted = true
                CoroutineLauncher.runIn(IoDispatcher.instance, RemoteConfigData(2, 4, null))
            }
        } finally {
            initLock.unlock()
        }
    }

    suspend fun resolveStarterStoryTest(
        bl: LaunchRequest,
        str: String,
        starterStoryPlacement: StarterStoryPlacement,
        list: List<*>,
        str2: String?,
    ): String? {
        // checkStoryAccount only reports a changed account; execution continues either way.
        checkStoryAccount(bl)
        if (!ArtworkCompanion.isReady) {
            // Waits with a 15000 ms limit for the config before reading the bandit flag.
            DelayUtils.awaitWithTimeout(15000L, DeletionAction(2, 5, null))
        }

        checkStoryAccount(bl)
        val parseConfig = ArtworkCompanion.parseConfig
        // The bandit is enabled only when the value is exactly true; a missing config or key
        // counts as false.
        val banditEnabled = if (parseConfig != null) {
            parseConfig.get("starterStoryBanditEnabled", false) == true
        } else {
            false
        }

        val banditVariant = StoryExperiments.selectVariant(str, banditEnabled, StarterStoryAction(1, null))
        checkStoryAccount(bl)

        if (banditVariant != null) {
            // Cancellation is rethrown so the coroutine still stops, while any other failure to
            // store the AB test event is only logged.
            try {
                val name = banditVariant.name
                val str3 = bl.id
                val context = ContextUtil.appContext()
                HookRunner.run(IndexedHook(4))
                HookRunner.run(IndexedHook(5))
                val preferences = context.getSharedPreferences("fenbenorPreferences", 0)
                HookRunner.run(IndexedHook(6))
                val string = preferences.getString("apiUrl", AppDefaults.main.url)!!

                AbTestAnalytics.storeEvent(ABTestRecord(name, "starter_bandit_abtest_1026", str3, string))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                LogService.error("PConfig", "Cannot persist starter story AB Test", e)
            }
            checkStoryAccount(bl)
        }

        // The test path is requested only for BanditVariant.test; the call is limited to 10000 ms.
        val str4 = StoryExperiments.resolveWithTimeout(
            str,
            banditVariant == BanditVariant.test,
            StoryTestCallback(bl),
            StoryTestConfig(str2, null, 2),
            StoryTestFallback(19),
            10000L,
        ) as String?

        if (str4 != null && str4 != str2) {
            // A story equal to str2 is treated like no result and falls through to the fallback
            // request.
            checkStoryAccount(bl)
            return str4
        }
        // The fallback excludes str2 when present, is limited to 15000 ms, and may still return
        // null.
        val fallbackExclude = if (str2 != null) {
            SetUtils.of(str2)
        } else {
            EmptyCollections.emptySet
        }
        val result = DelayUtils.awaitWithTimeout(
            15000L,
            StoryTestRequest(str, false, list, starterStoryPlacement, fallbackExclude, null, 1),
        ) as String?
        checkStoryAccount(bl)
        return result
    }

    fun checkStoryAccount(bl: LaunchRequest) {
        // Compares with equals; a mismatch is reported but does not stop the caller.
        if (AccountStore.currentAccount() == bl) {
            return
        }
        ErrorReporter.report("First story account changed")
    }

    fun runWhenConfigReady(function0: Function0<Unit>) {
        // The check and the add share the lock that notifyConfigListeners uses, so a callback is
        // either queued before the drain or run at once, never lost. It is invoked outside the
        // lock.
        val runNow = synchronized(ArtworkCompanion.pendingCallbacks) {
            if (ArtworkCompanion.isReady) {
                true
            } else {
                ArtworkCompanion.pendingCallbacks.add(function0)
                false
            }
        }
        if (runNow) {
            function0.invoke()
        }
    }

    fun notifyConfigListeners() {
        // Set first so a callback calling runWhenConfigReady runs at once instead of adding to
        // pendingCallbacks while it is iterated.
        // Pending callbacks are one-shot; listeners stay registered for later notifications.
        val pending = synchronized(ArtworkCompanion.pendingCallbacks) {
            ArtworkCompanion.isReady = true
            val snapshot = ArtworkCompanion.pendingCallbacks.toList()
            ArtworkCompanion.pendingCallbacks.clear()
            snapshot
        }
        // Callbacks run on the snapshot outside the lock, so a slow or re-entrant callback does
        // not block other threads.
        for (function0 in pending) {
            function0.invoke()
        }
        for (function02 in ArtworkCompanion.listeners.values) {
            function02.invoke()
        }
        val parseConfig = ArtworkCompanion.parseConfig
        // Product IDs come from "googleProductIDs" when the config has them, otherwise from
        // ArtworkCompanion.productIds; every product ID listener receives that same object.
        val jSONObject = parseConfig?.getJSONObject("googleProductIDs", null) ?: ArtworkCompanion.productIds

        for (listener in ArtworkCompanion.productIdListeners) {
            listener.invoke(jSONObject)
        }
    }
}
