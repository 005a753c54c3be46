package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.parse.ParseUser
import fenbenor.me.presentation.fragments.dialog.DiscountSubscriptionFromLink
import fenbenor.me.services.AccountSession
import fenbenor.me.services.withSession

/*
 * The screens that the app's links open (DeepLinkHandler), through the router.
 */

/** Where a purchase was opened from; the paywall is told it by name ("end of episode", as its places are named). */
enum class PurchaseOrigin { LINK, END_OF_EPISODE }

/** The paywall's close callback under the name that the link handler gives it. */
typealias PurchaseCallback = RouterCallback

/** The special offer that a subscription link describes, as a dialog. */
fun Router.openDiscountSubscription(parameters: DiscountSubscriptionFromLink.Parameters) {
    val dialog = DiscountSubscriptionFromLink()
    dialog.arguments = Bundle().apply { putParcelable("initial_values", parameters) }
    showDialog(dialog)
}

/** The subscription paywall opened from [origin]; [onClose] runs when it closes. */
fun Router.purchaseStory(story: Story?, origin: PurchaseOrigin, onClose: () -> Unit) =
    openPurchase(story, origin.name.lowercase().replace('_', ' '), onClose)

/** The stories of the author [name], over the current screen. */
fun Router.openAuthor(name: String) {
    val fragment = StoriesByAuthorFragment()
    fragment.arguments = Bundle().apply { putString("author", name) }
    activity?.navigator?.open(fragment, false)
}

/** The invitation of friends, as a dialog that reports [place] as where it was opened. */
fun Router.openDeepLink(place: String) {
    val dialog = FriendsFragment()
    dialog.arguments = Bundle().apply { putString("place", place) }
    showDialog(dialog)
}

/**
 * The catalog (the showcase, with its navigation) as the only screen, as catalog and premium links show it; this
 * version's showcase takes no setting for its navigation, so [visible] is not read.
 */
@Suppress("UNUSED_PARAMETER")
fun Router.setNavigationVisible(visible: Boolean) = openCatalog(false)

/**
 * An "open" link's action once a session is ready: while the account that followed the link ([owner], its user
 * key) is still the current one, the link's "url" opens in the app that views it.
 */
@Suppress("UNUSED_PARAMETER")
class DeepLinkAction(private val handler: DeepLinkHandler, private val owner: Any?, private val uri: Uri, variant: Int) :
    () -> Unit {
    override fun invoke() {
        val activity = handler.router.activity ?: return
        if (AccountSession.currentOwner() != owner) return
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri.getQueryParameter("url"))))
    }

    companion object {
        /** Runs [action] with the ready session's user, as the invite dialog waits for it (AccountSession.withSession). */
        fun observe(action: (ParseUser) -> Unit) = AccountSession.withSession(action)
    }
}

/** Runs [action] with the ready session's user (AccountSession.withSession). */
@Suppress("UNUSED_PARAMETER")
class SessionCallback(private val action: () -> Unit, variant: Int) : (ParseUser) -> Unit {
    override fun invoke(user: ParseUser) = action()
}
