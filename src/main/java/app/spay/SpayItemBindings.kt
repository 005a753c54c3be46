/*
 * Keeps the views of one single-helper list row, so the row's code can reach its icon, header and
 * content text through one object.
 */
package app.spay

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import spay.sdk.view.SPayTextView

/** spay_rv_item_single_helper (SingleHelperItemInflater): its root, icon, content and header; the root stands twice. */
class SpayRvItemSingleHelperBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val spaySrishAcivHelperIcon: AppCompatImageView,
    @JvmField val spaySrishActvHelperContent: SPayTextView,
    @JvmField val spaySrishActvHelperHeader: SPayTextView,
    @JvmField val rootLayout: ConstraintLayout,
) : unnamed.BindingHolder {
    /**
     * The row's root is the first constructor argument; rootLayout is not read here.
     */
    override fun getRoot(): View = rootView
}
