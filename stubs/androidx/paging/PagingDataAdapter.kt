// Stands in for paging-runtime's PagingDataAdapter (not served): a RecyclerView adapter over paging-common's PagingDataPresenter.
package androidx.paging

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class PagingDataAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    @Suppress("UNUSED_PARAMETER") diffCallback: DiffUtil.ItemCallback<T>,
) : RecyclerView.Adapter<VH>() {
    private val presenter = object : PagingDataPresenter<T>(Dispatchers.Main) {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {
            // Every change redraws the list; the diff callback is not used.
            notifyDataSetChanged()
        }
    }

    /** Shows [pagingData] until the next call; suspends while it is being collected. */
    suspend fun submitData(pagingData: PagingData<T>) = presenter.collectFrom(pagingData)

    private var submitJob: Job? = null

    /** Shows [pagingData] from now on, collected while [lifecycle] lasts; a later call replaces it. */
    fun submitData(lifecycle: Lifecycle, pagingData: PagingData<T>) {
        submitJob?.cancel()
        submitJob = lifecycle.coroutineScope.launch { submitData(pagingData) }
    }

    /** The item at [position] (null for a placeholder); reading it asks for more pages near it. */
    protected fun getItem(position: Int): T? = presenter[position]

    override fun getItemCount(): Int = presenter.size

    /** Retries the failed loads. */
    fun retry() = presenter.retry()

    /** Loads the list again from the start. */
    fun refresh() = presenter.refresh()

    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) = presenter.addLoadStateListener(listener)

    fun removeLoadStateListener(listener: (CombinedLoadStates) -> Unit) = presenter.removeLoadStateListener(listener)
}
