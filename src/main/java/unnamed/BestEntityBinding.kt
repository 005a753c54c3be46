package unnamed

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView

/** The views of item_search_best_entity (the best match when it is a category, author or tag). */
class BestEntityBinding(
    @JvmField val card: MaterialCardView,
    @JvmField val action: TextView,
    @JvmField val icon: ImageView,
    @JvmField val title: TextView,
    @JvmField val typeLabel: TextView,
    @JvmField val iconBlock: FrameLayout,
) : ViewBinding {
    override fun getRoot(): MaterialCardView = card
}
