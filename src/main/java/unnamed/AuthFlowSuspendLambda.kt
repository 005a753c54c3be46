/*
 * Implements five three-argument suspend lambdas in one class, chosen by kind, each capturing one
 * object in captured. invoke casts the arguments, builds a fresh instance with the same captured
 * value and kind, stores the first two arguments in savedFirst and savedSecond, and runs
 * invokeSuspend once. invokeSuspend is a two-state machine on stateLabel: state 0 does the work
 * and sets the label to 1 before its single suspending call, and state 1 only rethrows a failed
 * result. Kinds 0, 3 and 4 emit one built value, kind 1 schedules a migration, and kind 2 hands a
 * derived flow to the collector.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

import kotlin.coroutines.Continuation

import android.util.Log
import kotlin.Unit
import fenbenor.me.presentation.fragments.dialog.authgeneral.SocialAuthMigrationWorker

/**
 * captured holds an ItemSource for kind 0, a Log2Holder for 1, a CoverViewModel for 2, a
 * StoryPagingSource for 3 and a SessionHolder for 4; a mismatch fails with ClassCastException
 * inside invoke.
 */
class AuthFlowSuspendLambda(
    completion: Continuation<*>?,
    @JvmField val captured: Any?,
    @JvmField val kind: Int
) : SuspendLambda(3, completion), TriFunction {

    /**
     * Same as the primary constructor with captured first; kinds 1 and 4 build their instances
     * through this order.
     */
    constructor(captured: Any?, completion: Continuation<*>?, kind: Int) : this(completion, captured, kind)

    /**
     * Any value other than 0 or 1 makes invokeSuspend report a resume-before-invoke failure and
     * return null.
     */
    @JvmField
    var stateLabel: Int = 0

    @JvmField
    var savedFirst: Any? = null

    @JvmField
    var savedSecond: Any? = null

    /**
     * Each call runs on a new instance, so separate invocations never share stateLabel or saved
     * fields; the result is COROUTINE_SUSPENDED or Unit from the first step.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        0 -> {
            val collector = p1 as FlowCollector<Any?>
            val cont = p3 as Continuation<Any?>
            val l = AuthFlowSuspendLambda(cont, captured as ItemSource, 0)
            l.savedFirst = collector
            l.savedSecond = p2
            l.invokeSuspend(Unit)
        }
        1 -> {
            val a = p1 as String
            val b = p2 as String
            val cont = p3 as Continuation<Any?>
            val l = AuthFlowSuspendLambda(captured as Log2Holder, cont, 1)
            l.savedFirst = a
            l.savedSecond = b
            l.invokeSuspend(Unit)
        }
        2 -> {
            val collector = p1 as FlowCollector<Any?>
            val cont = p3 as Continuation<Any?>
            val l = AuthFlowSuspendLambda(cont, captured as CoverViewModel, 2)
            l.savedFirst = collector
            l.savedSecond = p2
            l.invokeSuspend(Unit)
        }
        3 -> {
            val collector = p1 as FlowCollector<Any?>
            val cont = p3 as Continuation<Any?>
            val l = AuthFlowSuspendLambda(cont, captured as StoryPagingSource, 3)
            l.savedFirst = collector
            l.savedSecond = p2
            l.invokeSuspend(Unit)
        }
        else -> {
            val collector = p1 as FlowCollector<Any?>
            val cause = p2 as Throwable
            val cont = p3 as Continuation<Any?>
            val l = AuthFlowSuspendLambda(captured as SessionHolder, cont, 4)
            l.savedFirst = collector
            l.savedSecond = cause
            l.invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            0 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                when (stateLabel) {
                    0 -> {
                        ResultUtils.throwIfFailed(result)
                        val collector = savedFirst as FlowCollector<Any?>
                        val dispatcher = savedSecond as PagedData
                        val value = SubscriptionItem((captured as ItemSource), dispatcher)
                        stateLabel = 1
                        // The label is set before emit so that, if emit suspends, the resume lands
                        // in state 1 and returns Unit.
                        if (collector.emit(value, this) == suspended) return suspended
                    }
                    1 -> ResultUtils.throwIfFailed(result)
                    else -> { LogHolder.log2.fail("call to 'resume' before 'invoke' with coroutine"); return null }
                }
                return Unit
            }
            1 -> {
                // Read before the state switch; on resume these fields are already null, but they
                // are only used in state 0.
                val email = savedFirst as String?
                val password = savedSecond as String?
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED

                val log2 = captured as Log2Holder
                when (stateLabel) {
                    0 -> {
                        ResultUtils.throwIfFailed(result)
                        val appContext = AppUtils.getAppContext()
                        // Cleared before suspending so the suspended instance no longer holds the
                        // credentials; the locals still pass them to the call.
                        savedFirst = null
                        savedSecond = null
                        stateLabel = 1
                        val status = SocialAuthMigrationWorker.Companion.persistAndScheduleMigration(
                            appContext, log2, email, password, this
                        )
                        if (status == suspended) return suspended
                    }
                    1 -> ResultUtils.throwIfFailed(result)
                    else -> { LogHolder.log2.fail("call to 'resume' before 'invoke' with coroutine"); return null }
                }
                // Runs once the migration call completes, directly or on resume; only the VK
                // holder sends the migration-started event.
                if (log2 == Log2Holder.VK) {
                    AnalyticsTracker.launchEvent(AnalyticsEvent(AnalyticsEventType.USER_MIGRATION_STARTED, null))
                }
                return Unit
            }
            2 -> {
                val collector = savedFirst as FlowCollector<Any?>?
                val story = savedSecond
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                when (stateLabel) {
                    0 -> {
                        ResultUtils.throwIfFailed(result)
                        val mapped = LambdaFlow(
                            IndexedLambda(captured as CoverViewModel, story as Story?, null, 26)
                        )
                        savedFirst = null
                        savedSecond = null
                        stateLabel = 1
                        // If syncFlow suspends, the instance resumes in state 1, which never reads
                        // the saved fields, so they are cleared first.
                        if (FlowHelpers.syncFlow(collector, mapped, this) == suspended) return suspended
                    }
                    1 -> ResultUtils.throwIfFailed(result)
                    else -> { LogHolder.log2.fail("call to 'resume' before 'invoke' with coroutine"); return null }
                }
                return Unit
            }
            3 -> {
                val paging = captured as StoryPagingSource
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                when (stateLabel) {
                    0 -> {
                        ResultUtils.throwIfFailed(result)
                        val collector = savedFirst as FlowCollector<Any?>
                        val request = savedSecond as PagingUpdate
                        // The update's page events feed a TransformedFlow, which is packed with an
                        // OnboardingStore on the paging source's scope, a HintForwarder over the
                        // same content and the empty default into one PagedData.
                        val userIds = request.content.pageEvents
                        val insides = TransformedFlow(
                            userIds,
                            SecurityProbeContinuation(2, 3, null),
                            3
                        )
                        val value = PagedData(
                            insides,
                            OnboardingStore(paging, paging.scope),
                            HintForwarder(request.content),
                            PageEventDefaults.empty
                        )
                        stateLabel = 1
                        if (collector.emit(value, this) == suspended) return suspended
                    }
                    1 -> ResultUtils.throwIfFailed(result)
                    else -> { LogHolder.log2.fail("call to 'resume' before 'invoke' with coroutine"); return null }
                }
                return Unit
            }
            else -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                when (stateLabel) {
                    0 -> {
                        ResultUtils.throwIfFailed(result)
                        val collector = savedFirst as FlowCollector<Any?>
                        val cause = savedSecond as Throwable
                        // Fallback when the session data store failed: a new session from the
                        // factory is wrapped in a SessionState, logged with the cause's message
                        // and its id, then emitted in place of stored data.
                        val now = (captured as SessionHolder).sessionFactory.create(null)
                        val sessionData = now
                        val value = SessionState(sessionData, null, null)
                        Log.d(
                            "FirebaseSessions",
                            "Init session datastore failed with exception message: " +
                                cause.message + ". Emit fallback session " + sessionData.id
                        )
                        savedFirst = null
                        stateLabel = 1
                        if (collector.emit(value, this) == suspended) return suspended
                    }
                    1 -> ResultUtils.throwIfFailed(result)
                    else -> { LogHolder.log2.fail("call to 'resume' before 'invoke' with coroutine"); return null }
                }
                return Unit
            }
        }
    }
}
