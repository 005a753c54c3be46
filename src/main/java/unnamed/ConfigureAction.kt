/*
 * Runs one of three configuration steps chosen by kind, acting on the controller held by owner.
 * Kind 0 stores a Config2 on it, and kind 1 subscribes a block to a ViewBuilder under the
 * controller's label. Any other kind makes sure the node has a Controller2, records it on owner,
 * prepares owner.controller and pushes owner's policy into it.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ConfigureAction(val owner: Holder, val kind: Int) : Lambda<Unit>(2), Function2<Any?,
    Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {

        // Each branch casts p1 and p2 to the types it expects. A caller passing other types gets a
        // ClassCastException.
        when (kind) {
            0 -> {
                val config = p2 as Config2
                owner.controller.config = config
            }
            1 -> {
                val node = p1 as ViewBuilder
                val block = p2 as Function2<*, *, *>
                val controller = owner.controller
                val label = controller.label
                node.applySubscription(Subscription(controller, block, label))
            }
            else -> {
                val node = p1 as ViewBuilder
                val policy = owner.policy
                var controller = node.controller
                // Reuse the controller already attached to the node, or attach a new one
                if (controller == null) {
                    controller = Controller2(node, policy)
                    node.controller = controller
                }
                owner.currentController = controller
                owner.controller.prepare()
                val current = owner.controller
                // The refresh and the update request run only when the policy actually changed, so
                // repeated calls with the same policy do no extra work.
                if (current.policy != policy) {
                    current.policy = policy
                    current.refresh(false)
                    ViewBuilder.requestUpdate(current.node, false, 7)
                }
            }
        }
    }
}
