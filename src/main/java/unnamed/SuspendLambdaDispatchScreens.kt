package unnamed

/*
 * The faces of another version's screens that SuspendLambdaDispatch's bodies 11, 16 and 28 cast to
 * (the cover menu, the navigator whose activity shows a loader, the activity that opens a link);
 * nothing in the tree implements them. Their activity is another version's (LoaderHostActivity).
 */

/** Body 11: another version's cover menu, whose handler (the app's CoverActionHandler) takes the action. */
interface CoverMenu {
    val actionHandler: Lazy<Any?>
}

/** Body 28: the activity that opens a link. */
interface ActivityLinkHandler {
    val activity: LoaderHostActivity
}

/** Body 16: the navigator that shows the activity's loader. */
interface NavigatorHolder {
    val navigator: LoaderNavigator
}

interface LoaderNavigator {
    val activity: LoaderHostActivity?
}

/**
 * Bodies 3 and 4: another version's player screen model (its episode handler and launcher, player
 * state, controllers and navigator); the tree's PlayerViewModel is another class. Nothing implements it.
 */
interface PlayerScreenModel {
    val episodeHandler: Lazy<Any?>
    val episodeLauncher: Lazy<Any?>
    val playerState: ScreenValue
    val currentEpisode: ScreenValue
    val progressChanged: ScreenValue
    val currentItem: ObservedField
    val audioController: Lazy<Any?>
    val videoController: Lazy<Any?>
    val videoSession: VideoSession?

    fun playEpisode(activity: android.app.Activity, episode: Episode, position: Int, source: String, extra: Any?, continuation: kotlin.coroutines.Continuation<*>): Any?

    fun close(continuation: kotlin.coroutines.Continuation<*>): Any?

    fun unlock(index: Int, reason: Any?, entryPoint: Any?, continuation: kotlin.coroutines.Continuation<*>): Any?

    fun uiState(): Any?

    fun render(state: Any?)

    fun navigator(): PlayerNavigator
}

/** The player screen's navigator: the episode page, the video player, the episode menu and its activity. */
interface PlayerNavigator {
    val activity: LoaderHostActivity?

    fun showEpisode(episodeId: String)

    fun openVideoPlayer(episode: Episode, story: Any?, start: fenbenor.me.features.video.entities.VideoPlayer.StartParameters?, source: Any?)

    fun openEpisodeMenu(episodeId: String?, onAction: Any?)
}
