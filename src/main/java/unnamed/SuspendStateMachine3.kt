/*
 * Runs one of seven suspend blocks chosen by variant, each written as a state machine keyed on
 * state, or on index for variant 4. create copies the captured fields into a fresh instance of the
 * same variant, and invoke then starts that instance with Unit. The blocks collect one flow into a
 * shared channel, start an episode task, remove story progress and report it, load a session and
 * continue on the main dispatcher, wait one frame before calling a callback, fetch and apply a
 * tariff status, and watch for tariff changes.
 */
package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.Flow

import fenbenor.me.R
import fenbenor.me.features.upgradeTariffTimer.UpgradeTariffTimer
import fenbenor.me.services.Services

/**
 * Several suspend blocks sharing one class; [variant] selects which block runs.
 */
class IndexedCoroutineBlock : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Resume label for most variants; variant 4 instead stores the number it is waiting to deliver
     * here.
     */
    @JvmField var state: Int = 0
    @JvmField val variant: Int
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField var index: Int

    /**
     * Constructor used for variants 0, 1 and 5; it differs from the one for variants 2, 3 and 6
     * only in parameter order.
     */
    constructor(first: Any?, index: Int, second: Any?, third: Any?, completion: Continuation?, variant: Int) : super(2, completion) {
        this.variant = variant
        this.first = first
        this.index = index
        this.second = second
        this.third = third
    }

    /**
     * Typed constructor fixed to variant 4, with index starting at 0 because that variant uses
     * index as its resume label.
     */
    constructor(
        state: MutableState<Boolean>,
        number: MutableState<Int?>,
        callback: MutableState<(Int) -> Unit>,
        completion: Continuation?
    ) : super(2, completion) {
        this.variant = 4
        this.first = state
        this.second = number
        this.third = callback
        this.index = 0
    }

    constructor(first: Any?, second: Any?, third: Any?, index: Int, completion: Continuation?, variant: Int) : super(2, completion) {
        this.variant = variant
        this.first = first
        this.second = second
        this.third = third
        this.index = index
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation): Continuation {
        return when (variant) {
            0 -> IndexedCoroutineBlock(first, index, second, third, completion, 0)
            1 -> IndexedCoroutineBlock(first, index, second, third, completion, 1)
            2 -> IndexedCoroutineBlock(first, second, third, index, completion, 2)
            3 -> IndexedCoroutineBlock(first, second, third, index, completion, 3)
            4 -> IndexedCoroutineBlock(
                first as MutableState<Boolean>,
                second as MutableState<Int?>,
                third as MutableState<(Int) -> Unit>,
                completion
            )
            5 -> IndexedCoroutineBlock(first, index, second, third, completion, 5)
            else -> IndexedCoroutineBlock(first, second, third, index, completion, 6)
        }
    }

    /**
     * A fresh instance is built for each call so that invocations never share labels, and it then
     * starts at label 0.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(scope, completion as Continuation) as IndexedCoroutineBlock).invokeSuspend(Unit)

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        return when (variant) {
            0 -> {
                // Collects one flow; the channel is closed once the last flow has finished.
                val remaining = second as AtomicInteger
                val channel = third as UpdateChannel
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val current = state
                // Only labels 0 and 1 are valid: label 0 starts collecting, and label 1 is a
                // resume after collect suspended.
                if (current != 0 && current != 1) {
                    Failures.INSTANCE.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (current == 0) {
                    ResultChecks.throwOnFailure(result)
                }
                try {
                    if (current == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        val flows = first as Array<Flow<Any?>>
                        val position = index
                        val flow = flows[position]
                        val collector = IndexedValueCollector(channel, position, 0)
                        state = 1
                        // A suspended collect returns here; the counter is decremented later, when
                        // the block resumes at label 1.
                        if (flow.collect(collector, this) === suspended) {
                            return suspended
                        }
                    }
                } catch (e: Throwable) {
                    // The counter is decremented whether collection fails or completes, so the
                    // last flow to finish closes the channel; for example, with 3 flows the third
                    // one to end sees 0.
                    if (remaining.decrementAndGet() == 0) {
                        channel.close(null)
                    }
                    throw e
                }
                if (remaining.decrementAndGet() == 0) {
                    channel.close(null)
                }
                Unit
            }
            1 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val current = state
                if (current != 0) {
                    if (current != 1) {
                        Failures.INSTANCE.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val runner = first as EpisodeTaskRunner
                    val id = index
                    val episode = second as String
                    val fetchMode = third as FetchMode
                    // Label 1 is set before the call, so a resumed playEpisodeTask only needs its
                    // result checked.
                    state = 1
                    if (runner.playEpisodeTask(id, episode, fetchMode, this) === suspended) {
                        return suspended
                    }
                }
                Unit
            }
            2 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val current = state
                if (current != 0) {
                    if (current != 1) {
                        Failures.INSTANCE.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // first is the story id passed to removeStoryProgress; the message and the
                    // callback follow only after that call returns.
                    val storyId = first as String
                    state = 1
                    if (Services.removeStoryProgress(storyId, this) === suspended) {
                        return suspended
                    }
                }
                // Reached both after an immediate return and after a resume at label 1; it shows a
                // message and passes the index and a map with progressRemoved set to true to the
                // callback.
                val activity = (second as ActivityRef).activity
                val message = activity.getString(R.string.story_removed_from_list)
                activity.showMessage(message)
                val callback = third as Function2<Any?, Any?, Any?>
                callback.invoke(index, MapBuilders.mapOf(Pair("progressRemoved", true)))
                Unit
            }
            3 -> {
                val session = first as ReadySessionState
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val current = state
                // Label 0 launches the session task, label 1 resumes after its await, and label 2
                // resumes after the main-dispatcher block.
                if (current != 0 && current != 1 && current != 2) {
                    Failures.INSTANCE.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (current == 0) {
                    ResultChecks.throwOnFailure(result)
                }
                try {
                    if (current == 0) {
                        // The task's await suspends with state 1, and its value is used for
                        // nothing beyond the failure check.
                        val task = Services.launchSessionTask(session, SessionTaskBlock(2, 4, null))
                        state = 1
                        if (task.await(this) === suspended) {
                            return suspended
                        }
                    } else {
                        // This check is inside the try, so a failed await or withContext result is
                        // logged instead of thrown.
                        ResultChecks.throwOnFailure(result)
                    }
                    // On a resume at label 2 the withContext step is skipped; from labels 0 and 1
                    // it runs next, with state set to 2.
                    if (current != 2) {
                        val mainDispatcher = MainDispatcherLoader.dispatcher
                        val block = UserLoadedBlock(second as OnboardingOwner, session, third as UserLoadCallback, index, null)
                        state = 2
                        if (CoroutineBuilders.withContext(mainDispatcher, block, this) === suspended) {
                            return suspended
                        }
                    }
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so that it keeps propagating, while any other
                    // exception is only logged and the block ends with Unit.
                    throw e
                } catch (e: Exception) {
                    Logs.error("PUser", "failed to load user", e)
                }
                Unit
            }
            4 -> {
                // Waits one frame, then hands the pending number to the callback.
                val number = second as MutableState<Int?>
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val current = index
                val saved: Int
                if (current != 0) {
                    if (current != 1) {
                        Failures.INSTANCE.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resume the number saved in state is used, not the current number.value.
                    saved = state
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // Nothing happens when no number is pending or when the flag held in first is
                    // true.
                    val value = number.value ?: return Unit
                    saved = value
                    if ((first as MutableState<Boolean>).value) {
                        return Unit
                    }
                    val action = FrameAction(3)
                    state = saved
                    index = 1
                    // The frame clock comes from this coroutine's context; index 1 and state hold
                    // all that the resume needs.
                    if (FrameClocks.frameClockOf(context).withFrameNanos(action, this) === suspended) {
                        return suspended
                    }
                }
                // The pending number is cleared before the callback runs; for example, a saved 7
                // is passed to the callback after number is set to null.
                number.value = null
                (third as MutableState<(Int) -> Unit>).value.invoke(saved)
                Unit
            }
            5 -> {
                // index holds the target id, first the timer, second the offer, and third a user
                // key that is compared below.
                val target = index
                val offer = second as TariffOffer
                val timer = first as UpgradeTariffTimer
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val current = state
                if (current != 0 && current != 1) {
                    Failures.INSTANCE.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (current == 0) {
                    ResultChecks.throwOnFailure(result)
                }
                // A fetch failure other than cancellation ends the block quietly and leaves the
                // timer unchanged.
                val status = try {
                    val response = if (current == 1) {
                        ResultChecks.throwOnFailure(result)
                        result
                    } else {
                        val repository = timer.tariffRepository
                        val settings = timer.settingsState.value as TariffSettings
                        state = 1
                        val fetched = repository.fetchTariffStatus(target, settings, this)
                        if (fetched === suspended) {
                            return suspended
                        }
                        fetched
                    }
                    // Both a fresh fetch and a resumed result are cast inside the try, so a failed
                    // cast also makes the block return Unit.
                    response as TariffResult
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    return Unit
                }
                // Only applies the result if the timer still shows this offer for the same user and target.
                if (timer.currentOffer === offer) {
                    if (Services.findUserKey() == third && timer.isShown) {
                        val timerState = timer.timerState
                        if (timerState != null) {
                            val targetId = timerState.targetId
                            if (targetId != null && targetId == target) {
                                // Details are applied only on a TariffSuccess whose offer details
                                // are eligible, and refreshedSdk is set from offer.refresh()
                                // before applyOfferDetails runs.
                                if (status is TariffSuccess) {
                                    val details = offer.details()
                                    if (details.isEligible) {
                                        timer.refreshedSdk = offer.refresh()
                                        timer.applyOfferDetails(details)
                                    }
                                }
                                // Once the target matches, the block ends here whether or not
                                // details were applied.
                                return Unit
                            }
                        }
                    }
                }
                Unit
            }
            else -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val current = state
                if (current != 0) {
                    if (current != 1) {
                        Failures.INSTANCE.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val timer = first as UpgradeTariffTimer
                    val offer = second as TariffOffer
                    // The user key is looked up at start time and passed with the offer, listener
                    // and index to observeTariffChange.
                    val owner = Services.findUserKey()
                    val listener = third as TariffListener
                    val position = index
                    state = 1
                    if (timer.observeTariffChange(offer, owner, listener, position, this) === suspended) {
                        return suspended
                    }
                }
                Unit
            }
        }
    }
}
