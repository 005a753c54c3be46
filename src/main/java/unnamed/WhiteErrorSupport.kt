package unnamed

import android.graphics.Rect
import android.os.Bundle
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import com.google.android.material.bottomnavigation.BottomNavigationView
import fenbenor.me.R
import fenbenor.me.core.AppError
import fenbenor.me.presentation.fragments.designv2.error.WhiteErrorFragment
import kotlinx.coroutines.CoroutineScope

/*
 * What the showcase's error screen (WhiteErrorFragment) shares with the showcase: the error screen's state in
 * the showcase's view model, its buttons' actions, and the small navigation and observer helpers it calls.
 */

/**
 * The error screen [token] shows: where it returns to ([navigateTo]), whether it is the no-connection form,
 * the last retry's [error], whether a retry is running ([isLoading]) and whether the catalog came in so the
 * screen may go back to [navigateTo] ([isReady]); [categoryId] is the category the failed screen showed.
 */
data class ErrorScreenState(
    val token: String,
    val navigateTo: Int,
    val isInternetError: Boolean,
    val error: AppError?,
    val isLoading: Boolean,
    val isReady: Boolean,
    val categoryId: String?,
)

/** The error screen's arguments: the tab it returns to, its type ("INTERNET_ERROR_TYPE" or another) and category. */
fun WhiteErrorFragment.Companion.newInstance(navigateTo: Int, errorType: String, categoryId: String?): Bundle =
    bundleOf("NAVIGATE_TO" to navigateTo, "ERROR_TYPE" to errorType, "CATEGORY_ID" to categoryId)

/** Navigation's options builder under the name the error screen calls it by. */
object NavOptionsDsl {
    fun navOptions(block: (NavOptionsBuilder) -> Unit): NavOptions = androidx.navigation.navOptions { block(this) }
}

/**
 * The options of the error screen's way back: kind 2 takes the error screen off the back stack as it goes and
 * keeps one copy of the target on top.
 */
class NavOptionsBlock(private val kind: Int) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        if (kind == 2) {
            builder.launchSingleTop = true
            builder.popUpTo(R.id.navigation_error) { inclusive = true }
        }
    }
}

/** A LiveData observer that hands each value to [block]. */
class ObserverWrapper<T>(private val block: (T) -> Unit, @Suppress("UNUSED_PARAMETER") kind: Int = 0) : Observer<T> {
    override fun onChanged(value: T) = block(value)
}

/**
 * The error screen's observer of the showcase's error state (kind 29): a state of this screen sets its
 * buttons' loading form, then a ready state takes the screen back.
 */
class StateObserverBlock(private val fragment: WhiteErrorFragment, @Suppress("UNUSED_PARAMETER") kind: Int) :
    (ErrorScreenState?) -> Unit {
    override fun invoke(state: ErrorScreenState?) {
        if (state == null || state.token != fragment.errorScreenToken) return
        if (fragment.binding != null && fragment.isLoading != state.isLoading) {
            fragment.isLoading = state.isLoading
            fragment.updateButtons()
        }
        fragment.navigateIfReady()
    }
}

/**
 * The error screen's buttons: 0 (downloads) and 2 (the no-connection form's downloads) open the downloaded
 * stories' tab, 1 (update), 3 and 4 (the no-connection form's two retries) load the catalog again.
 */
class ErrorClickListener(private val showcase: WhiteShowcaseFragment?, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val showcase = showcase ?: return
        when (kind) {
            0, 2 -> showcase.view?.findViewById<BottomNavigationView>(R.id.nav_view)
                ?.selectedItemId = R.id.navigation_i_reading
            else -> showcase.viewModel.retry()
        }
    }
}

/**
 * Posted to a button's parent once it is laid out: widens the button's touch area by [marginDp] on each side
 * through the parent's touch delegate.
 */
class ViewParentRunnable(
    private val fragment: WhiteErrorFragment,
    private val target: View,
    private val parent: ViewGroup,
    private val marginDp: Int,
) : Runnable {
    override fun run() {
        if (fragment.view == null) return
        val margin = (marginDp * target.resources.displayMetrics.density).toInt()
        val area = Rect()
        target.getHitRect(area)
        area.inset(-margin, -margin)
        parent.touchDelegate = TouchDelegate(area, target)
    }
}

/**
 * The error screen's job while its view lives: the no-connection form follows the premium state (its paid
 * and unpaid blocks).
 */
class ErrorFragmentCoroutine(
    private val fragment: WhiteErrorFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : SuspendBlock() {
    override suspend fun execute(scope: CoroutineScope) {
        fragment.premiumStatus.premiumStateFlow.collect {
            if (fragment.binding != null && fragment.errorType == "INTERNET_ERROR_TYPE") fragment.updateConnectionState()
        }
    }
}
