package app.spay

import android.view.View
import androidx.viewbinding.ViewBinding

// A binding the row layouts name in app.spay without a declaration, written from its caller.

/**
 * The binding of an included layout that is one view (OptionRowBinding's divider): its root is that view; `kind`
 * is the number the caller passes for which such layout it is.
 */
class RootViewBinding(private val rootView: View, @JvmField val kind: Int) : ViewBinding {
    override fun getRoot(): View = rootView
}
