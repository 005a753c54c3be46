package unnamed

import androidx.fragment.app.Fragment
import fenbenor.me.MainActivity

/*
 * What the end-of-episode screen (EndEpisodeViewModel) uses under its own names.
 */

/** The main activity's screen navigator. */
val MainActivity.compositeHandler: FragmentNavigator get() = navigator

/** The screen shown in the main container (or the bottom one). */
fun FragmentNavigator.getCurrentFragment(main: Boolean): Fragment? = currentFragment(main)

/** The story with this object id, from the cache first. */
suspend fun Stories.getStoryCacheElseNetwork(objectId: String): Story = loadStory(objectId)

/** The screen's coroutine error handler: logs under the screen's tag and shows the error (the catalog's AppErrorHandler). */
typealias TaggedScope = AppErrorHandler

/** Opens a story in its own format, on top of the current screen. */
fun Router.openStory(textId: String) = openStory(textId, null, false)
