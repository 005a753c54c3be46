// Stands in for two library suspend blocks under one shrunk name that SuspendBlock2 starts: kotlinx's scoped body of a channel writer and the SPay redirect screen's collector of its mapped state. Neither does anything: nothing is written to the channel and nothing is collected.
package unnamed

import kotlin.coroutines.Continuation
import spay.sdk.RedirectActivity

class ScopedTask : Function2<Any?, Any?, Any?> {
    /** SuspendBlock2's body 4: the writer's block on [channel], run in a child scope. */
    constructor(channel: ChannelQueue, block: Function2<*, *, *>, completion: Continuation<*>?, kind: Int)

    /** SuspendBlock2's body 25: the redirect screen's collector of [flow]. */
    constructor(activity: RedirectActivity, flow: MappedFlow, completion: Continuation<*>?, target: RedirectActivity)

    override fun invoke(scope: Any?, continuation: Any?): Any? = Unit
}
