package unnamed

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.lifecycleScope
import fenbenor.me.R
import fenbenor.me.entities.Cover
import kotlinx.coroutines.launch

/**
 * The dots menu's item clicks (DotsMenuHelper.showMenu): share shares the story through the
 * menu's share use case, download runs the menu's download action (action gets the result when the
 * cover does not open), complain opens support. Like and read later switch the cover's mark
 * (HistoryStatusUpdater); action then gets the cover's place (menuIndex) and its new marks.
 */
class DotsItemListener(
    private val helper: DotsMenuHelper,
    private val cover: Cover,
    private val menuIndex: Int,
    private val action: Function2<*, *, *>?,
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean = when (item.itemId) {
        R.id.share -> {
            helper.activity.lifecycleScope.launch(helper.menuScope) {
                (helper.`shareUseCase$delegate`.value as ShareController)
                    .shareProduct(ShareRequest(cover.storyId.orEmpty(), null, null))
            }
            true
        }
        R.id.download -> {
            helper.launchAction(cover, action, false)
            true
        }
        R.id.complain -> {
            helper.openSupport()
            true
        }
        R.id.like, R.id.read_later -> {
            @Suppress("UNCHECKED_CAST")
            val onUpdated = (action as? (Int, Map<String, Any?>) -> Unit) ?: { _, _ -> }
            val mode = if (item.itemId == R.id.like) 0 else 1
            helper.activity.lifecycleScope.launch(helper.menuScope) {
                HistoryStatusUpdater(cover, onUpdated, menuIndex, helper, mode).invoke(this)
            }
            true
        }
        else -> false
    }
}
