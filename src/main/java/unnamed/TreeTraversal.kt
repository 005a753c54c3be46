/*
 * Searches a tree of layout nodes, each with a chain of modifier nodes that may delegate to
 * further nodes, for KeyedTraversalNodes by key. Ancestor searches climb each chain through parent
 * links, then enter each parent layout node at its chain tail. Subtree searches pop entries from a
 * stack and walk each chain through child links. Both skip entries lacking the 0x40000 kind bit
 * and explore several delegate branches through a lazily made NodeVector. The other helpers find a
 * containing class through supertypes, map a single-bit flag to its index, lazily build a
 * one-thread executor, and copy value parameters onto new types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "NON_PUBLIC_CALL_FROM_PUBLIC_INLINE")

package unnamed

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import unnamed.ReflectDescriptorCalls as DataSource

/**
 * Returns the nearest ancestor of this node that is a [KeyedTraversalNode] with the given [key],
 * or null if there is none.
 */
fun DelegatingModifierNode.findNearestAncestorByKey(key: Any?): KeyedTraversalNode? {
    // The walk starts from node.parent, so this node itself is never a candidate.
    if (!node.isAttached) InternalErrors.illegalState("visitAncestors called on an unattached node")

    var delegate: ModifierNode? = node.parent
    var next: LayoutTreeNode? = NodeTreeUtils.requireLayoutNode(this)
    while (next != null) {
        // Layout nodes whose head lacks the 0x40000 bit in aggregateChildKindSet are skipped
        // whole, and the walk moves on to the parent layout node.
        if (next.nodeChain.head.aggregateChildKindSet and 0x40000 != 0) {
            while (delegate != null) {
                // Only chain entries that carry the 0x40000 kind bit are searched, each together
                // with its nested delegates.
                if (delegate.kindSet and 0x40000 != 0) {
                    var mostRecent: ModifierNode? = delegate
                    // Holds the delegates of a branch that are still to be visited.
                    var stack: NodeVector? = null
                    while (mostRecent != null) {
                        // A keyed node whose key differs is not a dead end here: the check below
                        // still descends into its delegates if it is a DelegatingModifierNode.
                        if (mostRecent is KeyedTraversalNode) {
                            if (key == mostRecent.traversalKey()) {
                                return mostRecent
                            }
                        }
                        // Direct delegates with the 0x40000 bit are counted. With exactly one, the
                        // loop steps straight into it without allocating a stack.
                        if (mostRecent.kindSet and 0x40000 != 0 && mostRecent is DelegatingModifierNode) {
                            var mostRecentChild: ModifierNode? = null
                            var child = mostRecent.delegate
                            var branches = 0
                            while (child != null) {
                                if (child.kindSet and 0x40000 != 0) {
                                    branches++
                                    if (branches == 1) mostRecentChild = child
                                    else {
                                        // The stack is made only when a second matching delegate
                                        // appears. The first one, held back in mostRecentChild, is
                                        // then pushed together with it. With delegates A and C
                                        // matching and B not, A is held at first, and at C both A
                                        // and C are pushed.
                                        if (stack == null) stack = NodeVector(arrayOfNulls<ModifierNode>(16))
                                        if (mostRecentChild != null) {
                                            stack.add(mostRecentChild)
                                            mostRecentChild = null
                                        }
                                        stack.add(child)
                                    }
                                }
                                child = child.child
                            }
                            if (branches == 1) {
                                mostRecent = mostRecentChild
                                continue
                            }
                        }
                        // With zero or several matching delegates, the next pending branch comes
                        // from the stack. The search of this chain entry ends when pop yields
                        // null.
                        mostRecent = NodeTreeUtils.pop(stack)
                    }
                }
                // Continues with the next entry up the chain through parent.
                delegate = delegate.parent
            }
        }
        next = next.parentLayoutNode()
        // Each parent layout node is entered at the tail of its chain, so its entries are searched
        // from tail back to head. A null parent ends both loops.
        delegate = next?.nodeChain?.tail
    }

    // Null once every ancestor layout node has been searched without a match.
    return null
}

fun findContainingClass(innerClass: ClassDescriptorHolder): ContainingClassHolder? {
    // Takes the first supertype that is not Any and whose classifier is a class or an enum class;
    // supertypes of other kinds are passed over.
    val superIsDeclaredInClass = innerClass.defaultType().typeConstructor().supertypes().firstNotNullOfOrNull {
        if (TypeChecks.isAny(it)) return@firstNotNullOfOrNull null

        val classifierDescriptor = it.typeConstructor().declaredClassifier()

        if (DataSource.isKind(classifierDescriptor, DeclarationKind.CLASS) ||
            DataSource.isKind(classifierDescriptor, DeclarationKind.ENUM_CLASS)
        ) {
            classifierDescriptor as ClassDescriptorHolder
        } else {
            null
        }
    }

    return if (superIsDeclaredInClass != null) {
        val containingDeclaration = superIsDeclaredInClass.containingDeclaration()

        val containingClass = containingDeclaration as? ContainingClassHolder

        // If that superclass is not itself nested in a ContainingClassHolder, the search repeats
        // from it, climbing the hierarchy. A hierarchy with no qualifying supertype ends in null.
        containingClass ?: findContainingClass(superIsDeclaredInClass)
    } else {
        null
    }
}

/** Maps a single-bit type flag (1 to 512) to its bit index. */
fun typeToIndex(type: Int): Int {
    // Each power of two maps to its exponent, so 64 = 2^6 gives 6.
    return when (type) {
        1 -> 0
        2 -> 1
        4 -> 2
        8 -> 3
        16 -> 4
        32 -> 5
        64 -> 6
        128 -> 7
        256 -> 8
        512 -> 9
        else -> {
            // Any other value, such as 0 or a mix like 3, is reported through LogHolder and then
            // yields 0, the same index as type 1.
            LogHolder.instance.report("type needs to be >= FIRST and <= LAST, type=$type")
            return 0
        }
    }
}

/**
 * Traverses the ancestors of [currentNode] that are [KeyedTraversalNode]s with the given [key],
 * calling [predicate] on each node until [predicate] returns false.
 */
inline fun visitAncestors(
    currentNode: DelegatableElement,
    key: Any?,
    predicate: (KeyedTraversalNode) -> Boolean
) {
    // Follows the same ancestor walk as findNearestAncestorByKey, but calls predicate on every
    // match instead of returning the first.
    if (!(currentNode as ModifierNode).node.isAttached) {
        InternalErrors.illegalState("visitAncestors called on an unattached node")
    }

    var delegate: ModifierNode? = currentNode.node.parent
    var next: LayoutTreeNode? = NodeTreeUtils.requireLayoutNode(currentNode)
    while (next != null) {
        if (next.nodeChain.head.aggregateChildKindSet and 0x40000 != 0) {
            while (delegate != null) {
                if (delegate.kindSet and 0x40000 != 0) {
                    var mostRecent: ModifierNode? = delegate
                    // Holds the delegates of a branch that are still to be visited.
                    var stack: NodeVector? = null
                    while (mostRecent != null) {
                        // Unlike findNearestAncestorByKey, a KeyedTraversalNode is never descended
                        // into, whether or not its key matches, so the delegates of a keyed
                        // delegating node are not searched.
                        if (mostRecent is KeyedTraversalNode) {
                            // A false result from predicate ends the whole walk at once. Because
                            // the function is inline, predicate runs in the caller's frame.
                            if (key == mostRecent.traversalKey() && !predicate(mostRecent)) {
                                return
                            }
                        } else if (mostRecent.kindSet and 0x40000 != 0 && mostRecent is DelegatingModifierNode) {
                            var mostRecentChild: ModifierNode? = null
                            var child = mostRecent.delegate
                            var branches = 0
                            while (child != null) {
                                if (child.kindSet and 0x40000 != 0) {
                                    branches++
                                    if (branches == 1) mostRecentChild = child
                                    else {
                                        if (stack == null) stack = NodeVector(arrayOfNulls<ModifierNode>(16))
                                        if (mostRecentChild != null) {
                                            stack.add(mostRecentChild)
                                            mostRecentChild = null
                                        }
                                        stack.add(child)
                                    }
                                }
                                child = child.child
                            }
                            if (branches == 1) {
                                mostRecent = mostRecentChild
                                continue
                            }
                        }
                        mostRecent = NodeTreeUtils.pop(stack)
                    }
                }
                delegate = delegate.parent
            }
        }
        next = next.parentLayoutNode()
        delegate = next?.nodeChain?.tail
    }
}

/**
 * Traverses the ancestors of [currentNode] that are [KeyedTraversalNode]s with the same key
 * and class, calling [predicate] on each node until [predicate] returns false.
 */
inline fun visitAncestorsOfSameKey(
    currentNode: KeyedTraversalNode,
    predicate: (KeyedTraversalNode) -> Boolean
) {
    // currentNode is cast to ModifierNode, so an argument that is only a KeyedTraversalNode fails
    // the cast before the walk.
    val modifierNode = currentNode as ModifierNode
    if (!modifierNode.node.isAttached) InternalErrors.illegalState("visitAncestors called on an unattached node")

    var delegate: ModifierNode? = modifierNode.node.parent
    var next: LayoutTreeNode? = NodeTreeUtils.requireLayoutNode(currentNode)
    while (next != null) {
        if (next.nodeChain.head.aggregateChildKindSet and 0x40000 != 0) {
            while (delegate != null) {
                if (delegate.kindSet and 0x40000 != 0) {
                    var mostRecent: ModifierNode? = delegate
                    // Holds the delegates of a branch that are still to be visited.
                    var stack: NodeVector? = null
                    while (mostRecent != null) {
                        if (mostRecent is KeyedTraversalNode) {
                            // A match needs both currentNode's traversalKey and exactly the same
                            // runtime class, so an instance of a subclass never matches.
                            val matches = currentNode.traversalKey() == mostRecent.traversalKey() &&
                                currentNode.javaClass == mostRecent.javaClass
                            if (matches && !predicate(mostRecent)) {
                                return
                            }
                        } else if (mostRecent.kindSet and 0x40000 != 0 && mostRecent is DelegatingModifierNode) {
                            var mostRecentChild: ModifierNode? = null
                            var child = mostRecent.delegate
                            var branches = 0
                            while (child != null) {
                                if (child.kindSet and 0x40000 != 0) {
                                    branches++
                                    if (branches == 1) mostRecentChild = child
                                    else {
                                        if (stack == null) stack = NodeVector(arrayOfNulls<ModifierNode>(16))
                                        if (mostRecentChild != null) {
                                            stack.add(mostRecentChild)
                                            mostRecentChild = null
                                        }
                                        stack.add(child)
                                    }
                                }
                                child = child.child
                            }
                            if (branches == 1) {
                                mostRecent = mostRecentChild
                                continue
                            }
                        }
                        mostRecent = NodeTreeUtils.pop(stack)
                    }
                }
                delegate = delegate.parent
            }
        }
        next = next.parentLayoutNode()
        delegate = next?.nodeChain?.tail
    }
}

/**
 * Traverses the subtree below [currentNode], calling [predicate] on each [KeyedTraversalNode]
 * with the given [key]; the returned [TraversalAction] decides how the traversal goes on.
 */
inline fun visitSubtreeByKey(
    currentNode: ModifierNode,
    key: String,
    predicate: (KeyedTraversalNode) -> TraversalAction
) {
    // Walks downward. A stack holds entries still to be searched; each removed entry's chain is
    // searched before NodeTreeUtils.addChildren queues what follows it.
    if (!currentNode.node.isAttached) InternalErrors.illegalState("visitSubtreeIf called on an unattached node")

    val stack = NodeVector(arrayOfNulls<ModifierNode>(16))
    val root = currentNode.node
    val firstChild = root.child
    // When the root has no child in its chain, the search starts from what addChildren gives for
    // the root. Otherwise it starts from that first child, whose chain is then followed through
    // child links.
    if (firstChild == null) NodeTreeUtils.addChildren(stack, root) else stack.add(firstChild)
    nodes@ while (true) {
        val size = stack.size
        // An empty stack means the subtree is exhausted, and the traversal ends normally.
        if (size == 0) return
        val delegate = stack.removeAt(size - 1) as ModifierNode
        // Entries whose aggregateChildKindSet lacks the 0x40000 bit are not searched, but their
        // children are still queued at the end of the loop.
        if (delegate.aggregateChildKindSet and 0x40000 != 0) {
            var chained: ModifierNode? = delegate
            // The chain walk stops at the first detached entry, so the entries after it in this
            // chain are not searched.
            while (chained != null && chained.isAttached) {
                if (chained.kindSet and 0x40000 != 0) {
                    var mostRecent: ModifierNode? = chained
                    // Holds the delegates of a branch that are still to be visited.
                    var branchStack: NodeVector? = null
                    while (mostRecent != null) {
                        if (mostRecent is KeyedTraversalNode) {
                            // Keyed nodes with another key count as ContinueTraversal, so
                            // predicate sees only matching nodes.
                            val action = if (key == mostRecent.traversalKey()) {
                                predicate(mostRecent)
                            } else {
                                TraversalAction.ContinueTraversal
                            }
                            if (action == TraversalAction.CancelTraversal) return
                            // Skipping jumps straight to the next stack entry. This abandons the
                            // rest of this chain, any pending branches, and this entry's children,
                            // since addChildren below is not reached.
                            if (action == TraversalAction.SkipSubtreeAndContinueTraversal) continue@nodes
                        } else if (mostRecent.kindSet and 0x40000 != 0 && mostRecent is DelegatingModifierNode) {
                            var mostRecentChild: ModifierNode? = null
                            var child = mostRecent.delegate
                            var branches = 0
                            while (child != null) {
                                if (child.kindSet and 0x40000 != 0) {
                                    branches++
                                    if (branches == 1) mostRecentChild = child
                                    else {
                                        if (branchStack == null) branchStack = NodeVector(arrayOfNulls<ModifierNode>(16))
                                        if (mostRecentChild != null) {
                                            branchStack.add(mostRecentChild)
                                            mostRecentChild = null
                                        }
                                        branchStack.add(child)
                                    }
                                }
                                child = child.child
                            }
                            if (branches == 1) {
                                mostRecent = mostRecentChild
                                continue
                            }
                        }
                        mostRecent = NodeTreeUtils.pop(branchStack)
                    }
                }
                chained = chained.child
            }
        }
        // Entries are removed from the end of the stack, so the walk goes depth-first over what is
        // queued here.
        NodeTreeUtils.addChildren(stack, delegate)
    }
}

/**
 * Traverses the subtree below [currentNode], calling [predicate] on each [KeyedTraversalNode]
 * with the same key and class; the returned [TraversalAction] decides how the traversal goes on.
 */
inline fun visitSubtreeOfSameKey(
    currentNode: KeyedTraversalNode,
    predicate: (KeyedTraversalNode) -> TraversalAction
) {
    // Uses the same downward walk as visitSubtreeByKey. A node matches when it has currentNode's
    // traversalKey and exactly the same runtime class; currentNode must also be a ModifierNode, or
    // the cast fails.
    val modifierNode = currentNode as ModifierNode
    if (!modifierNode.node.isAttached) InternalErrors.illegalState("visitSubtreeIf called on an unattached node")

    val stack = NodeVector(arrayOfNulls<ModifierNode>(16))
    val root = modifierNode.node
    val firstChild = root.child
    if (firstChild == null) NodeTreeUtils.addChildren(stack, root) else stack.add(firstChild)
    nodes@ while (true) {
        val size = stack.size
        if (size == 0) return
        val delegate = stack.removeAt(size - 1) as ModifierNode
        if (delegate.aggregateChildKindSet and 0x40000 != 0) {
            var chained: ModifierNode? = delegate
            while (chained != null && chained.isAttached) {
                if (chained.kindSet and 0x40000 != 0) {
                    var mostRecent: ModifierNode? = chained
                    // Holds the delegates of a branch that are still to be visited.
                    var branchStack: NodeVector? = null
                    while (mostRecent != null) {
                        if (mostRecent is KeyedTraversalNode) {
                            val action = if (
                                currentNode.traversalKey() == mostRecent.traversalKey() &&
                                currentNode.javaClass == mostRecent.javaClass
                            ) {
                                predicate(mostRecent)
                            } else {
                                TraversalAction.ContinueTraversal
                            }
                            if (action == TraversalAction.CancelTraversal) return
                            // As in visitSubtreeByKey, skipping leaves this entry's children
                            // unqueued.
                            if (action == TraversalAction.SkipSubtreeAndContinueTraversal) continue@nodes
                        } else if (mostRecent.kindSet and 0x40000 != 0 && mostRecent is DelegatingModifierNode) {
                            var mostRecentChild: ModifierNode? = null
                            var child = mostRecent.delegate
                            var branches = 0
                            while (child != null) {
                                if (child.kindSet and 0x40000 != 0) {
                                    branches++
                                    if (branches == 1) mostRecentChild = child
                                    else {
                                        if (branchStack == null) branchStack = NodeVector(arrayOfNulls<ModifierNode>(16))
                                        if (mostRecentChild != null) {
                                            branchStack.add(mostRecentChild)
                                            mostRecentChild = null
                                        }
                                        branchStack.add(child)
                                    }
                                }
                                child = child.child
                            }
                            if (branches == 1) {
                                mostRecent = mostRecentChild
                                continue
                            }
                        }
                        mostRecent = NodeTreeUtils.pop(branchStack)
                    }
                }
                chained = chained.child
            }
        }
        NodeTreeUtils.addChildren(stack, delegate)
    }
}

/**
 * Shared executor, created on the first read of getOrCreateExecutor and reused afterwards.
 */
var executor: ThreadPoolExecutor? = null
val getOrCreateExecutor: ThreadPoolExecutor
get() {
    if (executor == null) {
        // With one core thread, one maximum thread and an unbounded LinkedBlockingQueue, tasks run
        // one at a time in submission order. Extra tasks wait in the queue rather than being
        // rejected.
        executor = ThreadPoolExecutor(
            1, 1, 10, TimeUnit.SECONDS, LinkedBlockingQueue<Runnable>(), ExecutorCallbacks(6)
        ).apply {
            // Lets the single thread end after 10 idle seconds, so an idle executor holds no
            // thread; the next task starts a new one.
            allowCoreThreadTimeOut(true)
        }
    }
    return executor!!
}

fun copyValueParameters(
    newTypes: ArrayList<TypeInfo>,
    oldParameters: Collection<ValueParameter>,
    newOwner: CallableOwner
): ArrayList<ValueParameter> {
    // zip pairs by position and stops at the shorter input, so 3 types and 2 old parameters give
    // only 2 parameters.
    val pairs = newTypes.zip(oldParameters)
    val result = ArrayList<ValueParameter>(pairs.size)
    for ((type, oldParameter) in pairs) {
        // Each copy keeps the old parameter's index, annotations, name, flags and source. It takes
        // the new type and owner, and passes null as the second constructor argument.
        result.add(
            ValueParameter(
                newOwner,
                null,
                oldParameter.index,
                oldParameter.annotations,
                oldParameter.name,
                type,
                oldParameter.declaresDefaultValue(),
                oldParameter.isCrossinline,
                oldParameter.isNoinline,
                if (oldParameter.varargElementType != null) {
                    // For a vararg parameter, the element type is derived anew from the new type
                    // through the built-ins of newOwner's module, not copied from the old
                    // parameter.
                    DataSource.containingModule(newOwner).builtIns().arrayElementType(type)
                } else {
                    null
                },
                oldParameter.source
            )
        )
    }
    return result
}
