/*
 * A two-argument function object whose invoke picks one of eight behaviours by arg, casting the
 * captured fs and fragmentManager to different types in each branch, so one class serves unrelated
 * callbacks. Branch 0 updates a list holder, branch 2 shows or deactivates a group, branch 3 runs
 * a draw block, and the rest forward the composer to composable content. Callers must pass p1 and
 * p2 of the types the chosen branch casts to, or invoke throws ClassCastException.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

// Composable callbacks selected by [arg].
class ComposeSwitchLambda(
    val arg: Int,
    val fs: Any?,
    val fragmentManager: Any?,
): (Any?, Any?) -> Any {
    /**
     * Ignores i and reorders the arguments into the primary constructor, requiring fragmentManager
     * to be a Function2.
     */
    constructor(
        fs: Any?,
        fragmentManager: Function2<*, *, *>,
        i: Int,
        arg: Int
    ) : this(arg, fs, fragmentManager)

    override fun invoke(p1: Any?, p2: Any?): Any {
        when(arg) {
            0 -> {
                // p1 is the index and p2 the new item; when the filter already holds the item's
                // key, nothing is updated and no change is posted.
                val index = (p1 as Number).toInt()
                val newItem = p2 as TextNode
                val scopeState = fragmentManager as MutableValueHolder
                if(!(fs as ItemFilter).keys.contains(newItem.key)) {
                    scopeState.update(index, newItem)
                    scopeState.changes.post(Unit)
                }
                return Unit
            }

            1 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                Coroutines.container(
                    fs as Modifier,
                    fragmentManager as Function2<Composer, Int, Unit>,
                    composer,
                    ComposeFlags.adjust(1)
                )
                return Unit
            }

            2 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                // The low two bits decide changed and the low bit gives flags: 2 gives changed
                // false and flags 0, 3 gives changed true and flags 1.
                val changed = (intValue and 3) != 2
                val flags = intValue and 1
                val wt = composer as wt6
                if (wt.shouldRun(flags, changed)) {
                    val value = ((fs as ContentState).active as ObservableValue).value as Boolean
                    val booleanValue = value
                    val function = fragmentManager as Function2<Any?, Int, Any?>
                    // groupChanged decides below whether an inactive group is only skipped or
                    // actively deactivated.
                    wt.startGroup(value)
                    val groupChanged = wt.changed(booleanValue)
                    // Shows the content while active, otherwise deactivates the rest of the group.
                    if (booleanValue) {
                        function.invoke(wt, 0)
                    } else {
                        // Deactivation is only allowed before any node has been emitted in this
                        // group.
                        if (wt.nodeCount != 0) {
                            ComposeErrors.fail("No nodes can be emitted before calling deactivateToEndGroup")
                        }
                        // While inserting there is no existing content to deactivate, so nothing
                        // happens.
                        if (!wt.isInserting) {
                            if (!groupChanged) {
                                wt.skipGroup()
                            } else {
                                // Takes the current group's range, flushes pending changes,
                                // records a deactivate operation, drops invalidations in that
                                // range, and skips the reader past the group so its content is not
                                // read.
                                val reader = wt.reader
                                val start = reader.currentGroup
                                val end = reader.currentEnd
                                val writer = wt.changeWriter
                                writer.flush(false)
                                writer.changeList.operations.push(ComposeOperations.deactivate)
                                InvalidationRanges.removeRange(wt.invalidations, start, end)
                                wt.reader.skipToEnd()
                            }
                        }
                    }
                    // Clears reuse state once the reader's parent is the reusing group.
                    if (wt.reusing && wt.reader.parent == wt.reusingGroup) {
                        wt.reusingGroup = -1
                        wt.reusing = false
                    }
                    // Closes the group opened by startGroup above; both must stay paired.
                    wt.endGroup(false)
                } else {
                    // When shouldRun is false the whole body is skipped.
                    wt.skipRest()
                }
                return Unit
            }

            3 -> {
                val canvas = p1 as DrawCanvas
                val layer = p2 as DrawLayer
                val measureScope = fs as MeasureHolder
                val node = measureScope.layoutNode
                // An attached node stores the canvas and layer, then runs the draw block while its
                // reads are observed with onCommit, and clears drawPending; a detached node only
                // marks the draw as pending.
                if(node.isAttached()) {
                    measureScope.canvas = canvas
                    measureScope.layer = layer
                    val snapshotObserver = (NodeOwners.requireOwner(node) as ComposeRenderer).snapshotObserver
                    val onCommit = MeasureHolder.onCommit
                    val block = fragmentManager as DrawBlock
                    snapshotObserver.observer.observeReads(measureScope, onCommit, block)
                    measureScope.drawPending = false
                } else measureScope.drawPending = true
                return Unit
            }

            4 -> {
                val composer = p1 as Composer
                // Skips only when the low two bits equal 2 and the composer allows skipping: 2 or
                // 6 can skip, 0 or 3 always invoke the content.
                if (((p2 as Number).toInt() and 3) == 2 && (composer as wt6).canSkip()) {
                    composer.skipRest()
                } else {
                    (fs as ContentLambda).invoke(
                        (fragmentManager as ScopedValue).value,
                        composer,
                        0
                    )
                }
                return Unit
            }

            5 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as wt6).canSkip()) {
                    composer.skipRest()
                } else {
                    // Binds fs to LocalKey.instance and provides that value to the content lambda.
                    ProviderScope.provide(
                        LocalKey.instance.bind(fs as BoundValue),
                        fragmentManager as Function2<Composer, Int, Unit>,
                        composer,
                        8
                    )
                }
                return Unit
            }

            6 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as wt6).canSkip()) {
                    composer.skipRest()
                } else {
                    (fs as ContentLambda).invoke(
                        fragmentManager as ContentItem,
                        composer,
                        0
                    )
                }
                return Unit
            }

            else -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // Handles every arg outside 0 to 6.
                ItemRenderer.render(
                    fs as ItemProvider,
                    fragmentManager as ComposableProvider,
                    composer,
                    ComposeFlags.adjust(49)
                )
                return Unit
            }
        }
    }
}
