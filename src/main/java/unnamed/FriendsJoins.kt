package unnamed

import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import fenbenor.me.R
import fenbenor.me.services.AccountSession
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/* What the invite-friends dialog (FriendsFragment) uses beside its base dialog. */

/** The invite dialog's views in its binding (the RelativeLayout constructor). */
val PlaybackControlsBinding.inviteButton: Any? get() = extraRoot
val PlaybackControlsBinding.noThanks: Any? get() = imagePause

/** A failure that the app reports without stopping, logged as a warning. */
fun ErrorReporter.report(message: String) = log(message)

/** Sends [event] in the background. */
fun AnalyticsTracker.log(event: AnalyticsBase) = launchEvent(event)

/** The key of the place a screen was opened from. */
val AnalyticsEvent3.placeKey: String get() = place

/** Runs [action] once the remote config is ready: at once when it is, else at its next notification. */
fun ArtworkCompanion.runWhenConfigReady(action: () -> Unit) {
    if (isReady) action() else pendingCallbacks.add(action)
}

/** When the remote config is ready, [onBonuses] gets its "inviteBonuses" (10 without a config). */
fun ArtworkCompanion.runWhenConfigLoaded(onBonuses: (Int) -> Unit) =
    runWhenConfigReady { onBonuses((parseConfig?.get("inviteBonuses", 10) as? Number)?.toInt() ?: 10) }

/** Shows in the invite dialog's text how many bonuses an invited friend brings, while it is shown. */
class InviteBonusesText(private val fragment: FriendsFragment) : (Int) -> Unit {
    override fun invoke(count: Int) {
        if (fragment.activity == null || !fragment.isAdded) return
        val text = fragment.view?.findViewById<TextView>(R.id.invite_text) ?: return
        text.text = fragment.resources.getQuantityString(R.plurals.dialog_friends_description, count, count)
    }
}

/** The session callback under the name that the invite dialog gives it. */
typealias ReceiverAdapter = SessionCallback

/**
 * The invite dialog's link: once a session is ready, the invite link from the current user is
 * made and kept in [link], which the invite button shares.
 */
@Suppress("UNUSED_PARAMETER")
class ConfigReceiver(variant: Int, private val fragment: FriendsFragment, private val link: Ref.ObjectRef<String>) : () -> Unit {
    override fun invoke() {
        val context = fragment.context ?: return
        fragment.lifecycleScope.launch {
            val inviterId = AccountSession.loadUser().objectId
            link.element = suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                AuthFlowUi.createBranchInviteLink(context, "inviteFriends", null, inviterId, continuation)
            } as String
        }
    }
}
