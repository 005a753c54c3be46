package unnamed

import android.widget.Button
import kotlin.coroutines.Continuation

/**
 * ClickDispatcher's code 11: the suspend block another version's cover header ran on its download
 * button (the story saved for offline reading, the button showing the progress). Its body is not in
 * the tree; nothing in this version puts code 11 on the header (its download button stays hidden).
 */
class DownloadStoryTask(
    @JvmField val host: ActivityRef,
    @JvmField val button: Button,
    @JvmField val holder: CoverHeaderViewHolder,
    @JvmField val storyId: String,
    @JvmField val title: String?,
    completion: Continuation<*>?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        throw NotImplementedError("lost: the cover header's story download")
}
