/*
 * Gathers unrelated helpers behind one class: media codec creation and setup, typeface lookup,
 * preference summaries, media data sources and the suspend loaders behind story reading,
 * end-of-episode screens and subscription status. The constructor's `type` only steers which model
 * loader `T` builds; the other overrides ignore it. For reading, `loadOfflineEpisodes` loads the
 * story and its episodes from the network or the offline cache, picks an episode and bundles
 * everything into `AllEpisodeInfo`. `buildEndEpisodeParams` then takes that bundle and adds
 * follow-up stories from `loadEpisodes`. `fetchSubscriptionStatus` calls a cloud function and
 * turns each product map into a purchase through `parsePurchase`.
 */
package unnamed

import android.graphics.Typeface
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.os.Trace
import android.text.TextUtils
import android.view.Surface
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.R
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.Date
import java.util.concurrent.CancellationException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import fenbenor.me.core.AppError
import fenbenor.me.core.presentation.ReaderResumeTarget
import fenbenor.me.offline.OfflineStorage
import fenbenor.me.presentation.prose.EndEpisodeFragmentParams

class StoryMediaHelper(val type: Int) : t4c, l56, sf9, vtd, z7e, ewa, db8, ryb, s93, dj9, v89, bxf {

    companion object {

        /**
         * Held in the companion object, so one value is shared by every instance; nothing in this
         * class assigns it.
         */
        var instance: StoryMediaHelper? = null

        /**
         * Requires `configuration.b` to be a `MediaCodecInfo`; the cast throws otherwise. Creation
         * is bracketed by a trace section named after the codec so it shows up in system traces.
         */
        @Throws(IOException::class)
        fun createCodec(configuration: l8d): MediaCodec {
            val codecName = (configuration.b as MediaCodecInfo).name
            Trace.beginSection("createCodec:$codecName")
            val createByCodecName = MediaCodec.createByCodecName(codecName)
            Trace.endSection()
            return createByCodecName
        }

        /**
         * With no style, weight `km6.i` and no family, the shared `Typeface.DEFAULT` is returned
         * without computing a style. Otherwise `kta.D` combines style and weight, and a null or
         * empty family falls back to the default family in that style.
         */
        fun typefaceForStyle(familyName: String?, weight: km6, style: Int): Typeface {
            if (style == 0 && weight == km6.i
                && (familyName == null || familyName.isEmpty())) {
                return Typeface.DEFAULT
            }
            val typefaceStyle = kta.D(style, weight)

            if (familyName == null || familyName.isEmpty()) {
                return Typeface.defaultFromStyle(typefaceStyle)
            }
            return  Typeface.create(familyName, typefaceStyle)
        }

        /**
         * The type, product id, purchase date and original transaction id are required; if any is
         * missing or of another type the result is null. Optional flags default to false and
         * counts to 0. A count stored as a Long fails the `as? Int` cast and also becomes 0.
         */
        fun parsePurchase(map: Map<*, *>): SubscriptionPurchase? {
            val type = map["type"] as? String ?: return null
            val productId = map["productId"] as? String ?: return null
            val purchaseDate = map["purchaseDate"] as? Date ?: return null
            val originalTransactionIdentifier = map["originalTransactionId"] as? String ?: return null
            val isTrialPeriod = map["isTrialPeriod"] as? Boolean ?: false
            // The value under "canceled" is passed in the slot named `isUpgraded`.
            val isUpgraded = map["canceled"] as? Boolean ?: false
            val expirationDate = map["expiresDate"] as? Date
            val quantity = map["quantity"] as? Int ?: 0
            val intValue = map["count"] as? Int ?: 0
            return SubscriptionPurchase(type, productId, purchaseDate, originalTransactionIdentifier, isTrialPeriod, expirationDate, quantity, isUpgraded, intValue)
        }
    }

    override fun T(mi: MultiModelLoaderFactory): cj9 {
        return when (type) {
            // Type 20 selects kke over Uri to ParcelFileDescriptor; every other type uses yqf over
            // GlideUrl to InputStream.
            20 -> kke(mi.build(Uri::class.java, ParcelFileDescriptor::class.java), 0)
            else -> yqf(mi.build(GlideUrl::class.java, InputStream::class.java))
        }
    }

    /**
     * Passing a null family means only the two default-family branches of `typefaceForStyle` can
     * be taken.
     */
    override fun a(style: Int, weight: km6): Typeface {
        return typefaceForStyle(null, weight, style)
    }

    /**
     * Only works for a `ListPreference`; the cast throws for any other preference. A null or empty
     * entry shows the library's "not set" string instead.
     */
    override fun b(preference: Preference): CharSequence? {
        val listPreference = preference as ListPreference
        if (TextUtils.isEmpty(listPreference.entry) == true) {
            return listPreference.context.getString(R.string.not_set)
        } else {
            return listPreference.entry
        }
    }

    override fun c(any: Any?): String? {
        // Unchecked cast: null passes through, but a non-String value throws `ClassCastException`.
        return any as String?
    }

    /**
     * `d`, `e` and `f` do nothing and `get` always returns null, so nothing handed to `f` can be
     * read back.
     */
    override fun d(timestamp: Long, key: String?) {}

    override fun e() {}

    override fun f(key: String?, value: y7e?) {}

    override fun g(first: hif, second: hif): Boolean {
        return first == second
    }

    override fun get(key: String?): y7e? {
        return null
    }

    override fun h(item: Any?): Boolean {
        return true
    }

    override fun i(value: Int): Int {
        return value
    }

    /**
     * The weight is bucketed by hundreds: 500 gives class 5 and the suffix "-medium", so family
     * "Roboto" is tried as "Roboto-medium". 700 gives class 7 and no suffix. Values outside
     * 0..1099 also get no suffix.
     */
    override fun j(family: gv6, weight: km6, style: Int): Typeface {

        var fontName = family.g
        val weightClass = weight.b / 100
        // Fallback family names carry a suffix for the weight class
        val variantSuffix = when (weightClass) {
            in 0..1 -> "-thin"                    // Thin
            in 2..3 -> "-light"                   // ExtraLight & Light
            in 4..5 -> if (weightClass == 5) "-medium" else ""   // normal 400 & medium 500
            in 6..7 -> ""                        // SemiBold 600 & Bold 700
            in 8..10 -> "-black"                    // ExtraBold, Black, ExtraBlack
            else -> ""
        }
        var fontTypeface: Typeface? =null
        fontName += variantSuffix
        if (fontName.isNotEmpty()) {
            val typefaceTmp = typefaceForStyle(fontName, weight, style)
            // The suffixed face is kept only when it differs from both default faces built for
            // this style and weight. Otherwise the plain family name decides the result.
            if(typefaceTmp!=Typeface.create(Typeface.DEFAULT, kta.D(style, weight)) && typefaceTmp!=typefaceForStyle(null, weight, style))
                fontTypeface = typefaceTmp
        }

        // Fallback when the family name is empty or the suffixed lookup matched a default face.
        fontTypeface = if (fontTypeface == null) typefaceForStyle(family.g, weight, style) else fontTypeface

        return  fontTypeface

    }

    override fun k(item: Any?): Int {
        return 5
    }

    override fun l(): String? {
        return  null
    }

    /**
     * Creates, configures and starts the codec, each step in its own trace section. The result
     * wraps the started codec together with `configuration.g`.
     */
    @Throws(IOException::class)
    override fun n(configuration: l8d): w89 {
        var codec: MediaCodec? = null
        try {
            codec = createCodec(configuration)
            Trace.beginSection("configureCodec")
            val surface = configuration.e as Surface?
            val flags = if (surface == null && (configuration.b as MediaCodecInfo).h && Util.SDK_INT >= 35) 8 else 0
            codec.configure(configuration.c as MediaFormat, surface, configuration.f as MediaCrypto?, flags)
            Trace.endSection()
            Trace.beginSection("startCodec")
            codec.start()
            Trace.endSection()
            return tw8(codec, configuration.g as tw8?)
        } catch (e: IOException) {
            // Releases a codec that was created but failed to configure or start, so it is not
            // left holding resources. If `createCodec` itself failed, `codec` is still null and
            // nothing is released.
            codec?.release()
            throw e
        } catch (e: RuntimeException) {
            codec?.release()
            throw e
        }
    }

    override fun o(value: String?): Any? {
        return value
    }

    @Throws(IOException::class)
    override fun r(extractor: MediaExtractor, any: Any?) {
        extractor.setDataSource(axf(any as ByteBuffer))
    }

    override fun t(retriever: MediaMetadataRetriever, any: Any?) {
        retriever.setDataSource(axf(any as ByteBuffer))
    }

    override fun u(value: Int): Int {
        return value
    }

    /**
     * Builds the follow-up list in order: first the story's "nextStory", if set, then one story
     * per recommendation. An already fetched "nextStory" is wrapped directly; otherwise it is
     * loaded through the repository using its objectId.
     */
    suspend fun loadEpisodes(story: Story, dgeRepo: StoriesRepository, r: RecommendationsSource): List<Story> {
        val episodes = ArrayList<Story>()

        val nextStory = story.story.getParseObject("nextStory")
        if (nextStory != null) {
            if (nextStory.isDataAvailable) {
                Story(nextStory,dgeRepo.getScope())
            } else {
                dgeRepo.getStoryByTextIdCacheFirst(nextStory.objectId)
            }
        } else {
            null
        }?.let { episodes.add(it) }

        r.loadRecommendations().forEach {
            episodes.add(dgeRepo.getStoryByTextIdCacheFirst(it.textId))
        }
        return  episodes
    }

    /**
     * Source errors of type `AppError` fall back to the offline cache. If the cache is also empty
     * the original error is rethrown. When offline with nothing cached, the
     * `IllegalStateException` is not an `AppError`, so it escapes that catch.
     */
    suspend fun loadOfflineEpisodes(
            dgeRepo: StoriesRepository,
            s: ChapterSource,
            objectId: String,
            cache: OfflineStorage,
            episodeToRead: ReaderResumeTarget?,
            episodeToReadNumber: Int?
    ): AllEpisodeInfo {
        val story = loadStoryForReading(dgeRepo, cache, objectId, episodeToRead)
        // Online stories are loaded from the source; on error or offline the cached episodes are used
        val episodes = try {
             if (isNetworkAvailable(applicationContext())) {
                s.getEpisodes(story)
            } else {
                cache.getEpisodes(story.objectId()) ?: throw IllegalStateException("No episodes available offline")
            }
        } catch (e: AppError) {
             cache.getEpisodes(story.objectId()) ?: throw e
        }

        // Rejecting an empty list here keeps every later `episodes[...]` access in range.
        if (episodes.isEmpty()) {
            throw IllegalArgumentException("Story has no readable episodes")
        }

        val resumeTarget = readingProgressFor(story.textId())
        // An explicit episode number counts only for combo stories and only if it is in range;
        // otherwise the saved resume index is used, then 0. With 5 combo episodes, a request for 7
        // is dropped; a resume index of 9 is then clamped to 4.
        val targetEpisodeNumber = episodeToReadNumber?.takeIf {
            story.type() == StoryType.combo && it in episodes.indices
        } ?: resumeTarget?.episodeIndex() ?: 0
        val episodeIndex = if (episodes.size <= 0) 0 else targetEpisodeNumber.coerceIn(0, episodes.size - 1)

        // Comics first use the images stored offline. Without them, each page that has an image
        // URL is resized to 352 by 0 through `ImageCdn`.
        val comicImages = if (story.type() == StoryType.comics) {
            loadComicImages(cache, objectId, episodeIndex) ?: ArrayList<String>().also { images ->
                val episode = episodes[episodeIndex]
                for (pageIndex in 0 until episode.pages().size) {
                    if (episode.pages()[pageIndex].imageUrl != null) {
                        images.add(ImageCdn.resize(episode.pages()[pageIndex].imageUrl.toString(), 352, 0).toString())
                    }
                }
            }
        } else {
            null
        }

        // With 3 episodes and index 2, `nextIndex` is 3. The current episode is then marked as the
        // latest, and the "next" episode wraps around to `episodes[0]`.
        val nextIndex = episodeIndex + 1
        return AllEpisodeInfo(
                story,
                episodes.size,
                episodes[episodeIndex],
                episodeIndex,
                nextIndex == episodes.size,
                episodes,
                if (story.type() == StoryType.prose) episodes[episodeIndex].proseContent.value else null,
                comicImages,
                if (story.type() == StoryType.combo) episodes[episodeIndex].comboContent.value else null,
                resumeTarget?.position ?: 0,
                if (nextIndex != episodes.size) episodes[nextIndex] else episodes[0],
                Story.isAdFree(episodes),
                null,
                null)
    }

    /**
     * Reads the first two entries of `loadEpisodes`, so that call must return at least two
     * stories. One ad-free flag is added per story, in list order, each found by fetching that
     * story's episodes one after another.
     */
    suspend fun buildEndEpisodeParams(q: AllEpisodeInfo, dgeRepo: StoriesRepository, r: RecommendationsSource, s: ChapterSource): EndEpisodeFragmentParams {
        val stories = loadEpisodes(q.story, dgeRepo, r)
        val adFreeFlags = ArrayList<Boolean>()
        for (story in stories) {
            adFreeFlags.add(Story.isAdFree(s.getEpisodes(story)))
        }
        return EndEpisodeFragmentParams(
                stories[0].objectId(),
                stories[0].textId(),
                stories[0].title(),
                stories[0].imageUrl()?:"",
                stories[0].description()?:"",
                stories[1].objectId(),
                stories[1].textId(),
                stories[1].title(),
                stories[1].imageUrl()?:"",
                stories[1].description()?:"",
                q.nextEpisode.number,
                adFreeFlags,
                q.story.objectId(),
                q.story.textId(),
                q.story.title(),
                q.story.imageUrl()?:"",
                q.story.type().name,
                q.currentEpisodeIndex,
                q.currentEpisodeIsLatest,
                q.currentEpisode.isLocked(),
                q.nextEpisode.isLocked(),
                q.isStoryAdFree?:false)
    }

    /**
     * A `CancellationException` is rethrown unchanged so coroutine cancellation still propagates;
     * every other failure, including failed casts, becomes an `AppError`. Status is null when the
     * "status" map is missing, and non-map or unparsable products are dropped. "firstSubscription"
     * is converted to milliseconds: 1700 becomes 1700000.
     */
    suspend fun fetchSubscriptionStatus(): SubscriptionSettings {
        try {
            val settings = CloudFunctions.call("settings", emptyMap()) as Map<*, *>
            val v = settings["status"] as? Map<*, *>
            val status = if (v != null) {
                val isPremium = v["premium"] as? Boolean ?: false
                val earlyAccess = v["earlyAccessIncluded"] as? Boolean ?: false
                val purchases = (v["products"] as? List<*>)
                        ?.filterIsInstance<Map<*, *>>()
                        ?.mapNotNull { parsePurchase(it) } ?: emptyList()
                val day = v["subscriptionDurationInDays"] as? Int
                val ms = v["firstSubscription"]?.let { (it as Int) * 1000L }
                SubscriptionStatus(isPremium, earlyAccess, purchases, day, ms)
            } else {
                null
            }
            return SubscriptionSettings(status, settings["currentTimestamp"] as? Int ?: 0)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw e.toAppError()
        }
    }

    /**
     * 3725 seconds splits into 1 h, 2 min, 5 s, giving "01:02:05", while 125 gives "02:05". Hours
     * are not capped, so 360000 gives "100:00:00".
     */
    fun formatDuration(seconds: Long): String {
        val hours = seconds / 3600
        val minutes = (seconds - hours * 3600) / 60
        val remainingSeconds = seconds - hours * 3600 - minutes * 60
        if (hours == 0L) {
            // Если нет часов, вернуть формат MM:SS
            return String.format("%02d:%02d", minutes, remainingSeconds)
        } else {
            // Если есть часы, вернуть формат HH:MM:SS
            return String.format("%02d:%02d:%02d", hours, minutes, remainingSeconds)
        }
    }

    /**
     * A failed or empty repository result yields an empty list. `associateBy` keeps one image per
     * id, the last one seen, at the position where that id first appeared. Images with a null or
     * blank URL are skipped, and the rest become 80 by 80 thumbnails.
     */
    suspend fun loadStoryImages(dgeRepo: StoriesRepository,objectId:String): List<ImagePair>{
        val images = dgeRepo.getStoryImages(objectId).valueOrNull().orEmpty()
      return  images.associateBy { it.id }.values
            .mapNotNull { image ->
                val targetUrl = image.url?.takeIf(String::isNotBlank) ?: return@mapNotNull null
                ImagePair(image.id, ImageCdn.resize(targetUrl, 80, 80).toString())
            }
    }

    /**
     * Returns null when there is no cache, the story is not downloaded, no episode JSON is stored,
     * the index is out of range or no page has an image. The JSON is read on the IO dispatcher.
     */
    suspend fun loadComicImages(cache: OfflineStorage?, objectId: String, displayedEpisode: Int): ArrayList<String>? {
        if (cache == null) {
            return null
        }
        val downloaded = cache.getDownloadedStory(objectId) ?: return null
        val manifest = downloaded.manifest
        val stored = withContext(Dispatchers.IO) { cache.readEpisodesJson(downloaded) } as JSONArray? ?: return null
        val episodes = ComicEpisode.fromJson(stored, null, manifest)
        if (displayedEpisode !in episodes.indices) {
            return null
        }
        val selected = episodes[displayedEpisode]
        val images = ArrayList<String>()
        selected.pages?.let { json ->
            for (imageIndex in 0..selected.lastPageIndex()) {
                // `optString` returns an empty string for a missing "image" key, and such pages
                // are skipped.
                json.getJSONObject(imageIndex).optString("image")
                        .takeIf(String::isNotEmpty)
                        ?.let(images::add)
            }
        }
        return images.takeIf(List<String>::isNotEmpty)
    }

    fun isRichText(text: CharSequence): Boolean {
        // True only when the text is an instance of `a4c`; any other `CharSequence` yields false.
        return text is a4c
    }
}
