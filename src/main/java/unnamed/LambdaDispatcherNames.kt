package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.NavInflater
import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.savedstate.SavedStateRegistry

/*
 * Navigation's public API under the names that LambdaDispatcher's case 14 (NavHostFragment's
 * controller set-up) gives it, and the small function types its other cases take.
 */

/** The controller a NavHostFragment creates. */
typealias HostNavController = NavHostController

/** The host's saved-state registry, called as the Java getter. */
fun Fragment.getSavedStateRegistry(): SavedStateRegistry = savedStateRegistry

fun SavedStateRegistry.consumeRestoredState(key: String): Bundle? = consumeRestoredStateForKey(key)

fun SavedStateRegistry.registerStateProvider(key: String, provider: SavedStateRegistry.SavedStateProvider) =
    registerSavedStateProvider(key, provider)

fun Fragment.getViewModelStore(): ViewModelStore = viewModelStore

fun NavHostController.setModelStore(store: ViewModelStore) = setViewModelStore(store)

/** The controller itself, which holds the graph (setGraph) and the navigators. */
val NavHostController.controller: NavHostController get() = this

val NavController.navigators: NavigatorProvider get() = navigatorProvider

fun NavigatorProvider.register(navigator: Navigator<out androidx.navigation.NavDestination>) {
    addNavigator(navigator)
}

/** The controller's graph inflater, read through getValue() as a lazy value. */
val NavController.inflater: NavInflaterRef get() = NavInflaterRef(this)

/** Reads the controller's inflater when asked, as its lazy value does. */
class NavInflaterRef(private val controller: NavController) {
    fun getValue(): NavInflater = controller.navInflater
}

/** The graph id a NavHostFragment keeps, in the arguments under the key NavHostFragment.create writes. */
var NavHostFragment.graphId: Int
    get() = arguments?.getInt(NavHostGraphKeys.GRAPH_ID) ?: 0
    set(value) {
        (arguments ?: Bundle().also { arguments = it }).putInt(NavHostGraphKeys.GRAPH_ID, value)
    }

object NavHostGraphKeys {
    const val GRAPH_ID = "android-support-nav:fragment:graphId"
}

/** A fraction read each time (case 16: the title's size between 24 and 16). */
typealias FloatProvider = () -> Float

/** Told the invite bonus count of the remote config (case 19). */
typealias ArgumentDispatcher = (Int) -> Unit

/** Paging's load types under the name the dispatchers give them (case 12: the first REFRESH event). */
typealias LoadKind = androidx.paging.LoadType

/** Case 3: the older poll controller's user id provider, called as a function. */
operator fun ValueProvider.invoke(): Any? = get()

/** Told the remote config at hand (case 20). */
typealias ConfigConsumer = (Any?) -> Unit
