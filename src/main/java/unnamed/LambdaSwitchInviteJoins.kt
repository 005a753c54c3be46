package unnamed

import io.branch.referral.util.LinkProperties
import kotlin.jvm.internal.Ref

/*
 * LambdaSwitch's case 25 (another version's invite link of the invite-friends dialog) under the
 * names the tree gives those pieces.
 */

/** The invite-friends dialog. */
typealias InviteFriendsFragment = FriendsFragment

/** The link's properties with the tags given as an array. */
fun AuthFlowUi.Companion.buildLinkProperties(campaign: String, tags: Array<String?>): LinkProperties =
    buildLinkProperties(campaign, *tags)

/** What the made invite link goes to: kind 20 keeps it in [link], which the invite button shares. */
class FragmentAction(private val kind: Int, private val fragment: Any?, private val link: Ref.ObjectRef<Any?>) : (Any?) -> Any? {
    override fun invoke(url: Any?): Any? {
        if (kind == 20 && url != null) link.element = url
        return Unit
    }
}
