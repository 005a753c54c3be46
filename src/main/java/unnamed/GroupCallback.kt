package unnamed

import android.view.View
import androidx.constraintlayout.widget.Group

/** Shows [group] (the video's loading views) while the player loads and hides it otherwise; [kind] is the merged lambda's case (22). */
class GroupCallback(val group: Group, val kind: Int) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        group.visibility = if (loading) View.VISIBLE else View.GONE
    }
}
