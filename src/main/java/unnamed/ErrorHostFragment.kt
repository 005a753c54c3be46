package unnamed

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Another version's screen that shows a failure as a message over its view (DispatchRunnable kind 26),
 * anchored to its binding's message container; no screen of the tree extends it.
 */
abstract class ErrorHostFragment : Fragment() {
    abstract val binding: Binding?

    interface Binding {
        val messageContainer: View?
    }
}
