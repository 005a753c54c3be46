package unnamed

import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.LinkProperties
import unnamed.authflow.ShareableStory

/* DispatchLambda3's case 27 names AuthFlowUi's Branch link pieces after ShareLinks (both listed for now). */

/** The invite's share object from the user [inviterId] (AuthFlowUi's Branch object). */
fun ShareLinks.create(story: ShareableStory?, inviterId: String): BranchUniversalObject = AuthFlowUi.buildBranchObject(story, inviterId)

fun ShareLinks.params(campaign: String, tags: Array<String?>): LinkProperties = AuthFlowUi.buildLinkProperties(campaign, *tags)

