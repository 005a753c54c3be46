package unnamed

import android.view.MenuItem
import fenbenor.me.entities.Cover

/**
 * The dots menu's download item when its host gives a download callback (DotsMenuHelper.bindMenu):
 * a click hands the cover to the callback and counts as handled. storyId is the cover's id, which
 * the menu checked before setting the listener.
 */
class DownloadItemListener(
    private val helper: DotsMenuHelper,
    private val cover: Cover,
    private val storyId: String,
    private val onDownloadClick: DispatchLambda3,
) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        onDownloadClick(cover)
        return true
    }
}
