package unnamed

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.google.android.material.navigation.NavigationBarView

/**
 * Another version's search tab host (the search screens under their own navigation graph, with
 * navigation_search_root at the start), as the bottom bar's reselect case reads it; nothing makes it.
 */
abstract class SearchScreen : Fragment() {
    /** The host's views. */
    @JvmField var binding: SearchBinding? = null

    /** Set when the tab is reselected away from the root: the host is going back to its root. */
    @JvmField var pendingRootReturn = false

    /** The tab is reselected while the root is shown. */
    abstract fun onRootReselected()

    companion object : SearchScreenCompanion()
}

/** The search host's companion. */
open class SearchScreenCompanion

/** The search host's views: its root. */
class SearchBinding(@JvmField val root: CoordinatorLayout?)

/** The bottom bar's reselect listener of the search tab: the tab's navigation controller and its host. */
abstract class ReselectListener(@JvmField val controller: NavController, @JvmField val screen: Any?) : NavigationBarView.OnItemReselectedListener

/** A step the search host runs on its root view ([kind] 20: the tab was reselected at the root). */
class ScreenTask(private val screen: SearchScreen, private val kind: Int) : Runnable {
    override fun run() {
        screen.onRootReselected()
    }
}
