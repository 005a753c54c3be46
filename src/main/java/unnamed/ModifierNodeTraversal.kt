/*
 * Builds a result from a chain of view-builder nodes by walking from the tail toward the head and,
 * within each node that has kind bit 8, through its delegates. Each matching
 * ModifierNodeWithResult applies itself to the holder in resultRef. The caller shares this holder,
 * and it is replaced whenever a result-root node is reached.
 */
package unnamed

import kotlin.jvm.internal.Ref

class ModifierNodeTraversal(private val owner: ViewBuilder, private val resultRef: Ref.ObjectRef<Any?>) :
    Function0<Unit> {
    override fun invoke(): Unit {
        val viewBuilderOwnerScope = owner.nodes
        // Walks the chain from tail to head, visiting only nodes whose kind mask has bit 8 set.
        if ((viewBuilderOwnerScope.head.aggregateMask and 8) != 0) {
            var viewBuilderNode: StateHolder? = viewBuilderOwnerScope.tail
            while (viewBuilderNode != null) {
                if ((viewBuilderNode.kindSet and 8) != 0) {
                    // This inner walk covers one node and its delegates. objectRingList keeps
                    // pending branches and is created only when a node has two or more matching
                    // delegates.
                    var viewBuilderNode2: StateHolder? = viewBuilderNode
                    var objectRingList: ObjectRingList<StateHolder?>? = null
                    while (viewBuilderNode2 != null) {
                        if (viewBuilderNode2 is ModifierNodeWithResult) {
                            val viewBuilderNode3 = viewBuilderNode2
                            // A result root first puts a new holder, marked as requested, into
                            // resultRef, and only then applies itself.
                            if (viewBuilderNode3.isResultRoot()) {
                                val resultHolder = ResultHolder()
                                resultRef.element = resultHolder
                                resultHolder.requested = true
                            }
                            // This cast throws unless resultRef already holds a ResultHolder.
                            if (viewBuilderNode3.isMerging()) {
                                (resultRef.element as ResultHolder).merging = true
                            }
                            viewBuilderNode3.applyTo(resultRef.element as Result)
                        } else {
                            // A node without bit 8, or one that is not a DelegatingNode, ends this
                            // branch, and the walk goes on with the node Nodes.pop returns.
                            if ((viewBuilderNode2.kindSet and 8) == 0 || viewBuilderNode2 !is DelegatingNode) {
                                viewBuilderNode2 = Nodes.pop(objectRingList)
                                continue
                            }
                            val delegateNode = viewBuilderNode2
                            var viewBuilderNode4 = delegateNode.delegate
                            var n1 = 0

                            // A single matching delegate is visited directly; more are queued.
                            while (viewBuilderNode4 != null) {
                                if ((viewBuilderNode4.kindSet and 8) != 0) {
                                    ++n1
                                    if (n1 == 1) {
                                        viewBuilderNode2 = viewBuilderNode4
                                    } else {
                                        // Example: with delegates A (bit 8), B (no bit) and C (bit
                                        // 8), A becomes the current node. At C the list is created
                                        // with 16 slots, A is moved into it and C is added.
                                        if (objectRingList == null) {
                                            objectRingList = ObjectRingList<StateHolder?>(arrayOfNulls<StateHolder>(16))
                                        }

                                        if (viewBuilderNode2 != null) {
                                            objectRingList.add(viewBuilderNode2)
                                            viewBuilderNode2 = null
                                        }
                                        objectRingList.add(viewBuilderNode4)
                                    }
                                }
                                viewBuilderNode4 = viewBuilderNode4.child
                            }

                            // With exactly one match the loop goes on with that node without
                            // touching the list. With no match or several, the next node comes
                            // from Nodes.pop.
                            if (n1 == 1) {
                                continue
                            }
                        }
                        viewBuilderNode2 = Nodes.pop(objectRingList)
                    }
                }
                // Once the inner walk ends, the outer walk moves on to the parent node.
                viewBuilderNode = viewBuilderNode.parent
            }
        }
    }
}
