package unnamed

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import fenbenor.me.MainActivity

/**
 * Takes the back presses that go through the activity's dispatcher (a screen's own back button,
 * the system's back gesture) and hands them to [onBack].
 */
class BackPressHandler(activity: ComponentActivity, private val onBack: () -> Any?) : OnBackPressedCallback(true) {
    init {
        activity.onBackPressedDispatcher.addCallback(activity, this)
    }

    override fun handleOnBackPressed() {
        onBack()
    }
}

/**
 * What Back does, for the screen and back stack count taken when it was pressed: a story screen
 * closes the story (back to the screen it was opened from, or the catalog), a screen on the back
 * stack goes back to the one below, another screen with nothing below goes back to the catalog,
 * and the catalog closes the activity.
 */
class BackNavigationAction(
    private val activity: MainActivity,
    private val fragment: Fragment?,
    private val backStackEntryCount: Int,
    variant: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when {
            fragment is StoryScreen -> {
                // The end screen goes with the reader; a reader with no screen below is taken out
                // first, so that closing the story shows the catalog rather than the story again.
                val transaction = activity.supportFragmentManager.beginTransaction()
                (activity.navigator.currentFragment(false) as? EndEpisodeViewModel)?.let { transaction.remove(it) }
                if (backStackEntryCount == 0 && fragment.isAdded) transaction.remove(fragment)
                transaction.commitNow()
                activity.closeStory()
            }
            backStackEntryCount > 0 -> activity.supportFragmentManager.popBackStack()
            fragment != null && fragment !is WhiteShowcaseFragment -> activity.router.openCatalog(false)
            else -> activity.finish()
        }
        return Unit
    }
}
