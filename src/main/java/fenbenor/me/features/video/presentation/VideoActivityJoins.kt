package fenbenor.me.features.video.presentation

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import unnamed.SharedDataStore
import unnamed.Stories
import unnamed.applicationContext

/*
 * What the video activity (VideoActivity) calls on the stories and the stored data under
 * its own names.
 */

private fun storyFlags() = applicationContext().getSharedPreferences("fenbenorPreferences", Context.MODE_PRIVATE)

/** Notes that the user opened the story's episodes. */
fun Stories.setHasEpisodesTappedTrue(storyId: String) {
    storyFlags().edit().putBoolean("hasEpisodesTapped.$storyId", true).apply()
}

/** Notes that the story was unlocked for free. */
fun Stories.setUnlockedStoryFree(storyId: String) {
    storyFlags().edit().putBoolean("unlockedStoryFree.$storyId", true).apply()
}

/** Whether a story has been unlocked for free (the stored flag, false when none was stored). */
val SharedDataStore.hasBeenUnlockAsFree: StateFlow<Boolean>
    get() = MutableStateFlow(prefs.getBoolean("hasBeenUnlockAsFree", false))

/** Stores whether a story has been unlocked for free. */
fun SharedDataStore.setBeenUnlockAsFree(value: Boolean) {
    prefs.edit().putBoolean("hasBeenUnlockAsFree", value).apply()
}
