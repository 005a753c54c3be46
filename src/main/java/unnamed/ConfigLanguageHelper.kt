package unnamed

import android.net.Uri
import com.parse.ParseConfig
import com.parse.ParseException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import fenbenor.me.services.PConfig.Language

/**
 * Helper for working with the ParseConfig and language configuration.
 * Provides access to language-specific settings and content.
 */
class ConfigLanguageHelper {
    
    companion object {        
        /**
         * Resolves the story text ID using simplified logic:
         * 1. If the case-specific ID is available, use it
         * 2. Otherwise, if defaultStoryTextId is available, use it
         * 3. Otherwise, return null
         */
        fun resolveStoryText(languageCode: String, finalAnswer: AnswerList?): String? {
            // findLanguage throws IllegalStateException before the config is ready, so this call
            // does too. A missing config or language gives null.
            val language = findLanguage(languageCode) ?: return null
            
            // Select the appropriate ID based on the case
            val caseSpecificId = when (finalAnswer) {
                AnswerList.CASE1 -> language.defaultStoryTextId1
                AnswerList.CASE2 -> language.defaultStoryTextId2
                AnswerList.CASE3 -> language.defaultStoryTextId3
                AnswerList.CASE4 -> language.defaultStoryTextId4
                else -> language.defaultStoryTextId
            }
            
            // Check: if the case-specific ID exists, use it
            if (!caseSpecificId.isNullOrBlank()) {
                return caseSpecificId
            }
            
            // Otherwise, check: if defaultStoryTextId exists, use it
            val defaultId = language.defaultStoryTextId
            if (!defaultId.isNullOrBlank()) {
                return defaultId
            }
            
            // Otherwise, return null
            return null
        }
        
        /**
         * Runs [block] now if the ParseConfig is ready, otherwise once the pending callbacks are run.
         */
        fun whenConfigReady(block: () -> Unit) {
            if (ImageUrlBuilderCompanion.isReady) {
                block.invoke()
            } else {
                ImageUrlBuilderCompanion.pendingStarts.add(block)
            }
        }
        
        /**
         * Marks the config as ready and executes all pending callbacks.
         */
        fun runPendingCallbacks() {
            // isReady is set before the callbacks run, so whenConfigReady called inside one runs
            // at once instead of joining a list about to be cleared.
            ImageUrlBuilderCompanion.isReady = true
            val starts = ImageUrlBuilderCompanion.pendingStarts.map { it.invoke() }
            // pendingNamed is not cleared here, so its entries run again on every call, and
            // loadConfig can call this twice per load.
            val namedCompletions = ImageUrlBuilderCompanion.pendingNamed.entries.map {
                it.value.invoke()
            }
            ImageUrlBuilderCompanion.pendingStarts.clear()
        }

        /**
         * Returns the current language code (e.g., "en", "ru"); fails if ParseConfig is not ready.
         */
        fun currentLanguageCode(): String? {
            if (!ImageUrlBuilderCompanion.isReady) {
                error("ParseConfig is not available")
            }
            // Example: locale en_US gives "en_US" and language "en"; with only "en" configured the
            // code becomes "en". If neither is configured, the result is "en".
            var languageCode = Locale.getDefault().toString()
            val language = Locale.getDefault().language

            val languages = ImageUrlBuilderCompanion.config?.getJSONObject("languages")

            // If neither the locale nor its language is configured, fall back to "en"
            if (languages == null || (!languages.has(languageCode) && !languages.has(language))) {
                return "en"
            }

            if (!languages.has(languageCode)) {
                languageCode = language
            }

            val langConfigJson = languages.optJSONObject(languageCode)
            
            if (langConfigJson != null) {
                val langConfig = ImageUrlBuilderCompanion.gson.fromJson(langConfigJson.toString(), Language::class.java)
                
                // Redirect to useInstead if it is set
                if (langConfig.useInstead != null) {
                    // The redirect is followed one hop only and is not checked against languages.
                    languageCode = langConfig.useInstead
                }
            }

            return languageCode
        }

        /**
         * Returns the Language configuration for the current locale.
         */
        fun currentLanguage(): Language? {
            return findLanguage(currentLanguageCode())?.let {
                // Outside debug builds the returned copy has useInstead cleared; the code redirect
                // was already applied.
                if (!AppFlags.isDebug) it.copy(useInstead = null) else it
            }
        }

        /**
         * Finds the Language configuration for a given language code.
         */
        fun findLanguage(code: String?): Language? {
            if (!ImageUrlBuilderCompanion.isReady) {
                error("ParseConfig is not available")
            }
            val config = (ImageUrlBuilderCompanion.config ?: return null)
            val languages = config.getJSONObject("languages")
            // A null or unknown code yields null rather than throwing.
            val langObj = languages?.optJSONObject(code) ?: return null
            return ImageUrlBuilderCompanion.gson.fromJson(langObj.toString(), Language::class.java)
        }
    }

    /**
     * Initializes the config once, then returns the image proxy base URI from it (null inside if missing).
     */
    suspend fun getImageProxyUri(): ImageProxyResult {
        initializeOnce()
        
        val config = ImageUrlBuilderCompanion.config
        val uri = config?.getString("imageProxy")?.let { Uri.parse(it) }
        return ImageProxyResult(uri)
    }

    /**
     * Loads the ParseConfig: uses the cached one if it has languages, then fetches a fresh one
     * and runs any pending callbacks.
     */
    suspend fun loadConfig() {
        // Cleared first so whenConfigReady queues blocks; the cached path may set it again before
        // the fetch.
        ImageUrlBuilderCompanion.isReady = false
        // Use the cached config first if it already has languages
        val cfg = ParseConfig.getCurrentConfig()
        val hasLanguagesCached = cfg.get("languages", null) != null
        if (hasLanguagesCached) {
            ImageUrlBuilderCompanion.config = cfg
            runPendingCallbacks()
        }
        // Then fetch a fresh config
        try {
            // On success the fresh config replaces the cached one even if it lacks languages.
            ImageUrlBuilderCompanion.config = ParseConfig.getInBackground().await()
            runPendingCallbacks()
        } catch (e: ParseException) {
            AppLog.error("PConfig", "config load fail", e)
            // Fallback to whatever is cached, if it has languages
            val fallback = ParseConfig.getCurrentConfig()
            ImageUrlBuilderCompanion.config = fallback
            // The fallback is assigned even without languages; then the exception propagates, and
            // isReady stays false unless the cached path set it.
            if (fallback.get("languages", null) != null) {
                runPendingCallbacks()
            } else {
                throw e
            }
        }
    }
    
    /**
     * Loads the config once, guarded by a mutex.
     */
    suspend fun initializeOnce() {
        // Unlocked fast path; the flag is checked again under ioMutex so loads never overlap.
        if (ImageUrlBuilderCompanion.isInitialized) return
        ImageUrlBuilderCompanion.ioMutex.withLock {
            if (!ImageUrlBuilderCompanion.isInitialized) {
                // ioMutex stays held during the IO load, so concurrent callers wait until it ends.
                withContext(Dispatchers.IO) {
                    loadConfig()
                }
                // Set after loading, so a load that throws is tried again by the next call.
                ImageUrlBuilderCompanion.isInitialized = true
            }
        }
    }
    
    /**
     * Build URL:
     * [ProxyBase]/[WIDTHxHEIGHT],[FORMAT]/[ORIG_IMAGE_URL]
     */
    fun buildImageUri(url: String?, width: Int?, height: Int?): Uri? {
        // A null or empty url returns null before the config is read.
        if (url.isNullOrEmpty()) return null

        val config = ImageUrlBuilderCompanion.config
        // Without a config or an "imageProxy" value this is null, and the url is returned parsed
        // unchanged.
        val proxyBase = config?.getString("imageProxy")?.let { Uri.parse(it) }
            ?.buildUpon()

        // Construct OPT segment: "WIDTHxHEIGHT,FORMAT"; a null side is written as 0
        val opt = "${width ?: 0}x${height ?: 0},jpeg"

        // Append OPT segment, then the original image URL as the encoded path
        proxyBase
            ?.appendEncodedPath(opt)
            ?.appendEncodedPath(url)
            ?.build()?.let { return it }

        // Fallback: just parse the url
        return Uri.parse(url)
    }

}
