/*
 * Implements four coroutine bodies in one suspend lambda class, selected by caseIndex. They start
 * a StoryRouter job once, push a flag into a FlowOwner, copy a ShellModel selection to the
 * clipboard, or call ff.d. create clones the lambda with the same instance, flag and case for a
 * new completion, and invoke runs that clone's invokeSuspend. The label field drives the state
 * machine: 0 runs the body, 1 marks a resumed suspending call, and any other value is reported as
 * an error.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import ru.fp.sdk.corext.ff

class CoroutineLambda(
    val instance: Any,
    val flag: Boolean,
    completion: Continuation<Unit>?,
    val caseIndex: Int,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    var label = 0

    /**
     * The argument order differs from the primary constructor; this one always sets caseIndex 1
     * and expects a FlowOwner.
     */
    constructor(flag: Boolean, flowOwner: FlowOwner, completion: Continuation<Unit>?) : this(flowOwner, flag, completion, 1)

    /**
     * Any index other than 0, 1 or 2 clones as case 3, which runs the final else body.
     */
    override fun create(
        value: Any?,
        completion: Continuation<Any?>,
    ): Continuation<Unit> {
        return when (caseIndex) {
            0 -> CoroutineLambda(instance, flag, completion as Continuation<Unit>, 0)
            1 -> CoroutineLambda(flag, instance as FlowOwner, completion as Continuation<Unit>)
            2 -> CoroutineLambda(instance, flag, completion as Continuation<Unit>, 2)
            else -> CoroutineLambda(instance, flag, completion as Continuation<Unit>, 3)
        }
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        return (create(scope, completion) as CoroutineLambda).invokeSuspend(Unit)
    }

    /**
     * On resume with label 1 the body is skipped: only a failed result is rethrown, and Unit is
     * returned. For that reason each case must set label to 1 before its suspending call.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        if (this.label != 0) {
            if (this.label != 1) {
                LogHolder.instance.report("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultUtils.throwIfFailed(result)
        } else {
            ResultUtils.throwIfFailed(result)

            // Each case index is a separate coroutine body sharing this class
            when (caseIndex) {
                0 -> {
                    val router = instance as StoryRouter
                    // Already in progress
                    if (router.job != null) return Unit

                    // Not yet started, start the process and store the job

                    val state = if (flag) PlaybackEvent.CHEEPSUB else PlaybackEvent.AUTH
                    val activity = router.activity ?: return Unit

                    val scope = LoadingIndicator.getOrCreateScope(activity.lifecycle)
                    val job = Coroutines.launchCoroutine(scope, null, null, MultiCaseSuspendLambda(router, state, null, 26), 3)

                    // The job is stored before awaiting, so a second run of case 0 returns at the
                    // router.job check instead of launching again.
                    router.job = job
                    this.label = 1
                    if (job.await(this) == suspended) {
                        return suspended
                    }
                }

                1 -> {
                    val flowOwner = instance as FlowOwner
                    // When the state already equals flag, the update is skipped entirely and
                    // nothing suspends.
                    if (flag != flowOwner.state.value) {
                        this.label = 1
                        if (AppLog.updateValue(flowOwner, flag, flowOwner.source.current(), this) == suspended) {
                            return suspended
                        }
                    }
                }

                2 -> {
                    val model = instance as ShellModel

                    var trackType: TrackType? = null

                    // A collapsed range or a password field leaves trackType null, so nothing is
                    // copied.
                    if (!RangeUtils.isCollapsed(model.currentValue().range) && model.transformation !is PasswordTransformation) {
                        trackType = TrackTypeKt.selectedPart(model.currentValue())
                        // With flag set, the selection is captured first and the range then
                        // collapses to its end. For example, a selection ending at offset 7
                        // becomes an empty range at 7, and the handles are hidden.
                        if (flag) {
                            val end = RangeUtils.end(model.currentValue().range)
                            val newValue = ShellModel.createValue(model.currentValue().text, FunctionRangeUtilsKt.createRange(end, end))
                            model.onValueChange.invoke(newValue)
                            model.setHandleState(HandleState.None)
                        }
                    }

                    if (trackType == null) return Unit

                    val clipboard = model.clipboard
                    // Without a clipboard, the coroutine finishes without suspending.
                    if (clipboard != null) {
                        val entry = ClipUtils.toEntry(trackType)
                        this.label = 1
                        if ((clipboard as ClipboardImpl).setEntry(entry) == suspended) {
                            return suspended
                        }
                    }
                }


                else -> {
                    val psm = instance as ff
                    this.label = 1
                    if (ff.d(psm, flag, this) == suspended) {
                        return suspended
                    }
                }
            }
        }
        return Unit
    }
}
