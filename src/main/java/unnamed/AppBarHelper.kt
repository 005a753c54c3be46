package unnamed

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * The views of item_search_entity and item_search_suggestion: an icon in its block and two texts.
 * An entity's first text is its title and the second its type; a suggestion's first is its
 * subtitle and the second its title.
 */
class AppBarHelper private constructor(
    @JvmField val root: ConstraintLayout,
    @JvmField val icon: ImageView,
    @JvmField val iconBlock: FrameLayout,
    @JvmField val firstText: TextView,
    @JvmField val secondText: TextView,
) : ViewBinding {
    /** item_search_entity. */
    constructor(root: ConstraintLayout, icon: ImageView, title: TextView, type: TextView, iconBlock: FrameLayout) :
        this(root, icon, iconBlock, title, type)

    /** item_search_suggestion. */
    constructor(root: ConstraintLayout, iconBlock: FrameLayout, icon: ImageView, subtitle: TextView, title: TextView) :
        this(root, icon, iconBlock, subtitle, title)

    override fun getRoot(): ConstraintLayout = root
}
