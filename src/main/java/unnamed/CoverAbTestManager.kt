/*
 * Picks one cover variant per test name, remembers the picks in preferences and counts analytics
 * events against them. On the first loadTests call, filterByConfig restores earlier picks and
 * local targets are read. Every call then saves the current counts, refreshes targets remotely,
 * fetches variants, keeps each still-offered stored pick or chooses one at random, and writes the
 * name-to-objectId map as JSON under "coverABTests". track updates both the pick and the target
 * sharing a test name, and saveInBackground pushes their Parse objects.
 */
package unnamed

import com.parse.ParseObject
import kotlinx.serialization.json.Json
import fenbenor.me.core.AppError
import fenbenor.me.entities.CoverVariantConfiguration
import unnamed.CoverTestEvent as AnalyticsEvent3

class CoverAbTestManager(
    val repository: AppPreferences,
    val service: CoverVariantFetcher,
    val remote: RemoteSourceImpl,
) {
    var tests: List<StoryRecord> = emptyList()

    /**
     * Limits restoring from preferences and local targets to the first loadTests call.
     */
    var loaded = false

    var events: List<AnalyticsTarget> = listOf()

    val seen = linkedSetOf<Any>()

    val json: Json = Json

    suspend fun loadTests() {
        if (!loaded) {
            filterByConfig()
            events = remote.getLocalTargets()
            loaded = true
        }
        // Sends counts on the current targets before remote.fetchTargets replaces the events list.
        saveInBackground()
        try {
            events = remote.fetchTargets()
        } catch (e: AppError) {
            // keep the previously loaded targets
        }
        var variants = try {
            (service as CoverVariantFetcherImpl).getCoverVariants()
        } catch (e: AppError) {
            // If variants can't be fetched, the earlier tests stay as they are and nothing is
            // persisted.
            return
        }
        // Distinct test names, kept in the order they are first seen.
        val testIds = variants.map { it.testName() }.toSet().toList()
        tests = testIds.map { id ->
            val variantsGroup = variants.filter { it.testName() == id }
            // Here, tests is still the previous list, because the new list is assigned only after
            // map finishes.
            val selected = tests.find { it.testName() == id }
            val selectedId = selected?.parseObject?.objectId
            // keep the stored variant while it is still offered, otherwise pick one at random
            if (selected != null && variantsGroup.map { it.parseObject.objectId }
                    .contains(selectedId)
            ) {
                selected
            } else {
                // The group always has at least one entry, because id came from variants. For
                // example, if "A" offers A1 and A2 and A3 was stored, one of A1 and A2 is chosen.
                variantsGroup.random()
            }
        }
        persistConfiguration()
    }

    /**
     * Returns null for a null or unknown name.
     */
    fun findTest(s: String?): StoryRecord? = tests.find { it.testName() == s }

    fun track(t: AnalyticsEvent3, s: String) {
        val test = tests.find { it.testName() == s }
        test?.apply(t)
        val event = events.find { it.testName() == s }
        // Logs only when a target with that test name exists.
        event?.apply(t)?.also {
            AppLogger.log("CoverABTest", "event $t , $s")
        }
    }

    suspend fun filterByConfig() {
        val variants = (service as CoverVariantFetcherImpl).getCoverVariantsOrEmpty()
        val stored = repository.prefs.getString(
            "coverABTests",
            null
        )
        val config = stored?.let {
            json.decodeFromString(
                CoverVariantConfiguration.serializer(),
                it
            )
        }
        // With no stored JSON, config is null and tests ends up empty until loadTests picks
        // variants.
        tests = variants.filter {
            config?.activeVariants?.get(it.testName())?.variantId == it.parseObject.objectId
        }
        saveInBackground()
        persistConfiguration()
    }

    /**
     * Replaces the stored map with the current picks; if a test name appears twice, toMap keeps
     * the last one.
     */
    fun persistConfiguration() {
        val config = CoverVariantConfiguration(
            tests.map {
                it.testName() to CoverVariantConfiguration.VariantConfiguration(it.parseObject.objectId)
            }.toMap()
        )
        Preferences.putString(
            "coverABTests",
            repository.prefs,
            json.encodeToString(CoverVariantConfiguration.serializer(), config)
        )
    }

    /** Sends the tests' and targets' counts when the activity stops. */
    fun flush() = saveInBackground()

    /**
     * Only Linked targets carry a Parse object to save.
     */
    fun saveInBackground() {
        ParseObject.saveAllInBackground(
            events.mapNotNull { (it as? AnalyticsTarget.Linked)?.target }
        )
        ParseObject.saveAllInBackground(tests.map { it.parseObject })
    }

    companion object {
        @JvmStatic
        fun AnalyticsTarget.apply(event: AnalyticsEvent3) = when (event) {
            AnalyticsEvent3.PURCHASE -> purchases()
            // LOAD changes no counter.
            AnalyticsEvent3.LOAD -> Unit
            AnalyticsEvent3.REGISTER -> registers()
            AnalyticsEvent3.GRADUATE -> graduates()
            AnalyticsEvent3.OLD_COVER -> oldCovers()
            AnalyticsEvent3.NEW_COVER -> newCovers()
            AnalyticsEvent3.FREE -> freeOpens()
            AnalyticsEvent3.PAY -> payOpens()
            AnalyticsEvent3.UNLOCK -> unlocks()
        }
    }
}

/** MainActivity's and the screens' name for the cover A/B tests (it logs as "CoverABTest"). */
typealias CoverABTest = CoverAbTestManager

/** CoverAbTestManager's name for the fetcher it is given. */
typealias CoverVariantFetcherImpl = CoverVariantFetcher
