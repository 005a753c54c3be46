package unnamed

import fenbenor.me.features.video.presentation.VideoActivity

/**
 * The video activity's two callbacks: kind 0 gets the session's token (withAccessToken), kind 1 runs
 * once the remote config is ready. Their bodies are not in the tree (they would fill the activity's
 * `unlockedStoryIds`), so they leave the activity as it is: the episode's fragment is shown.
 */
class ActivityCallback(@JvmField val activity: VideoActivity, @JvmField val kind: Int) : (String) -> Unit, () -> Unit {
    override fun invoke(token: String) = Unit

    override fun invoke() = Unit
}
