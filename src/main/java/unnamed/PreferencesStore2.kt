/*
 * Implements AppPreferences on one SharedPreferences file, reading and writing settings, timers,
 * reader resume state and paywall state under fixed string keys. Three methods keep reader state
 * consistent. setLastOpenedStoryTextId clears the stored episode index and resume target when the
 * story changes, and saveReaderEpisodeIndex and saveReaderTarget write only when their story
 * matches lastOpenedStoryTextId. Unsaved progress is tied to a user id, and both its read and its
 * clear lock this instance.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.SystemClock
import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONObject
import fenbenor.me.core.presentation.ReaderResumeTarget
import fenbenor.me.features.episodePaywall.EpisodePaywallGateState

/**
 * Stores app settings and reader state in shared preferences.
 */
public class PreferencesStore2(
  context: Context,
) : AppPreferences {
  /**
   * Encodes EpisodePaywallGateState into the string that savePaywallGateState stores.
   */
  @JvmField
  public val stateEncoder: AppLogger = AppLog.create(ListEffectHandler2(26))

  /**
   * Encodes and decodes ReaderResumeTarget for the lastOpenedReaderTarget key.
   */
  @JvmField
  public val targetCodec: AppLogger = AppLog.create(ListEffectHandler2(27))

  @JvmField
  public val preferences: SharedPreferences

  init {
    preferences =
        context.getSharedPreferences(
          "fenbenorPreferences",
          0
        )
  }

  /**
   * Adds the time since the save point to the stored referenceTime, measuring both with
   * elapsedRealtime. Example: referenceTime 1000, referenceTimeFromStart 500 and now 800 give
   * 1300. A missing save point defaults to Long.MAX_VALUE, which makes the difference negative.
   * When the difference is negative and referenceTime is set, the save point is reset to 0 but
   * this call still returns null; later calls then add the whole elapsedRealtime.
   */
  public override fun getReferenceTime(): Long? {
    val currentTime: Long = SystemClock.elapsedRealtime()
    val saveTime: Long = preferences.getLong("referenceTimeFromStart", 9223372036854775807)
    val datItem: Long = preferences.getLong("referenceTime", 0)
    if (currentTime - saveTime < 0L && datItem != 0L) {
      val editor = preferences.edit()
      editor.putLong("referenceTimeFromStart", 0L)
      editor.apply()
    }
    if (currentTime - saveTime >= 0L && datItem != 0L) {
      return preferences.getLong("referenceTime", 0) + (currentTime - saveTime)
    }
    return null
  }

  public override fun getApiUrl(): String {
    val defaultUrl: String = DevSettingsDefaults.current.apiUrl
    return preferences.getString("apiUrl", defaultUrl)!!
  }

  public override fun getLastCommentsDates(): MutableList<Long> {
    val jsonString: String = preferences.getString("lastCommentsDates", "[]")!!
    return JsonParser.shared.decode(jsonString, ElementListSerializer(LongValueSerializer.instance, 0)) as MutableList<Long>
  }

  /**
   * startTimer writes both end values, one on the boot clock and one on the wall clock, so either
   * remainder can be returned here.
   */
  public override fun getTimerRemaining(): Long {
    val offset: Long = preferences.getLong("timerEndOffset", 0)
    val bootTime: Long = offset - SystemClock.elapsedRealtime()
    val normalTime: Long = preferences.getLong("timerEndTime", 0) - System.currentTimeMillis()
    // Past the limit, the wall-clock remainder is used instead of the boot-clock one.
    if (bootTime > UiDefaults.timerSkewLimit) {
      return normalTime
    }
    return bootTime
  }

  /**
   * Returns null when nothing is stored or when decoding throws.
   */
  public override fun getLastReaderTarget(): ReaderResumeTarget? {
    val encodedTarget: String = preferences.getString("lastOpenedReaderTarget", null) ?: return null
    try {
      return targetCodec.decode(encodedTarget, ReaderResumeTarget.serializer()) as ReaderResumeTarget
    } catch (e: Throwable) {
      return null
    }
  }

  public override fun getSessionCount(): Int {
    return preferences.getInt("sessionCount", 0)
  }

  public override fun getAppsThemeMode(): Int {
    // The default is -1 above API 28 and 1 otherwise.
    val defauitMode: Int = if (Build.VERSION.SDK_INT > 28) -1 else 1
    return preferences.getInt("appsLightOrDarkThemeKey", defauitMode)
  }

  public override fun getLastPurchasePlace(): String? {
    return preferences.getString("lastPurchasePlace", null)
  }

  /**
   * Clears only when the stored owner equals userId. Locking this keeps the clear serialized with
   * getUnsavedProgress.
   */
  public override fun clearUnsavedProgress(userId: String) {
    synchronized(this) {
      val savedUserId: String? = preferences.getString("unsavedProgressUserId", null)
      if (savedUserId != userId) {
        return
      }
      synchronized(this) {
        val editor = preferences.edit()
        editor.remove("unsavedProgress").remove("unsavedProgressUserId")
        editor.apply()
      }
    }
  }

  /**
   * Compares only the day of month from the "dd" pattern. For example, a value saved on the 5th
   * equals any date whose day is 5. A mismatch also writes 0 to notAdultBanner through
   * setNotAdultBanner(false).
   */
  public override fun isAdultBannerShownToday(): Boolean {
    val savedDate: Int = preferences.getInt("AdultBannerShown", 0)
    val simpleDateFormat: SimpleDateFormat = SimpleDateFormat("dd")
    val date: Date = Date()
    val currentDate: Int = simpleDateFormat.format(date).toInt()
    if (savedDate == currentDate) {
      return true
    } else {
      setNotAdultBanner(false)
      return false
    }
  }

  public override fun saveAdultBannerShown() {
    val simpleDateFormat: SimpleDateFormat = SimpleDateFormat("dd")
    val date: Date = Date()
    val currentDate: Int = simpleDateFormat.format(date).toInt()
    val editor = preferences.edit()
    editor.putInt("AdultBannerShown", currentDate)
    editor.apply()
  }

  public override fun getLinkedInKey(): Int {
    return preferences.getInt("linkedInKey", 1)
  }

  /**
   * Returns null when nothing is saved or the stored user id differs from userId; otherwise it
   * parses the saved string into a JSONObject.
   */
  @Synchronized
  public override fun getUnsavedProgress(userId: String): JSONObject? {
    val jsonString: String? = preferences.getString("unsavedProgress", null)
    val savedUserId: String? = preferences.getString("unsavedProgressUserId", null)
    if (jsonString == null || savedUserId != userId) {
      return null
    } else {
      return JSONObject(jsonString)
    }
  }

  /**
   * Does nothing unless storyTextId equals lastOpenedStoryTextId, with two nulls counting as
   * equal. The stored target is copied with only episodeIndex replaced. If the target is missing,
   * fails to decode or is not resumable, the target key is left untouched and only the index is
   * written. commit writes synchronously, unlike apply.
   */
  public override fun saveReaderEpisodeIndex(episodeIndex: Int, storyTextId: String?) {
    val lastStoryTextId: String? = preferences.getString("lastOpenedStoryTextId", null)
    if (lastStoryTextId == storyTextId) {
      var lastTarget: ReaderResumeTarget? = getLastReaderTarget()
      if (lastTarget != null && !lastTarget.isResumableFor(storyTextId)) {
        lastTarget = null
      }
      var updatedTarget: ReaderResumeTarget? = null
      if (lastTarget != null) {
        updatedTarget =
            ReaderResumeTarget(
              lastTarget.schemaVersion,
              episodeIndex,
              lastTarget.storyTextId,
              lastTarget.storyObjectId,
              lastTarget.contentType,
              lastTarget.storySnapshot
            )
      }
      val editor = preferences.edit()
      editor.putInt("lastOpenedReaderEpisodeIndex", episodeIndex)
      if (updatedTarget != null) {
        editor.putString(
          "lastOpenedReaderTarget",
          targetCodec.encode(ReaderResumeTarget.serializer(), updatedTarget)
        )
      }
      editor.commit()
      return
    }
  }

  /**
   * The state and the timer value go into one editor and are applied together.
   */
  public override fun savePaywallGateState(episodePaywallGateState: EpisodePaywallGateState, paywallTimerValue: Long) {
    val serializedState: String = stateEncoder.encode(EpisodePaywallGateState.serializer(), episodePaywallGateState)
    val editor = preferences.edit()
    editor.putString("episodePaywallGateState", serializedState)
    editor.putLong("paywallTimerValue", paywallTimerValue)
    editor.apply()
  }

  public override fun setCommentNickname(nickName: String) {
    PrefsWriter.putString("commentNickname", preferences, nickName)
  }

  public override fun setContentType(contentType: String?) {
    PrefsWriter.putString("contentTypeKey", preferences, contentType)
  }

  /**
   * When both values are present it stores "storyTextId:days", for example "s1:3"; if either is
   * null, the key is written as null through PrefsWriter.
   */
  public override fun saveEarlyAccessEpisodeRequest(days: Int?, storyTextId: String?) {
    if (storyTextId != null && days != null) {
      val editor = preferences.edit()
      editor.putString("lastEarlyAccessEpisodeRequest", "$storyTextId:$days")
      editor.apply()
    } else {
      PrefsWriter.putString("lastEarlyAccessEpisodeRequest", preferences, null)
    }
  }

  /**
   * Stores the end time on both the boot clock and the wall clock, so getTimerRemaining can choose
   * between them.
   */
  public override fun startTimer(delay: Long) {
    val editor = preferences.edit()
    editor.putLong("timerEndOffset", SystemClock.elapsedRealtime() + delay)
    editor.putLong("timerEndTime", System.currentTimeMillis() + delay)
    if (delay > 0L) {
      // Counts timers started today. If the last count was saved today, the count is incremented;
      // otherwise it resets to 0. The default last-saved time is now, so the first timer ever
      // counts as today and stores 1.
      val number: Long = preferences.getLong("numberOfTimersCountLastSavedTimeKey", System.currentTimeMillis())
      val nodeOfTimersInARow: Int = if (DateUtils.isToday(number)) preferences.getInt("numberOfTimersCountKey", 0) + 1 else 0
      editor.putInt("numberOfTimersCountKey", nodeOfTimersInARow)
      editor.putLong("numberOfTimersCountLastSavedTimeKey", System.currentTimeMillis())
    }
    editor.apply()
  }

  public override fun setCurrentStoryName(title: String?) {
    PrefsWriter.putString("currenrStoryNameKey", preferences, title)
  }

  public override fun setCurrentStoryId(storyId: String?) {
    PrefsWriter.putString("currentStoryIdForSubscriptionKey", preferences, storyId)
  }

  /**
   * Writes only when the target's story is the last opened one and the target is resumable for it;
   * both keys are committed together.
   */
  public override fun saveReaderTarget(target: ReaderResumeTarget) {
    val lastStoryTextId: String? = preferences.getString("lastOpenedStoryTextId", null)
    val storyTextId: String = target.storyTextId
    if (lastStoryTextId == storyTextId && target.isResumableFor(storyTextId)) {
      val editor = preferences.edit()
      editor.putInt("lastOpenedReaderEpisodeIndex", target.episodeIndex)
      editor.putString(
        "lastOpenedReaderTarget",
        targetCodec.encode(ReaderResumeTarget.serializer(), target)
      )
      editor.commit()
    }
  }

  public override fun setLastOpenedStoryTextId(storyTextId: String?) {
    val previousTextId: String? = preferences.getString("lastOpenedStoryTextId", null)
    val editor = preferences.edit()
    editor.putString("lastOpenedStoryTextId", storyTextId)
    // Switching to another story, or to null, drops the previous episode index and resume target;
    // reopening the same story keeps them.
    if (storyTextId == null || storyTextId != previousTextId) {
      editor.remove("lastOpenedReaderEpisodeIndex")
      editor.remove("lastOpenedReaderTarget")
    }
    editor.commit()
  }

  public override fun setLastPurchasePlace(place: String?) {
    PrefsWriter.putString("lastPurchasePlace", preferences, place)
  }

  public override fun setNotAdultBanner(enabled: Boolean) {
    val editor = preferences.edit()
    editor.putInt("notAdultBanner", if (enabled) 1 else 0)
    editor.apply()
  }
}
