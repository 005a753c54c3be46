package unnamed

import fenbenor.me.core.presentation.ReaderResumeTarget
import fenbenor.me.features.episodePaywall.EpisodePaywallGateState
import fenbenor.me.features.upgradeTariffTimer.UpgradeTariffWindowState
import org.json.JSONObject

/**
 * The app's stored settings and reading state as the screens and the paywall gate read and write
 * them; SharedDataStore keeps them in shared preferences.
 */
interface SharedDataAccess {
    fun getApiUrl(): String
    fun getConfigName(): String
    fun getLightOrDarkTheme(): Int
    fun clearUnsavedProgress(userId: String)
    fun getUnsavedProgress(userId: String): JSONObject?
    fun getAnalyticsProperties(): LinkedHashMap<String, Any>?
    fun setContentType(contentType: String?)
    fun setCurrentStoryIdForSubscription(id: String?)
    fun setCurrentStoryName(currStoryName: String?)
    fun getSessionCount(): Int
    fun getLastCommentsDates(): List<String>
    fun setCommentNickname(nickname: String)
    fun getLastOpenedReaderTarget(): ReaderResumeTarget?
    fun getLastPurchasePlace(): String?
    fun setLastPurchasePlace(place: String?)
    fun setLastEarlyAccessEpisodeRequest(episodeNumber: Int?, storyTextId: String?)
    fun setLastOpenedStoryTextId(storyTextId: String?)
    fun saveReaderResumeTarget(target: ReaderResumeTarget)
    fun saveReaderEpisodeIndex(episodeIndex: Int, storyTextId: String)
    fun saveAnalyticsProperties(analyticsProperties: LinkedHashMap<String, Any?>)
    fun getUpgradeTariffWindowState(storyTextId: String): UpgradeTariffWindowState?
    fun getLinkedInKey(): Int
    fun getUpgradePayment(story: String): String?
    fun saveEpisodePaywallGateState(state: EpisodePaywallGateState, paywallTimerValue: Long)
    fun saveUpgradePayment(story: String, currentTariff: String?): Boolean

    /** MainActivity's names for the reads and writes above. */
    fun readerResumeTarget(): ReaderResumeTarget? = getLastOpenedReaderTarget()

    fun setLastOpenedStory(storyTextId: String?) = setLastOpenedStoryTextId(storyTextId)

    fun configDescription(): String = getConfigName() + " " + getApiUrl()
}

/** SharedDataStore under the name that App, MainActivity and the screens look it up by. */
typealias SharedData = SharedDataStore

/** SharedDataStore under the name that the cover tests and the developer settings give it. */
typealias AppPreferences = SharedDataStore
