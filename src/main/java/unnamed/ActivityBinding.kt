package unnamed

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout

/** The chat screen's app bar views (layout_app_bar_chat) that ToolbarStateHelper.bindChatState sets up. */
class ActivityBinding(
    val root: View,
    val appBar: AppBarLayout,
    val toolbar: Toolbar,
    val title: TextView,
    val subtitleContainer: LinearLayout,
    val subtitle: TextView,
    val progress: ProgressBar,
)
