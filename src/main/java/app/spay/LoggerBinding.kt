/*
 * Holds the seven views of the logger screen: the search listener reads the query, the log text
 * and the scroll view, while the text watcher and the log collector rewrite the log text with its
 * matches highlighted.
 */
package app.spay

import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import spay.sdk.view.SPayEditText
import spay.sdk.view.SPayTextView

/** The views of spay_layout_logger, in the order LoggerFragment.createBinding finds them. */
class LoggerBinding(
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val downloadButton: AppCompatImageButton,
    @JvmField val scrollView: NestedScrollView,
    @JvmField val searchButton: AppCompatImageButton,
    @JvmField val searchCountView: SPayTextView,
    @JvmField val searchEditText: SPayEditText,
    @JvmField val logText: SPayTextView,
) : ViewBinding {
    /**
     * ViewBinding's root is the constraint layout, so every other view of this binding sits under
     * the view returned here.
     */
    override fun getRoot(): View = rootLayout
}
