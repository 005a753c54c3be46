package unnamed

import android.content.SharedPreferences
import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseQuery
import fenbenor.me.core.NetworkError
import fenbenor.me.core.OtherError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The cover variants of the A/B tests (CoverVariantFetcher). */
interface CoverVariantProvider {
    suspend fun invoke(): List<StoryRecord>

    suspend fun getCoverVariants(): List<StoryRecord>

    /** The variants, or none when nothing is cached yet. */
    suspend fun getCoverVariantsOrEmpty(): List<StoryRecord> = invoke()
}

/** What a cover A/B test counts (CoverAbTestManager imports it as AnalyticsEvent3, the analytics events' base class name). */
enum class CoverTestEvent { PURCHASE, LOAD, REGISTER, GRADUATE, OLD_COVER, NEW_COVER, FREE, PAY, UNLOCK }

/**
 * A Parse object that counts a cover test's events under its "testName": a cover variant
 * (StoryRecord) or a test's target (Linked). The counts are saved with saveInBackground.
 */
abstract class AnalyticsTarget(val record: ParseObject) {
    /** The text id of the story whose cover the test varies. */
    fun testName(): String = record.getString("testName").orEmpty()

    fun purchases() = record.increment("purchases")

    fun registers() = record.increment("registers")

    fun graduates() = record.increment("graduates")

    fun oldCovers() = record.increment("oldCovers")

    fun newCovers() = record.increment("newCovers")

    fun freeOpens() = record.increment("freeOpens")

    fun payOpens() = record.increment("payOpens")

    fun unlocks() = record.increment("unlocks")

    class Linked(val target: ParseObject) : AnalyticsTarget(target)
}

/** One cover variant of a test; Story shows its cover and title. */
class StoryRecord(@JvmField val parseObject: ParseObject) : AnalyticsTarget(parseObject)

/** The cover tests' targets: the cached copy, and the server's. */
class RemoteSourceImpl {
    fun getLocalTargets(): List<AnalyticsTarget> {
        val query = ParseQuery.getQuery<ParseObject>("CoverTarget")
        query.cachePolicy = ParseQuery.CachePolicy.CACHE_ONLY
        return try {
            query.find().map { AnalyticsTarget.Linked(it) }
        } catch (error: ParseException) {
            emptyList()
        }
    }

    suspend fun fetchTargets(): List<AnalyticsTarget> = withContext(Dispatchers.IO) {
        val query = ParseQuery.getQuery<ParseObject>("CoverTarget")
        query.cachePolicy = ParseQuery.CachePolicy.NETWORK_ONLY
        try {
            query.find().map { AnalyticsTarget.Linked(it) }
        } catch (error: ParseException) {
            throw if (error.code == ParseException.CONNECTION_FAILED) NetworkError(error) else OtherError(error)
        }
    }
}

/** Preference writes that the stores share. */
object Preferences {
    @JvmStatic
    fun putString(key: String, prefs: SharedPreferences, value: String) {
        prefs.edit().putString(key, value).apply()
    }
}
