package unnamed

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.SnackbarDismissAccess
import fenbenor.me.entities.Cover

/*
 * ClickDispatcher's names for the libraries' classes and another version's adapters.
 */

/** Code 24 is Material's snackbar action click: the bar (ClickDispatcher imports Snackbar as SnackbarHelper). */
typealias TransientBar = com.google.android.material.snackbar.Snackbar

/** The bar's dismissal with the callback's event (1: an action click). */
fun BaseTransientBottomBar<*>.dismiss(event: Int) = SnackbarDismissAccess.dismiss(this, event)

/**
 * Codes 0 and 4: another version's cover list and grid adapters, which report a clicked cover (the
 * tree's CoverListAdapter and CoverGridAdapter are type tokens); nothing implements them.
 * ClickDispatcher imports these by name.
 */
object ClickDispatcherFaces {
    interface CoverListAdapter {
        val onCoverClick: (Cover) -> Any?
    }

    interface CoverGridAdapter {
        val onCoverClick: (Cover) -> Any?
    }
}
