package unnamed

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.core.content.ContextCompat
import fenbenor.me.R
import fenbenor.me.entities.Cover
import unnamed.authflow.SearchEntityType

/**
 * SearchCoverHelper's functions under the names and argument order that SearchRowAdapter (Java)
 * calls them by.
 */
object SearchRowFormatter {
    /** The title with the query's words marked. */
    @JvmStatic
    fun highlightedTitle(binding: ViewBinding, text: String, query: String): SpannableString =
        binding.highlightMatches(text, query)

    /** "N read" in compact form, or null below ten readers. */
    @JvmStatic
    fun formatReadCount(count: Int, context: Context): String? = context.readerCountText(count)

    @JvmStatic
    fun formatOptionalReadCount(count: Int?, context: Context): String? = count?.let { context.readerCountText(it) }

    /** How many stories an author, category or tag has, in compact form. */
    @JvmStatic
    fun formatEntityCount(count: Int, context: Context): String = context.searchCoverStoryCountText(count)

    @JvmStatic
    fun bindBadges(overlay: View, ageRating: ImageView, contentIcon: ImageView, audioStoryIcon: ImageView, story: Cover) =
        bindCoverBadges(overlay, ageRating, contentIcon, audioStoryIcon, story)

    @JvmStatic
    fun bindCover(image: ImageView, fallbackTitle: TextView, story: Cover, coverUrl: String?) =
        bindCoverImage(image, fallbackTitle, story, coverUrl)

    /** The coloured placeholder of a suggestion without a cover, seeded by its id. */
    @JvmStatic
    fun bindFallbackCover(image: ImageView, fallbackId: String?, title: String?) =
        image.setCoverPlaceholder(fallbackId, title.orEmpty())

    /** The row's spoken description: title, author line, age, type, audio, episodes and readers. */
    @JvmStatic
    fun contentDescription(context: Context, story: Cover, presentation: StoryPresentation, episodeCount: Int?): String =
        metaLine(context, story, presentation, episodeCount)

    @JvmStatic
    fun dp(value: Int, context: Context): Int = context.dpToPx(value)

    /** A search entity's accent (its icon, its block and the best match's stroke), as the cover kinds' colours. */
    @JvmStatic
    fun colorFor(type: SearchEntityType?, context: Context): Int = ContextCompat.getColor(
        context,
        when (type) {
            SearchEntityType.AUTHOR -> R.color.main_blue_color
            SearchEntityType.TAG -> R.color.orange
            SearchEntityType.CATEGORY, null -> R.color.purple
        },
    )

    @JvmStatic
    fun roundedBackground(color: Int, radiusPx: Int): GradientDrawable = unnamed.roundedBackground(color, radiusPx)
}
