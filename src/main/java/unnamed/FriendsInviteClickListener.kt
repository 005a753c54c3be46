package unnamed

import fenbenor.me.MainActivity
import fenbenor.me.R
import kotlin.jvm.internal.Ref

/**
 * FriendsFragment's invite button (ClickHandler3's kind 4): with an
 * invite message, the tap is tracked and the message is shared through the main screen.
 */
@Suppress("UNUSED_PARAMETER")
class FriendsInviteClickListener(kind: Int, private val message: Ref.ObjectRef<String>, private val fragment: FriendsFragment) :
    android.view.View.OnClickListener {
    override fun onClick(view: android.view.View?) {
        val invMessage = message.element
        // An empty invite message skips both tracking and sharing.
        if (invMessage == "") return
        AnalyticsSender.launchTrack(TrackingEvent(true, null, null, null, 118, 16))
        (fragment.activity as? MainActivity)?.shareText(
            fragment.getString(R.string.dialog_invite_friend_title),
            // The localized text uses %@ placeholders, rewritten to %s so String.format can insert the message.
            String.format(ColorUtils.resolveString(R.string.message_invite_friend_text, fragment.requireContext()).replace("%@", "%s"), invMessage)
        )
    }
}
