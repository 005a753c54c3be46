/*
 * Turns a CoverViewModel.openEpisode call into a no-argument function run at most once: the passed
 * flag is set before calling, so repeats return early.
 */
package unnamed

import kotlin.jvm.internal.Ref

class RunOnceAction(
    private val executed: Ref.BooleanRef,
    private val repository: CoverViewModel,
    private val requestCode: Int,
    private val query: String,
    private val params: FetchMode,
    private val callback: StoryType,
    private val forceRefresh: Boolean,
) : () -> Unit {

    override fun invoke() {
        if (executed.element) return
        executed.element = true
        repository.openEpisode(requestCode, query, params, callback, forceRefresh)
    }
}
