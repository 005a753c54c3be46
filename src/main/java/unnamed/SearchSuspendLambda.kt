/*
 * Runs one of six coroutine bodies, chosen by kind: a catalog search request, an offline-storage
 * fallback for a failed story load, and four variants that run a transform and emit its result to
 * a flow collector. invoke never runs a body on the instance it is called on; it builds a fresh
 * instance with the same owner, stores the call's arguments in its fields and starts invokeSuspend
 * with Unit. invokeSuspend is a resumable state machine: label records which suspending call is
 * pending, each such call gets this as its continuation, and COROUTINE_SUSPENDED goes straight
 * back to the caller. On resume, the same kind branch re-enters with the call's result and
 * continues past that step.
 */
package unnamed

import app.spay.SuspendFunction5
import fenbenor.me.core.AppError
import fenbenor.me.core.NetworkError
import fenbenor.me.framework.CatalogRepository
import fenbenor.me.offline.DownloadedStoryStorage
import fenbenor.me.services.AccountSession

/**
 * Suspend lambda whose body is selected by [kind]:
 * 0 - catalog search request, 1 - offline fallback after a story failed to load,
 * 2 - emits the result of a one-argument transform, 3, 4 and 5 - emit the result of
 * a transform over three, four or two combined values.
 */
class SearchSuspendLambda : SuspendLambdaBase, SuspendFunction3 {
    /**
     * Resume point: 0 means not started, and each branch sets it just before a suspending call so
     * that re-entry skips work already done; an unexpected value is reported through ErrorReporter
     * and null is returned.
     */
    @JvmField
    var label: Int = 0

    /**
     * Per-call input stored by invoke: the user-properties map for kind 0, the thrown error for
     * kind 1, the upstream value for kind 2 and the combined values array for kinds 3 to 5.
     */
    @JvmField
    var argument: Any? = null

    @JvmField
    val kind: Int

    /**
     * Object the body works on, cast per kind: a CatalogRepository for 0, a CoverViewModel for 1,
     * otherwise the transform whose result is emitted.
     */
    @JvmField
    val owner: Any?

    @JvmField
    var extra: Any? = null

    /**
     * Author name for kind 0 and the FlowEmitter collector for the other kinds; extra holds the
     * language for kind 0, the story id for kind 1, and the collector while a transform of kinds 2
     * to 5 is suspended.
     */
    @JvmField
    var receiver: Any? = null

    /**
     * This constructor and the next differ only in parameter order and both store the function as
     * owner; invoke uses this one for kinds 3 and 4 and the next for kinds 2 and 5.
     */
    constructor(completion: CoroutineContinuation?, function: Function<*>?, kind: Int) : super(3, completion) {
        this.kind = kind
        owner = function
    }

    constructor(function: Function<*>?, completion: CoroutineContinuation?, kind: Int) : super(3, completion) {
        this.kind = kind
        owner = function
    }

    /**
     * Fixes kind 1 and keeps the story id in extra, so every copy made by invoke carries it along.
     */
    constructor(viewModel: CoverViewModel?, storyId: String?, completion: CoroutineContinuation?) : super(3, completion) {
        kind = 1
        owner = viewModel
        extra = storyId
    }

    /**
     * Fixes kind 0; the author name, which may be null, is kept in receiver and copied into each
     * instance invoke builds.
     */
    constructor(repository: CatalogRepository?, authorName: String?, completion: CoroutineContinuation?) : super(3, completion) {
        kind = 0
        owner = repository
        receiver = authorName
    }

    /**
     * Each call gets a new instance, so repeated calls never share label or argument; the first
     * parameter is the language or the collector, the second the per-call input and the third the
     * completion.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        val kind = this.kind
        val owner = this.owner
        when (kind) {
            0 -> {
                val lang = first as String?
                val userProperties = second as Map<*, *>?
                val completion = third as CoroutineContinuation?
                val lambda = SearchSuspendLambda(owner as CatalogRepository?, receiver as String?, completion)
                lambda.extra = lang
                lambda.argument = userProperties
                return lambda.invokeSuspend(Unit)
            }
            1 -> {
                val collector = first as FlowEmitter?
                val error = second as Throwable?
                val completion = third as CoroutineContinuation?
                val lambda = SearchSuspendLambda(owner as CoverViewModel?, extra as String?, completion)
                lambda.receiver = collector
                lambda.argument = error
                return lambda.invokeSuspend(Unit)
            }
            2 -> {
                val collector = first as FlowEmitter?
                val completion = third as CoroutineContinuation?
                val lambda = SearchSuspendLambda(owner as Function2<Any?, Any?, Any?>?, completion, 2)
                lambda.receiver = collector
                lambda.argument = second
                return lambda.invokeSuspend(Unit)
            }
            3 -> {
                val collector = first as FlowEmitter?
                val values = second as Array<Any?>?
                val completion = third as CoroutineContinuation?
                val lambda = SearchSuspendLambda(completion, owner as SuspendFunction4?, 3)
                lambda.receiver = collector
                lambda.argument = values
                return lambda.invokeSuspend(Unit)
            }
            4 -> {
                val collector = first as FlowEmitter?
                val values = second as Array<Any?>?
                val completion = third as CoroutineContinuation?
                val lambda = SearchSuspendLambda(completion, owner as SuspendFunction5?, 4)
                lambda.receiver = collector
                lambda.argument = values
                return lambda.invokeSuspend(Unit)
            }
            else -> {
                // Any kind other than 0 to 4 lands here, and the copy is built with kind 5, so it
                // runs the two-value transform.
                val collector = first as FlowEmitter?
                val values = second as Array<Any?>?
                val completion = third as CoroutineContinuation?
                val lambda = SearchSuspendLambda(owner as SuspendFunction3?, completion, 5)
                lambda.receiver = collector
                lambda.argument = values
                return lambda.invokeSuspend(Unit)
            }
        }
    }

    /**
     * Called first with Unit by invoke, then with the result of the call that label names; returns
     * COROUTINE_SUSPENDED while waiting, the search response for kind 0, and Unit when the other
     * kinds finish.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        val kind = this.kind
        val owner = this.owner
        when (kind) {
            0 -> {
                val lang = extra as String?
                val userProperties = argument as Map<*, *>?
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val state = label
                val response: Any?
                if (state != 0) {
                    // Label 1 means the search request suspended earlier; result now holds its
                    // response, which is returned unchanged.
                    if (state == 1) {
                        ResultChecks.throwIfFailure(result)
                        response = result
                    } else {
                        ErrorReporter.instance.illegalState("call to 'resume' before 'invoke' with coroutine")
                        response = null
                    }
                } else {
                    // First entry: lang and userProperties are already in locals, so their fields
                    // are cleared, and label 1 is set before the request is sent.
                    ResultChecks.throwIfFailure(result)
                    val apiClient = (owner as CatalogRepository).apiClient
                    val authorName = receiver as String?
                    extra = null
                    argument = null
                    label = 1
                    val acceptAdultContent = AccountSession.isAdultContentAllowed()
                    // Example: with authorName and userProperties both null, the map holds only
                    // lang, acceptAdultContent and supportedContentType; each optional key is
                    // added only when its value is non-null.
                    val params: MutableMap<String, Any?> = MapFactory.mutableMapOf(Pair<String, Any?>("lang", lang))
                    if (authorName != null) {
                        params["authorName"] = authorName
                    }
                    params["acceptAdultContent"] = acceptAdultContent
                    val contentTypes = Story.contentTypes
                    val typeNames = ArrayList<String>(contentTypes.size)
                    val count = contentTypes.size
                    // One string per element of Story.contentTypes, made with toString and kept in
                    // the same order.
                    for (i in 0 until count) {
                        typeNames.add(contentTypes[i].toString())
                    }
                    params["supportedContentType"] = typeNames
                    if (userProperties != null) {
                        params["userProperties"] = userProperties
                    }
                    // If the client suspends, the response arrives later through invokeSuspend
                    // with label 1.
                    response = apiClient.request("search", params, this)
                    if (response === suspended) {
                        return suspended
                    }
                }
                return response
            }
            1 -> {
                val storyId = extra as String?
                val viewModel = owner as CoverViewModel
                val collector = receiver as FlowEmitter?
                val error = argument as Throwable?
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val state = label
                val idle = IdleState.INSTANCE
                val loaded: Any?
                if (state != 0) {
                    // Labels 2, 3 and 4 each follow an emit (found story, not-found error,
                    // non-network error), so once that emit completes the only step left is to
                    // return Unit.
                    if (state != 1) {
                        if (state != 2 && state != 3 && state != 4) {
                            ErrorReporter.instance.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        ResultChecks.throwIfFailure(result)
                        return Unit
                    }
                    // Label 1: result is the outcome of the offline lookup, and collector and
                    // error come from receiver and argument, which stay set across that
                    // suspension.
                    ResultChecks.throwIfFailure(result)
                    loaded = result
                } else {
                    ResultChecks.throwIfFailure(result)
                    // Only a NetworkError tries offline storage; any other AppError sets loading
                    // to idle and is emitted as an ErrorEvent, while any other throwable, or null,
                    // finishes without emitting.
                    if (error !is NetworkError) {
                        if (error is AppError) {
                            viewModel.setLoadingState(idle)
                            val errorEvent = ErrorEvent(error)
                            receiver = null
                            argument = null
                            label = 4
                            if (collector!!.emit(errorEvent, this) === suspended) {
                                return suspended
                            }
                        }
                        return Unit
                    }
                    val storage: DownloadedStoryStorage = viewModel.downloadedStoryStorage()
                    val coverAbTestManager = viewModel.coverAbTest.value as CoverAbTestManager
                    // Unlike the other suspensions, collector and error are kept in the fields
                    // here because the label 1 path reads them again after the lookup resumes.
                    receiver = collector
                    argument = error
                    label = 1
                    // The lookup runs on the IO dispatcher through SuspendTask3, given the
                    // storage, the story id and the current value of coverAbTest.
                    loaded = Coroutines.withContext(
                        DispatcherProvider.io,
                        SuspendTask3(storage, storyId, coverAbTestManager, null, 3),
                        this,
                    )
                    if (loaded === suspended) {
                        return suspended
                    }
                }

                // A non-null story is logged and emitted wrapped in SuspendMarker; null sets
                // loading to idle and emits the original error, cast to AppError.
                val story = loaded as Story?
                if (story != null) {
                    AppLogger.log(viewModel.tag, "Loaded story from offline storage: " + storyId)
                    val suspendMarker = SuspendMarker(story)
                    receiver = null
                    argument = null
                    label = 2
                    if (collector!!.emit(suspendMarker, this) === suspended) {
                        return suspended
                    }
                } else {
                    viewModel.setLoadingState(idle)
                    val errorEvent = ErrorEvent(error as AppError)
                    receiver = null
                    argument = null
                    label = 3
                    if (collector!!.emit(errorEvent, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            2 -> {
                var collector = receiver as FlowEmitter?
                val value = argument
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val state = label
                val transformed: Any?
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            ResultChecks.throwIfFailure(result)
                            return Unit
                        }
                        ErrorReporter.instance.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Label 1: the transform suspended, so result is its output, and the collector
                    // comes back from extra, where it was placed before the call.
                    collector = extra as FlowEmitter?
                    ResultChecks.throwIfFailure(result)
                    transformed = result
                } else {
                    ResultChecks.throwIfFailure(result)
                    val transform = owner as Function2<Any?, Any?, Any?>
                    receiver = null
                    argument = null
                    // The collector moves to extra and receiver and argument are cleared, because
                    // the value is already in a local and the resume path reads only extra.
                    extra = collector
                    label = 1
                    // If the transform returns without suspending, its result goes straight to the
                    // emit below.
                    transformed = transform.invoke(value, this)
                    if (transformed === suspended) {
                        return suspended
                    }
                }
                // All fields are cleared before emitting, since resuming at label 2 needs none of
                // them.
                receiver = null
                argument = null
                extra = null
                label = 2
                // Example: value 5 with a transform that doubles it emits 10 once; after the emit
                // completes, Unit is returned.
                if (collector!!.emit(transformed, this) === suspended) {
                    return suspended
                }
                return Unit
            }
            3 -> {
                var collector = receiver as FlowEmitter?
                val values = argument as Array<Any?>?
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val state = label
                val transformed: Any?
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            ResultChecks.throwIfFailure(result)
                            return Unit
                        }
                        ErrorReporter.instance.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Resume handling is the same as in kind 2: output from result, collector from
                    // extra, then the same emit at label 2.
                    collector = extra as FlowEmitter?
                    ResultChecks.throwIfFailure(result)
                    transformed = result
                } else {
                    ResultChecks.throwIfFailure(result)
                    val transform = owner as SuspendFunction4
                    // values must be non-null with at least three entries; indices 0 to 2 are
                    // passed in order, and any later entries are ignored.
                    val firstValue = values!![0]
                    val secondValue = values[1]
                    val thirdValue = values[2]
                    receiver = null
                    argument = null
                    extra = collector
                    label = 1
                    transformed = transform.invoke(firstValue, secondValue, thirdValue, this)
                    if (transformed === suspended) {
                        return suspended
                    }
                }
                receiver = null
                argument = null
                extra = null
                label = 2
                if (collector!!.emit(transformed, this) === suspended) {
                    return suspended
                }
                return Unit
            }
            4 -> {
                var collector = receiver as FlowEmitter?
                val values = argument as Array<Any?>?
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val state = label
                val transformed: Any?
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            ResultChecks.throwIfFailure(result)
                            return Unit
                        }
                        ErrorReporter.instance.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    collector = extra as FlowEmitter?
                    ResultChecks.throwIfFailure(result)
                    transformed = result
                } else {
                    ResultChecks.throwIfFailure(result)
                    val transform = owner as SuspendFunction5
                    // Same flow as kind 3, but values needs at least four entries, passed as
                    // indices 0 to 3.
                    val firstValue = values!![0]
                    val secondValue = values[1]
                    val thirdValue = values[2]
                    val fourthValue = values[3]
                    receiver = null
                    argument = null
                    extra = collector
                    label = 1
                    transformed = transform.invoke(firstValue, secondValue, thirdValue, fourthValue, this)
                    if (transformed === suspended) {
                        return suspended
                    }
                }
                receiver = null
                argument = null
                extra = null
                label = 2
                if (collector!!.emit(transformed, this) === suspended) {
                    return suspended
                }
                return Unit
            }
            else -> {
                // Handles kind 5 and any kind not matched above, passing values[0] and values[1]
                // to a SuspendFunction3.
                var collector = receiver as FlowEmitter?
                val values = argument as Array<Any?>?
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val state = label
                val transformed: Any?
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            ResultChecks.throwIfFailure(result)
                            return Unit
                        }
                        ErrorReporter.instance.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    collector = extra as FlowEmitter?
                    ResultChecks.throwIfFailure(result)
                    transformed = result
                } else {
                    ResultChecks.throwIfFailure(result)
                    val transform = owner as SuspendFunction3
                    // values needs at least two entries; any further entries are ignored.
                    val firstValue = values!![0]
                    val secondValue = values[1]
                    receiver = null
                    argument = null
                    extra = collector
                    label = 1
                    transformed = transform.invoke(firstValue, secondValue, this)
                    if (transformed === suspended) {
                        return suspended
                    }
                }
                receiver = null
                argument = null
                extra = null
                label = 2
                if (collector!!.emit(transformed, this) === suspended) {
                    return suspended
                }
                return Unit
            }
        }
    }
}
