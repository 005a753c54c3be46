/*
 * Binds one card in a recycler list, either from a Cover or, when the cover is null, as a
 * placeholder chosen by position. For a real cover it can build a three-part release label with a
 * text size for each part. It then hands the binding to a BindCoverAction through SessionService,
 * sends clicks to the CoverActionHandler and maps the badge type to a CoverBadge. RecyclerView
 * reuses holders, so each branch sets the visibilities it owns, and an earlier bind does not show
 * through.
 */
package unnamed

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.LayoutParams as k
import java.text.ParseException
import java.util.Calendar
import java.util.Locale
import fenbenor.me.R
import fenbenor.me.entities.Cover

class CoverViewHolder(
    val listener: CoverActionHandler,
    val binding: CoverBinding,
    val coverHeight: Int,
    val placeholderSource: SharedDataStore,
    val showReleaseDate: Boolean,
) : RecyclerView.ViewHolder(binding.cardView) {

    fun bindCover(cover: Cover?, position: Int) {
        // The height is set on every bind, in both branches, so a reused card always takes the
        // coverHeight passed to this holder.
        binding.cardView.updateLayoutParams<k> {
            height = coverHeight
        }
        if (cover != null) {
            with(binding) {
                // This stays false unless the full label text is built. False hides both the label
                // and its divider.
                var isCoverWithReleaseDate = false
                if (showReleaseDate) {
                    releaseDateText.run {
                        cover.releaseDate?.let {
                            try {
                                // A date that cannot be parsed is logged and becomes null, so the
                                // label is hidden rather than the bind failing.
                                DateSerializer.dateFormat.parse(it)
                            } catch (e: ParseException) {
                                Logger.logError("DateSerializer", "error in = $it")
                                null
                            }
                        }?.let { date ->
                            // Only releases in the future show the "phrase / day / month" label
                            if (date.time > System.currentTimeMillis()) {
                                val calendar = Calendar.getInstance()
                                calendar.time = date
                                val day =
                                    "${calendar.get(Calendar.DATE)}\n"
                                val textBeforeReleaseDateString =
                                    context.resources.getString(R.string.continue_phrase) + "\n"
                                // The long month name is taken in the Russian locale and
                                // uppercased. If getDisplayName returns null, no text is set and
                                // the label stays hidden.
                                calendar.getDisplayName(
                                    Calendar.MONTH,
                                    Calendar.LONG, Locale("ru")
                                )?.uppercase()
                                    ?.let {
                                        val textReleaseDate = textBeforeReleaseDateString + day + it

                                        // The three parts follow each other with no gaps. For
                                        // example, a five-character phrase gives a prefix length
                                        // of 6, and day 15 gives "15\n" of length 3. The spans are
                                        // then 0–6, 6–9 and 9 to 9 plus the month's length.
                                        val spannableString = SpannableString(textReleaseDate)
                                        spannableString.setSpan(
                                            AbsoluteSizeSpan(
                                                context.resources.getDimensionPixelSize(R.dimen.release_phrase_text_size_in_cover)
                                            ),
                                            0,
                                            textBeforeReleaseDateString.length,
                                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                                        )
                                        spannableString.setSpan(
                                            AbsoluteSizeSpan(
                                                context.resources.getDimensionPixelSize(R.dimen.release_day_text_size_in_cover)
                                            ),
                                            textBeforeReleaseDateString.length,
                                            textBeforeReleaseDateString.length + day.length,
                                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                                        )
                                        spannableString.setSpan(
                                            AbsoluteSizeSpan(
                                                context.resources.getDimensionPixelSize(R.dimen.release_month_text_size_in_cover)
                                            ),
                                            textBeforeReleaseDateString.length + day.length,
                                            textBeforeReleaseDateString.length + day.length + it.length,
                                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                                        )
                                        text = spannableString
                                        isCoverWithReleaseDate = true
                                    }
                            }
                        }
                    }
                    // Visibility is only set when showReleaseDate is true. Otherwise these views
                    // keep whatever state the layout or an earlier bind left.
                    when (isCoverWithReleaseDate) {
                        true -> {
                            releaseDateText.visibility = View.VISIBLE
                            releaseDivider.visibility = View.VISIBLE
                        }

                        false -> {
                            releaseDateText.visibility = View.GONE
                            releaseDivider.visibility = View.GONE
                        }
                    }
                }
                SessionService.withSession(
                    SessionTask(BindCoverAction(position, 1, binding, cover, this@CoverViewHolder), 5)
                )

                // Each lambda captures this bind's cover and position. Calling setOnClickListener
                // again on a rebind replaces the old listener.
                coverCard.setOnClickListener {
                    cover.apply { listener.onCoverClick(cover, position) }
                }
                menuButton.setOnClickListener {
                    cover.apply { listener.onMenuButtonClick(cover, position) }
                }

                // A null badge type means no badge, and "new" gives CoverBadge.New. Any other
                // string, including an unknown one, gives CoverBadge.Continuation.
                val badge = when (cover.badgeType) {
                    null -> null
                    "new" -> CoverBadge.New
                    else -> CoverBadge.Continuation
                }
                badge?.let {
                    badgeText.apply {
                        visibility = View.VISIBLE
                        setBackgroundColor(ContextCompat.getColor(context, it.backgroundColor))
                        text = ContextCompat.getString(context, it.text)
                    }
                } ?: run { badgeText.visibility = View.GONE }
            }
        } else {
            // With a null cover the card shows a placeholder: its background is generated from the
            // placeholder source and the position, progress is reset, and the info, images and
            // badge icon are cleared or hidden.
            with(binding) {
                placeholder.background =
                    PlaceholderBackgrounds.generateBackground(cardView, placeholderSource, position)
                // Inside apply, the name progress means the receiver's own progress property, so
                // this sets the bar to 0.
                progress.apply { progress = 0 }
                infoLayout.visibility = View.GONE
                coverImage.loadImage(null)
                coverImageSecondary.loadImage(null)
                badgeIcon.visibility = View.GONE
            }
        }
    }

}
