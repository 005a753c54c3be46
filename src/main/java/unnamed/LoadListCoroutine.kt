/*
 * A suspend lambda that loads a list for a ContentEvent and hands the result to the CoverConsumer,
 * in one of three variants chosen by kind. Variants 0 and 2 check context().isConnected(): when
 * online they call a repository, and when offline they go through the download storage. Variant 1
 * always loads a LocalSource keyed by event.key(). Before each suspending call, the consumer is
 * saved in savedConsumer and label is set, so that a resume continues in the matching branch.
 * invoke copies the instance through create and runs invokeSuspend, which dispatches on kind.
 */
package unnamed

import kotlin.collections.CollectionsKt
import fenbenor.me.core.AppError
import fenbenor.me.core.EmptyListError

class LoadListCoroutine(
    val consumer: CoverConsumer,
    val viewModel: CoverViewModel,
    val event: ContentEvent,
    completion: pz2?,
    // Selects which of the three loads this instance runs.
    val kind: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Carries the consumer across a suspension. It is assigned just before each suspending call
     * and is read back on resume in place of consumer.
     */
    var savedConsumer: CoverConsumer? = null
    /**
     * Is 0 on first entry. The values 1 and 2 name the suspending call that was made, and their
     * meaning differs per variant.
     */
    var label = 0

    /**
     * Passes kind through, so the copy runs the same load.
     */
    override fun create(value: Any?, completion: pz2): pz2 =
        when (kind) {
            0 -> LoadListCoroutine(consumer, viewModel, event, completion, 0)
            1 -> LoadListCoroutine(consumer, viewModel, event, completion, 1)
            else -> LoadListCoroutine(consumer, viewModel, event, completion, 2)
        }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        val coroutineScope = scope as x13
        val continuation = completion as pz2
        return when (kind) {
            0 -> (create(coroutineScope, continuation) as LoadListCoroutine).invokeSuspend(Unit)
            1 -> (create(coroutineScope, continuation) as LoadListCoroutine).invokeSuspend(Unit)
            else -> (create(coroutineScope, continuation) as LoadListCoroutine).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? = when (kind) {
        0 -> loadFromDownloads(result); 1 -> loadFromLocalSource(result); else -> loadFromStories(result)
    }

    /**
     * Variant 0 gets cached categories from categorySource when online. When offline, it runs
     * ao0.g0 with a d34 built from the download storage, the event id and flag 0. An AppError from
     * either call, from resuming or from the consumer goes to viewModel.handleError, and the
     * method ends with Unit.
     */
    private fun loadFromDownloads(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        var target: CoverConsumer? = consumer
        var outcome = result
        val state = label
        if (state == 0) {
            h6e.W(outcome)
            try {
                if (context().isConnected()) {
                    val repository = viewModel.categorySource
                    savedConsumer = target
                    label = 1
                    // If categorySource is not a CategoryRepository, the cast throws
                    // ClassCastException, which the AppError handler does not catch.
                    outcome = (repository as CategoryRepository).getCategoriesCached(event, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                } else {
                    val storage = viewModel.getDownloadStorage()
                    val id = event.id()
                    savedConsumer = target
                    label = 2
                    outcome = ao0.g0(yk3.d, d34(storage, id, null, 0), this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
            } catch (e: AppError) {
                viewModel.handleError(e)
                return Unit
            }
        } else {
            // Both suspension points resume here and then share the accept step below.
            if (state != 1 && state != 2) {
                bz.l.k("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            target = savedConsumer
            try {
                h6e.W(outcome)
            } catch (e: AppError) {
                viewModel.handleError(e)
                return Unit
            }
        }
        try {
            // The outcome must be a List. A null or non-list outcome throws at the cast instead of
            // reaching handleError.
            target!!.accept(outcome as List<*>)
        } catch (e: AppError) {
            viewModel.handleError(e)
        }
        return Unit
    }

    /**
     * Variant 1 loads a LocalSource through sourceLoader with no connectivity check and passes the
     * result of validate() to the consumer. No errors are caught here, so they propagate out of
     * the coroutine.
     */
    private fun loadFromLocalSource(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        var target: CoverConsumer? = consumer
        var outcome = result
        val state = label
        if (state != 0) {
            if (state != 1) {
                bz.l.k("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            target = savedConsumer
            h6e.W(outcome)
        } else {
            h6e.W(outcome)
            val loader = viewModel.sourceLoader
            val source = LocalSource(event.key())
            savedConsumer = target
            label = 1
            outcome = loader.load(source, this)
            if (outcome === suspended) {
                return suspended
            }
        }
        target!!.accept((outcome as LoadResult).validate())
        return Unit
    }

    /**
     * Variant 2 passes the storyRepository LoadResult straight to the consumer when online. When
     * offline, it runs ao0.g0 with flag 1 and wraps the nullable list it returns below.
     */
    private fun loadFromStories(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        var target: CoverConsumer? = consumer
        var outcome = result
        val state = label
        if (state == 0) {
            h6e.W(outcome)
            if (context().isConnected()) {
                val repository = viewModel.storyRepository
                val key = event.key()
                savedConsumer = target
                label = 1
                outcome = (repository as StoryRepository).loadStories(key, this)
                if (outcome === suspended) {
                    return suspended
                }
                // The online path ends here when the call completes at once. After a suspension,
                // the state-1 branch repeats the same accept.
                target!!.accept(outcome as LoadResult)
                return Unit
            }
            val storage = viewModel.getDownloadStorage()
            val id = event.id()
            savedConsumer = target
            label = 2
            outcome = ao0.g0(yk3.d, d34(storage, id, null, 1), this)
            if (outcome === suspended) {
                return suspended
            }
        } else {
            if (state == 1) {
                target = savedConsumer
                h6e.W(outcome)
                target!!.accept(outcome as LoadResult)
                return Unit
            }
            if (state != 2) {
                bz.l.k("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            target = savedConsumer
            h6e.W(outcome)
        }

        // A null offline list becomes LoadFailure with EmptyListError. A non-null list, even an
        // empty one, is passed through CollectionsKt.t0 with y64(12) and wrapped in LoadSuccess.
        val stories = outcome as List<*>?
        val loadResult = if (stories != null) {
            LoadSuccess(CollectionsKt.t0(y64(12), stories))
        } else {
            LoadFailure(EmptyListError())
        }

        target!!.accept(loadResult)
        return Unit
    }
}
