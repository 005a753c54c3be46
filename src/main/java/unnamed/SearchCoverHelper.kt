/*
 * Helpers that render search-result covers: kind colors, tinted rounded backgrounds, compact
 * localized counts, a comma-joined meta line, cover images with color placeholders, badge rows and
 * query highlighting. Counts flow from formatCompactCount into readerCountText and
 * searchCoverStoryCountText, and from there into metaLine. When bindCoverImage has no URL it falls
 * back to setCoverPlaceholder, which picks a color by hash from a seven-color light or dark
 * palette chosen by night mode.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.squareup.picasso.Picasso
import java.text.NumberFormat
import java.util.Locale
import fenbenor.me.R
import fenbenor.me.entities.Cover
import unnamed.authflow.imageUrl

/**
 * Three kinds share the main blue. The when is exhaustive, so a new CoverKind entry has to be
 * mapped here before this compiles.
 */
fun colorForKind(kind: CoverKind, context: Context): Int {
    val res = when (kind) {
        CoverKind.ALL,
        CoverKind.BOOK,
        CoverKind.CYCLE -> R.color.main_blue_color
        CoverKind.TEXTS -> R.color.purple
        CoverKind.COMICS -> R.color.orange
        CoverKind.NOVELIZATION -> R.color.red
        CoverKind.SUBSCRIBED -> R.color.download_complete_green
    }
    return ContextCompat.getColor(context, res)
}
fun roundedBackground(color: Int, radiusPx: Int): GradientDrawable {
    return GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = radiusPx.toFloat()
        setColor(ColorAlpha.withAlpha(color, 32))
    }
}
/**
 * Negative amounts are clamped to 0, so the require after the clamp always passes. From 1,000,000
 * up the million suffix bucket is used, from 1,000 up the thousand bucket, and below that a plain
 * integer. For example, 1500 goes to formatter.format(1500, 1000, thousandSuffix) and 999 prints
 * as "999". A new formatter is built on each call, using the first configured locale.
 */
fun Context.formatCompactCount(amount: Int): String {
    val locale = resources.configuration.locales.get(0)
    val thousandSuffix = getString(R.string.search_compact_thousand)
    val millionSuffix = getString(R.string.search_compact_million)
    val formatter = CompactCountFormatter(
        locale,
        CompactSuffixes(
            thousandSuffix,
            millionSuffix,
        ),
    )
    val safeAmount = amount.coerceAtLeast(0)
    require(safeAmount >= 0) { "Compact count must not be negative" }
    return when {
        safeAmount >= BUCKET_MILLION -> formatter.format(safeAmount, BUCKET_MILLION, millionSuffix)
        safeAmount >= BUCKET_THOUSAND -> formatter.format(safeAmount, BUCKET_THOUSAND, thousandSuffix)
        else -> NumberFormat.getIntegerInstance(locale).apply {
            isGroupingUsed = false
        }.format(safeAmount)
    }
}
/**
 * The pending Picasso request for this view is cancelled first so a late image cannot cover the
 * placeholder. The color index is floorMod of the hash of textId, or of title when textId is null
 * or blank, so a negative hash still lands in 0..6. For example, a hash of -3 gives index 4. The
 * same id always gets the same color.
 */
fun ImageView.setCoverPlaceholder(textId: String?, title: String) {
    Picasso.get().cancelRequest(this)
    val lightColors = context.placeholderColors(dark = false)
    val darkColors = context.placeholderColors(dark = true)
    // placeholderColors returns one color per resource id, so these checks hold while both arrays
    // keep seven entries.
    require(lightColors.size == PLACEHOLDER_COLOR_COUNT) {
        "Search cover placeholder light palette must contain 7 colors"
    }
    require(darkColors.size == PLACEHOLDER_COLOR_COUNT) {
        "Search cover placeholder dark palette must contain 7 colors"
    }
    val dark = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
        Configuration.UI_MODE_NIGHT_YES
    // Clearing the tint and drawable leaves only the background color visible.
    imageTintList = null
    setImageDrawable(null)
    val colors = if (dark) darkColors else lightColors
    val seed = (textId?.takeUnless { it.isBlank() } ?: title).hashCode()
    setBackgroundColor(colors[Math.floorMod(seed, PLACEHOLDER_COLOR_COUNT)])
}
/**
 * The plural form is chosen from the clamped raw count, while the shown number is the compact
 * text. For example, 2500 selects the plural for 2500 and shows the thousand-bucket form.
 */
fun Context.searchCoverStoryCountText(count: Int): String {
    return resources.getQuantityString(
        R.plurals.search_story_count,
        count.coerceAtLeast(0),
        formatCompactCount(count),
    )
}
/**
 * Resolves each resource id to a color int, keeping the palette order.
 */
fun Context.placeholderColors(dark: Boolean): ArrayList<Int> {
    val source = if (dark) PLACEHOLDER_DARK_COLORS else PLACEHOLDER_LIGHT_COLORS
    return source.mapTo(ArrayList(source.size)) { colorRes -> ContextCompat.getColor(this, colorRes) }
}
/**
 * Parts appear in a fixed order: title, subtitle, the 18+ label, content type (the header's type
 * overrides the item's), audio label, episode count, then reader count. Blank or absent parts are
 * skipped. For example, title "A" with totalParts 3 gives "A, " followed by the episode plural for
 * 3.
 */
fun metaLine(context: Context, item: Cover, colors: SectionHeader, totalParts:
    Int?): String {
    val parts = mutableListOf<String>()
    item.title?.takeIf { it.isNotBlank() }?.let(parts::add)
    colors.subtitle?.takeIf { it.isNotBlank() }?.let(parts::add)
    // This is the same ageRating17 == 18 test that bindCoverBadges uses to show its age badge.
    if (item.ageRating17 == 18) {
        parts.add(context.getString(R.string.poll_age_18))
    }
    val contentType = colors.contentType ?: item.contentType
    contentType?.let { type ->
        parts.add(context.getString(contentTypeLabel(type)))
    }
    if (item.audioStoryIcon != null) {
        parts.add(context.getString(R.string.search_content_audio_story))
    }
    // A negative total is clamped to 0 both for choosing the plural and for the number shown.
    totalParts?.let { count ->
        val safeCount = count.coerceAtLeast(0)
        parts.add(context.resources.getQuantityString(R.plurals.search_episode_count, safeCount, safeCount))
    }
    colors.readerCount?.let { readerCount ->
        context.readerCountText(readerCount)?.let(parts::add)
    }
    return parts.joinToString(", ")
}
/**
 * Returns null below 10 readers, so metaLine then adds nothing. Otherwise the plural is chosen by
 * the raw total and the number is compact, so 12000 shows in the thousand bucket.
 */
fun Context.readerCountText(total: Int): String? {
    if (total < DISPLAY_MIN_READER_LIST) return null
    val formattedCount = formatCompactCount(total)
    return resources.getQuantityString(R.plurals.search_reader_count, total, formattedCount)
}
/**
 * A non-null short URL takes priority over item.imageUrl. With a non-blank URL the title text is
 * hidden and the image is loaded. Without one, the title is shown over a placeholder whose color
 * is seeded by storyId, then textId, then the title.
 */
fun bindCoverImage(image: ImageView, title: TextView, item: Cover, short: String?) {
    val titleText = item.title.orEmpty()
    Picasso.get().cancelRequest(image)
    val url = short ?: item.imageUrl
    val hasCover = !url.isNullOrBlank()
    title.text = if (hasCover) null else titleText
    title.visibility = if (hasCover) View.GONE else View.VISIBLE
    if (hasCover) {
        image.imageTintList = null
        image.setBackgroundColor(android.graphics.Color.TRANSPARENT)
        image.load2(
            url!!,
            R.drawable.ic_cover_placeholder_small,
            null,
            ImageTransform.CENTER_CROP_ROUNDED,
            12,
        )
        return
    }
    val placeholderId = item.storyId ?: item.textId
    image.setCoverPlaceholder(
        textId = placeholderId,
        title = titleText,
    )
}
/**
 * Badges are handled in a fixed order: age, content icon, audio. Each is visible only when it has
 * a resource. A visible badge gets a start gap only if some earlier badge is visible, so the first
 * visible one sits flush. For example, with no age badge, the content icon gets margin 0 and the
 * audio icon gets 5dp. The overlay is hidden when no badge shows.
 */
fun bindCoverBadges(
    overlay: View,
    ageRating: ImageView,
    contentIcon: ImageView,
    audioStoryIcon: ImageView,
    item: Cover,
) {
    val badges = listOf(
        ageRating to if (item.ageRating17 == 18) R.drawable.l8_plus_icon else null,
        contentIcon to item.contentIcon,
        audioStoryIcon to item.audioStoryIcon,
    )
    val badgeSpacing = overlay.context.dpToPx(BADGE_GAP_DP)
    var hasTrailingVisibleBadge = false
    badges.forEach { (badge, badgeRes) ->
        badge.isVisible = badgeRes != null
        if (badgeRes != null) {
            badge.setImageResource(badgeRes)
        } else {
            badge.setImageDrawable(null)
        }
        // The cast throws unless each badge sits in a parent whose params are MarginLayoutParams.
        // Assigning the params back applies the new margin.
        val layoutParams = badge.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.marginStart = if (badgeRes != null && hasTrailingVisibleBadge) {
            badgeSpacing
        } else {
            0
        }
        badge.layoutParams = layoutParams
        // The flag turns true at the first visible badge and stays true for the rest.
        hasTrailingVisibleBadge = hasTrailingVisibleBadge || badgeRes != null
    }
    overlay.isVisible = hasTrailingVisibleBadge
}
/**
 * The result is truncated, not rounded: 5dp at density 2.625 is 13.125, which becomes 13px.
 */
fun Context.dpToPx(dp: Int): Int {
    return (dp * resources.displayMetrics.density).toInt()
}
/**
 * Matches are searched in lower-cased text where yo is folded to ye, then mapped back to source
 * positions. Each highlighted range gets the accent color and a medium typeface. An empty source,
 * a blank query or no usable tokens returns the text without spans.
 */
fun SearchResultBinding.highlightMatches(source: String, query: String): SpannableString {
    val accentColor = ContextCompat.getColor(root.context, R.color.main_blue_color)
    val p = SpannableString(source)
    val spans: List<IntRange>
    if (source.isEmpty() || query.isBlank()) {
        spans = emptyList()
    } else {
        // Folded text, and for each folded char the source code point range it came from
        val folded = StringBuilder(source.length)
        val sourceRanges = ArrayList<IntRange>()
        val keepsLength = ArrayList<Boolean>()
        var index = 0
        while (index < source.length) {
            // Steps by whole code points, so a surrogate pair advances the index by 2.
            val next = Character.charCount(source.codePointAt(index)) + index
            val original = source.substring(index, next)
            // Lower-case and treat the letter yo as ye
            val normalized = original.lowercase(Locale.ROOT).replace('\u0451', '\u0435')
            folded.append(normalized)
            repeat(normalized.length) {
                sourceRanges.add(index until next)
                keepsLength.add(normalized.length == original.length)
            }
            index = next
        }
        val text = folded.toString()
        // Token order matters: earlier tokens claim positions first, and later overlapping matches
        // are dropped.
        val tokens = QueryTokens.separator.split(query).asSequence()
            .map(QueryTokenNormalizer)
            .sortedWith(QueryTokenComparator())
            .filter(QueryTokenCleaner)
            .distinct()
            .toList()
        if (tokens.isEmpty()) {
            spans = emptyList()
        } else {
            // Accepted matches are length-preserving, so their folded indices equal their source
            // indices and can mark positions here.
            val taken = BooleanArray(source.length)
            val found = ArrayList<IntRange>()
            for (token in tokens) {
                var start = 0
                // The loop stops once too few chars remain for the token to fit.
                while (start <= text.length - token.length) {
                    start = text.indexOf(token, start)
                    if (start < 0) break
                    val end = token.length + start
                    val lastIndex = end - 1
                    // A match counts only where folding kept every char's length
                    val range = if (start >= 0 && start < sourceRanges.size &&
                        lastIndex >= 0 && lastIndex < sourceRanges.size &&
                        (start until end).all { keepsLength[it] }
                    ) {
                        val first = sourceRanges[start].first
                        val stop = sourceRanges[lastIndex].last + 1
                        // This check rejects a match whose source span length differs from the
                        // token length, so the span covers exactly the matched chars.
                        if (stop - first == end - start) first until stop else null
                    } else {
                        null
                    }
                    // Skip matches overlapping an earlier one
                    if (range != null && range.none { taken[it] }) {
                        for (position in range) {
                            taken[position] = true
                        }
                        found.add(range)
                        // After an accepted match the search resumes past it. Otherwise it moves
                        // on one char, so overlapping occurrences are still tried.
                        start = end
                        continue
                    }
                    start++
                }
            }
            // Sorted by start, so spans are applied from left to right.
            spans = found.sortedBy { it.first }
        }
    }
    for (span in spans) {
        p.setSpan(
            ForegroundColorSpan(accentColor),
            span.first,
            span.last + 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        p.setSpan(
            TypefaceSpan("sans-serif-medium"),
            span.first,
            span.last + 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
    }
    return p
}
/**
 * readerCountText shows no reader count below this value.
 */
private const val DISPLAY_MIN_READER_LIST: Int = 10
private const val BUCKET_MILLION: Int = 1_000_000
private const val BUCKET_THOUSAND: Int = 1_000
private const val BADGE_GAP_DP: Int = 5
/**
 * Must equal the size of both palette arrays, or setCoverPlaceholder's require calls fail.
 */
private const val PLACEHOLDER_COLOR_COUNT: Int = 7
private val PLACEHOLDER_LIGHT_COLORS: IntArray = intArrayOf(
    R.color.search_cover_placeholder_light_1,
    R.color.search_cover_placeholder_light_2,
    R.color.search_cover_placeholder_light_3,
    R.color.search_cover_placeholder_light_4,
    R.color.search_cover_placeholder_light_5,
    R.color.search_cover_placeholder_light_6,
    R.color.search_cover_placeholder_light_7,
)
private val PLACEHOLDER_DARK_COLORS: IntArray = intArrayOf(
    R.color.search_cover_placeholder_dark_1,
    R.color.search_cover_placeholder_dark_2,
    R.color.search_cover_placeholder_dark_3,
    R.color.search_cover_placeholder_dark_4,
    R.color.search_cover_placeholder_dark_5,
    R.color.search_cover_placeholder_dark_6,
    R.color.search_cover_placeholder_dark_7,
)
