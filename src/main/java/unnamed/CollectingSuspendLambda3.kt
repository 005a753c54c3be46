/*
 * Suspend lambda taking a scope and a continuation that runs one of two collections chosen by
 * state. State 0 collects the account session events into a callback built around the owner's
 * target; any other state collects the owner model's updates into an OwnerCollector. invoke always
 * builds a fresh instance through create and runs that, so label starts at 0 on each call.
 * invokeSuspend is the resumable state machine: label 0 starts collecting, and label 1 means the
 * collection has finished.
 */
package unnamed

internal final class CollectingSuspendLambda3(
    private final val owner: CollectorOwner,
      completion: a13<Any>?,
    private final val state: Int,
) : tpe(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Resume point: 0 before the collect call and 1 after it; any other value falls into the error
     * branch.
     */
    private var label: Int = 0


    /**
     * Copies only owner and state and drops the value argument; any nonzero state becomes 1, so
     * state 7 yields a copy with state 1.
     */
    override fun create(value: Any?, completion: a13<Any>): a13<Any> = when (state) {
        0 -> CollectingSuspendLambda3(owner, completion, 0)
        else -> CollectingSuspendLambda3(owner, completion, 1)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as j33
        val continuation = p2 as a13<Any>
        return when (state) {
            0 -> (create(scope, continuation) as CollectingSuspendLambda3).invokeSuspend(Unit)
            else -> {
                (create(scope, continuation) as CollectingSuspendLambda3).invokeSuspend(Unit)
                k33.COROUTINE_SUSPENDED
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (state) {
                0 -> {
                    val suspended = k33.COROUTINE_SUSPENDED
                    when (label) {
                                    0 -> {
                                        eg3.X(result)
                                        val events = AccountSessionHolder.instance.events
                                        val target = owner.target

                                        val callback = TargetCallback(target, 2)
                                        // Set before collect so that, when collect suspends and
                                        // the continuation later resumes, the 1 branch runs
                                        // instead of starting a second collection.
                                        this.label = 1
                                        val collector = CallbackCollector(callback, 15)
                                        val collected = events.b.collect(collector, this)
                                        // A result that is not a suspension is coerced to Unit
                                        // first, so only a real suspension returns early.
                                        if ((if (collected != k33.COROUTINE_SUSPENDED) Unit else collected) == suspended) {
                                            return suspended
                                        }
                                    }
                                    1 -> {
                                        eg3.X(result)
                                    }
                                    else -> {
                                        bz.l.k("call to 'resume' before 'invoke' with coroutine")
                                        return null
                                    }
                                }
                    return Unit
                }
                else -> {
                    val suspended = k33.COROUTINE_SUSPENDED
                    when (label) {
                            0 -> {
                                eg3.X(result)
                                val updates = owner.model().updates
                                val collector = OwnerCollector(owner, 11)
                                this.label = 1
                                if (updates.b.collect(collector, this) == suspended) {
                                    return suspended
                                }
                            }
                            1 -> {
                                eg3.X(result)
                            }
                            else -> {
                                bz.l.k("call to 'resume' before 'invoke' with coroutine")
                                return null
                            }
                        }
                    // Runs once the updates collection has completed, either directly or through
                    // the 1 branch on resume.
                    ylg.c()
                    return null
                }
            }
    }
}
