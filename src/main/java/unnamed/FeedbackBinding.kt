package unnamed

import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

/** The views of item_search_feedback. */
class FeedbackBinding(
    @JvmField val root: MaterialCardView,
    @JvmField val action: MaterialButton,
    @JvmField val body: TextView,
    @JvmField val title: TextView,
)
