package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import fenbenor.me.presentation.fragments.designv2.viewpager.ireading.IReadingFragment
import kotlinx.coroutines.CoroutineScope

/**
 * The i-reading tab's coroutines, by [kind]: 1 takes each request to show the downloaded stories
 * while the view is started; 3 filters the sections again when the premium state changes (the
 * downloaded section is a premium one) while the view is started; any other kind loads the
 * catalog's sections again.
 */
class ReadingFragmentTask(
    private val fragment: IReadingFragment,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                fragment.downloadedNavigation.pendingUserId.collect { userId ->
                    if (userId != null) fragment.consumeDownloadedNavigation()
                }
            }
            3 -> fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                fragment.premiumStatus.sharedPremium.collect {
                    val all = fragment.viewModel.sections.value
                    if (!all.isNullOrEmpty()) fragment.setSections(all, false)
                }
            }
            else -> fragment.viewModel.refresh()
        }
    }
}

