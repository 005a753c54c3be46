package unnamed

import android.widget.ImageView
import com.parse.ParseUser
import com.squareup.picasso.Picasso
import fenbenor.me.entities.Cover
import fenbenor.me.services.AccountSession
import fenbenor.me.services.withSession

/*
 * The names the catalog's cover card (CoverViewHolder) gives to things the tree holds under others.
 */

/** The date of the story's latest (or next announced) episode, as the catalog sends it. */
val Cover.releaseDate: String? get() = lastEpisodeRelease

/** The card's badge: the story's release status ("new", or a continuation). */
val Cover.badgeType: String? get() = releaseStatus

/** Runs [block] with the ready session's user (AccountSession.withSession). */
fun SessionService.withSession(block: (ParseUser) -> Unit) = AccountSession.withSession(block)

/** Loads the image at [url] into this view with Picasso; a null url cancels any load and clears the view. */
fun ImageView.loadImage(url: String?) {
    if (url == null) {
        Picasso.get().cancelRequest(this)
        setImageDrawable(null)
    } else {
        Picasso.get().load(url).fit().centerCrop().into(this)
    }
}
