/*
 * Wires a NavigationHost to a lifecycle owner by launching three coroutines: one collects
 * host.state into onState through CollectStateTask, and the other two collect primaryEvents and
 * secondaryEvents into their callbacks in the owner's lifecycle scope.
 */
package unnamed

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

object LifecycleStateBinder {
    fun bindStateFlows(
        host: NavigationHost,
        owner: LifecycleHost,
        onState: Function1<*, *>?,
        onPrimaryEvent: Function1<*, *>?,
        onSecondaryEvent: Function1<*, *>?,
    ) {
        val state: ObservableState = host.state
        // Holder shared with CollectStateTask, starting empty.
        val holder = Ref.ObjectRef<Any?>()
        CoroutineLauncher.launch(
            LifecycleExtensions.coroutineScope(owner.lifecycle), null, null,
            CollectStateTask(owner, state, holder, onState, null), 3
        )
        val primaryEvents: DispatchTarget = host.primaryEvents
        ContextUtil.lifecycleScope(owner).launch(CollectorBlock(primaryEvents, onPrimaryEvent, null, 23))
        val secondaryEvents: DispatchTarget = host.secondaryEvents
        ContextUtil.lifecycleScope(owner).launch(CollectorBlock(secondaryEvents, onSecondaryEvent, null, 23))
    }
}
