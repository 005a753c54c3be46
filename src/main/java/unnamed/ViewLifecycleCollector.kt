/*
 * Chains three modes of the same function object. Mode 3 runs mode 2 while the fragment's view is
 * at least STARTED. Mode 2 collects the downloads flow with a mode-1 instance, and that instance,
 * like any mode other than 2 or 3, calls loadCovers, so each emitted value reloads the covers.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class ViewLifecycleCollector(
    private val fragment: DownloadedStoriesFragment,
    private val switchingTo: Int
) : suspend (Any?) -> Unit {

    override suspend fun invoke(value: Any?) {
        when (switchingTo) {
            2 -> {
                AppLog.collect(
                    fragment.storage.cache.downloads,
                    ViewLifecycleCollector(fragment, 1)
                )
                // Collection only ends by cancellation, which leaves through an exception, so
                // reaching this line is treated as an error.
                error("SharedFlow never completes, this call should never return.")
            }
            3 -> {
                fragment.viewLifecycleOwner.repeatOnLifecycle(
                    Lifecycle.State.STARTED,
                    ViewLifecycleCollector(fragment, 2)
                )
            }
            else -> fragment.loadCovers()
        }
    }
}
