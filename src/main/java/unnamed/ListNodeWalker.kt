/*
 * Walks the owner's current state and hands each result to a YieldScope, suspending after every
 * yield. A ChildNode state is yielded once. An IncompleteState's node list is walked as a circular
 * list from its first node until the head comes round again. Before each suspension the loop
 * locals are copied into fields, so state 2 restores them and continues from the successor of the
 * last yielded node. Any other state, or a missing node list, ends at once with Unit.
 */
package unnamed

// Yields the child of every child node linked to the owner's current state.
public class ListNodeWalker(completion: Continuation2?, val owner: CancellableJob) : ArityLambda(2, completion), Function2<Any?,
Any?, Any?> {
    /**
     * cursor is the list head that ends the walk, and next is the node yielded last; both are read
     * back only in state 2.
     */
    var cursor: ListHead? = null
    var next: ChildNode? = null
    var index: Int = 0
    var depth: Int = 0
    var state: Int = 0
    var scope: Any? = null

    /**
     * The receiver value becomes the scope through which invokeSuspend yields.
     */
    override fun create(`value`: Any?, completion: kotlin.coroutines.Continuation<Any?>): Continuation2? {
        val walker = ListNodeWalker(completion, owner)
        walker.scope = value
        return walker
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as YieldScope?, p2 as Continuation2?) as ListNodeWalker).invokeSuspend(Unit)
    }

    override fun invokeSuspend(`$result`: Any?): Any? {
        val scope = this.scope as YieldScope?
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        val depth: Int
        val index: Int
        val cursor: ListHead?
        var node: ListNode
        when (this.state) {
            0 -> {
                ResultSupport.throwOnFailure(`$result`)
                val current = this.owner.currentState()
                if (current is ChildNode) {
                    val child = current.child
                    // The scope field is cleared before this single yield because resuming in
                    // state 1 only returns Unit.
                    this.scope = null
                    this.state = 1
                    scope!!.yieldValue(this, child)
                    return suspended
                }
                if (current !is IncompleteState) {
                    return Unit
                }
                // If the state has no node list, there is nothing to walk and the block finishes.
                val list = current.nodeList() ?: return Unit
                node = list.firstNode() as ListNode
                index = 0
                cursor = list
                depth = 0
            }
            1 -> {
                ResultSupport.throwOnFailure(`$result`)
                return Unit
            }
            2 -> {
                depth = this.depth
                index = this.index
                val saved: ListNode? = this.next
                cursor = this.cursor
                ResultSupport.throwOnFailure(`$result`)
                // Restarting from the saved node's successor keeps that node from being yielded
                // twice.
                node = saved!!.nextNode()
            }
            else -> {
                LogService.instance.reportIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }

        // The head serves as a sentinel. For example, with head→A(ChildNode)→B→C(ChildNode)→head,
        // the walk yields A's child, then C's child, skips B, and returns Unit at the head.
        while (node != cursor) {
            if (node is ChildNode) {
                val child = node.child
                // Every local is saved before suspending, because resuming re-enters invokeSuspend
                // with fresh locals.
                this.scope = scope
                this.cursor = cursor
                this.next = node
                this.index = index
                this.depth = depth
                this.state = 2
                scope!!.yieldValue(this, child)
                return suspended
            }
            node = node.nextNode()
        }
        return Unit
    }
}
