package unnamed

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.squareup.picasso.Picasso
import fenbenor.me.R
import java.util.Locale

/*
 * The names SearchCoverHelper (the search rows' cover, meta line and title highlight) draws with.
 */

/** The story's display data that a search row's meta line reads (its author line, type and read count). */
typealias SectionHeader = StoryPresentation

/** The author line under the title. */
val StoryPresentation.subtitle: String? get() = name

/** The story's type as the search result gives it; it goes before the cover's own. */
val StoryPresentation.contentType: StoryType? get() = type

/** How many read the story. */
val StoryPresentation.readerCount: Int? get() = count

/**
 * The label of a story's type in a search row. The resources hold one label for stories of any
 * type (an audio story is marked by its own part of the meta line).
 */
@Suppress("UNUSED_PARAMETER")
fun contentTypeLabel(type: StoryType): Int = R.string.search_type_story

/** The row binding whose title gets the highlight: only its root view's context is read. */
typealias SearchResultBinding = ViewBinding

/** How the search query is cut into the words that are highlighted. */
object QueryTokens {
    /** Anything that is not a letter or a digit separates two words. */
    @JvmField
    val separator: Regex = Regex("[^\\p{L}\\p{N}]+")
}

/** A query word folded as the title is (lower case, yo read as ye). */
object QueryTokenNormalizer : (String) -> String {
    override fun invoke(token: String): String = token.lowercase(Locale.ROOT).replace('\u0451', '\u0435')
}

/** Longer words first, so that a longer match takes its place before a shorter word inside it. */
class QueryTokenComparator : Comparator<String> {
    override fun compare(a: String, b: String): Int {
        val byLength = b.length.compareTo(a.length)
        return if (byLength != 0) byLength else a.compareTo(b)
    }
}

/** Keeps the words that are not empty (splitting leaves an empty word before a leading separator). */
object QueryTokenCleaner : (String) -> Boolean {
    override fun invoke(token: String): Boolean = token.isNotEmpty()
}

/** How a cover image is fitted into its view. */
enum class ImageTransform { CENTER_CROP_ROUNDED }

/**
 * Loads the cover at url into this view with Picasso, fitted to the view and cropped to its centre,
 * with placeholderRes (or placeholder) shown until it arrives. flags is the compiled call's
 * default-argument mask; every argument given here is used as given.
 */
@Suppress("UNUSED_PARAMETER")
fun ImageView.load2(url: String, placeholderRes: Int?, placeholder: Drawable?, transform: ImageTransform, flags: Int) {
    val request = Picasso.get().load(url)
    if (placeholderRes != null) request.placeholder(placeholderRes)
    if (placeholder != null) request.placeholder(placeholder)
    when (transform) {
        ImageTransform.CENTER_CROP_ROUNDED -> request.fit().centerCrop()
    }
    request.into(this)
}
