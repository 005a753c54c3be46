package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import fenbenor.me.MainActivity
import fenbenor.me.core.AppError
import fenbenor.me.core.NetworkError
import java.io.IOException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import org.kodein.di.direct
import org.kodein.di.instance

/*
 * What WhiteShowcaseFragment uses beside its view model: its view bindings, the search tab's badge
 * store, the error handler of its catalog loads, and its small view and system helpers.
 */

/** The app bar of the showcase: [root] is the bar itself (also given as [appBar]). */
class AppBarBinding(
    val root: AppBarLayout,
    val appBar: AppBarLayout,
    val collapsingToolbar: CollapsingToolbarLayout,
    val proButton: ImageButton,
    val toolbar: Toolbar,
    val toolbarTitle: TextView,
    @Suppress("UNUSED_PARAMETER") variant: Int,
)

/** The views of fragment_white_showcase that the showcase keeps. */
class FragmentWhiteShowcaseBinding(
    val root: CoordinatorLayout,
    val appBar: AppBarBinding,
    val navView: BottomNavigationView,
    val bannerContainer: ConstraintLayout,
)

/** Where the search tab's "new" badge keeps when it was first shown and whether it was seen. */
class SearchTabBadgeStore(context: Context) {
    val storage = Storage(Preferences(context.getSharedPreferences("fenbenorPreferences", Context.MODE_PRIVATE)))

    class Storage(val preferences: Preferences)
    class Preferences(val sharedPreferences: SharedPreferences)
}

/** The search tab's session; the showcase holds it for the tab's screens. */
class SearchSessionController

/** The ad slots by screen. */
typealias AdScreen = AdSlot

/** Takes the catalog's banner off the given screen's slot. */
fun AdManager.hideBanner(screen: AdScreen) {
    catalogAds?.releaseAd(screen)
}

/**
 * Hands a failed load's error, as an [AppError] (an I/O failure is a [NetworkError]), to
 * [onError]; it is logged under [tag].
 */
class AppErrorHandler(val tag: String, val onError: (AppError) -> Unit) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e(tag, "catalog load failed", exception)
        onError(if (exception is IOException) NetworkError(exception) else toAppException(exception))
    }
}

fun BaseFragment.getClassTag(): String = classTag

fun BaseFragment.getMainActivity(): MainActivity? = mainActivity

/** The app's preferences from the container. */
fun BaseFragment.appPreferences(): AppPreferences = di.direct.instance<SharedDataStore>()

/** Dark when the saved theme says so, or follows the system and the system is in night mode. */
fun SharedDataStore.isDarkColor(context: Context): Boolean = when (getLightOrDarkTheme()) {
    AppCompatDelegate.MODE_NIGHT_YES -> true
    AppCompatDelegate.MODE_NIGHT_NO -> false
    else -> (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}

/**
 * Colours the status and navigation bars: a given colour as it is, a null one from [colorRes].
 */
fun Fragment.applySystemBars(statusBarColor: Int?, navigationBarColor: Int?, colorRes: Int) {
    val window = activity?.window ?: return
    val fallback = ContextCompat.getColor(requireContext(), colorRes)
    window.statusBarColor = statusBarColor ?: fallback
    window.navigationBarColor = navigationBarColor ?: fallback
}

/** The view with [id] under [root], or null. */
fun findChildViewById(id: Int, root: android.view.View): android.view.View? = root.findViewById(id)

/** Whether the device has a network that reaches the internet. */
fun isNetworkAvailable(context: Context): Boolean {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

/** Brings the activity's toolbar menu up to date with the shown screen. */
fun MainActivity.syncToolbar() {
    invalidateOptionsMenu()
}

/** A look-up of a view model that the container makes from [arg] (the fragment). */
fun <T : Any> diFactoryInstance(
    aware: org.kodein.di.DIAware,
    argType: org.kodein.type.TypeToken<*>,
    type: org.kodein.type.TypeToken<T>,
    tag: Any?,
    arg: () -> Any?,
): org.kodein.di.LazyDelegate<T> = DiExtensions.instanceWithArgument(aware, argType, type, tag, arg)

/** Calls [onChange] each time the premium flag changes; removeListener with the same function ends it. */
fun PremiumStatusManager.addListener(onChange: () -> Unit) = startObserving(PremiumChangeListener(onChange))

fun PremiumStatusManager.removeListener(onChange: () -> Unit) = removeObserver(PremiumChangeListener(onChange))

/** A premium listener that skips the current flag and reports only its changes; equal by [onChange]. */
class PremiumChangeListener(val onChange: () -> Unit) : PremiumStatusListener {
    private var last: Boolean? = null

    override fun onPremiumStatus(isPremium: Boolean) {
        val previous = last
        last = isPremium
        if (previous != null && previous != isPremium) onChange()
    }

    override fun equals(other: Any?): Boolean = other is PremiumChangeListener && other.onChange == onChange

    override fun hashCode(): Int = onChange.hashCode()
}
