/*
 * Packs several coroutine bodies into one SuspendLambda subclass and picks the body by variant.
 * invoke casts its first parameter, calls create to get a fresh instance of the same variant
 * holding that parameter in argument, and runs invokeSuspend with Unit. Each body is a state
 * machine over label: before a call that may suspend it sets label and keeps in argument whatever
 * the next step needs. When the call resumes, invokeSuspend is re-entered with the result in data.
 * Any label a body does not expect reports an error and returns null.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

import kotlin.coroutines.Continuation

import com.parse.ParseException
import com.parse.ParseUser
import fenbenor.me.services.AccountSession

/**
 * variant selects the body in create, invoke and invokeSuspend; arity and completion go straight
 * to SuspendLambda.
 */
class SuspendLambdaTask(arity: Int, val variant: Int, completion: Continuation<Any?>?) : SuspendLambda(arity, completion) , Function2<Any?, Any?, Any?> {

    /**
     * Resume point: 0 on the first run, and afterwards the value set just before the last
     * suspending call.
     */
    var label = 0

    /**
     * First parameter of the lambda. Across a suspension it holds the value the next step reads
     * back, and it is set to null once no later step needs it.
     */
    var argument: Any? = null

    /**
     * Builds the function-wrapping form: variant 10 falls to the else branches, with the function
     * kept in argument.
     */
    constructor(function: Function1<Any?, Any?>, completion: Continuation<Any?>?) : this(2, 10, completion) {
        argument = function
    }

    /**
     * Variants 0 to 9 return a new instance of the same variant with value as its argument. Any
     * other variant builds a new wrapper around its own stored function, and value is not used.
     */
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<Any?>): Continuation<*> = when (variant) {
        0 -> SuspendLambdaTask(2, 0, completion as Continuation<Any?>).also { it.argument = value }
        1 -> SuspendLambdaTask(2, 1, completion as Continuation<Any?>).also { it.argument = value }
        2 -> SuspendLambdaTask(2, 2, completion as Continuation<Any?>).also { it.argument = value }
        3 -> SuspendLambdaTask(2, 3, completion as Continuation<Any?>).also { it.argument = value }
        4 -> SuspendLambdaTask(2, 4, completion as Continuation<Any?>).also { it.argument = value }
        5 -> SuspendLambdaTask(2, 5, completion as Continuation<Any?>).also { it.argument = value }
        6 -> SuspendLambdaTask(2, 6, completion as Continuation<Any?>).also { it.argument = value }
        7 -> SuspendLambdaTask(2, 7, completion as Continuation<Any?>).also { it.argument = value }
        8 -> SuspendLambdaTask(2, 8, completion as Continuation<Any?>).also { it.argument = value }
        9 -> SuspendLambdaTask(2, 9, completion as Continuation<Any?>).also { it.argument = value }
        else -> SuspendLambdaTask(argument as Function1<Any?, Any?>, completion as Continuation<Any?>)
    }

    /**
     * The casts check the parameter type for each variant before any work runs; for example,
     * variant 9 throws ClassCastException unless p1 is an Account.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (variant) {
        0 -> (create(p1 as String, p2 as Continuation<*>) as SuspendLambdaTask).invokeSuspend(Unit)
        1 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as SuspendLambdaTask).invokeSuspend(Unit)
        2 -> (create(p1 as String, p2 as Continuation<*>) as SuspendLambdaTask).invokeSuspend(Unit)
        3 -> (create(p1 as FlowCollector<Boolean>, p2 as Continuation<*>) as SuspendLambdaTask).invokeSuspend(Unit)
        4 -> (create(p1 as ParseUser, p2 as Continuation<*>) as SuspendLambdaTask).invokeSuspend(Unit)
        5 -> (create(p1 as ParseUser, p2 as Continuation<*>) as SuspendLambdaTask).invokeSuspend(Unit)
        6 -> (create(p1 as ParseUser, p2 as Continuation<*>) as SuspendLambdaTask).invokeSuspend(Unit)
        7 -> (create(p1 as FlowCollector<String>, p2 as Continuation<*>) as SuspendLambdaTask).invokeSuspend(Unit)
        8 -> (create(p1 as FlowCollector<Any?>, p2 as Continuation<*>) as SuspendLambdaTask).invokeSuspend(Unit)
        9 -> (create(p1 as Account, p2 as Continuation<*>) as SuspendLambdaTask) .invokeSuspend(Unit)
        else -> SuspendLambdaTask(argument as Function1<Any?, Any?>, p2 as Continuation<Any?>).invokeSuspend(Unit)
    }

    /**
     * data is Unit on the first run and the outcome of the suspended call on a resume; each branch
     * passes it to CommonUtils.throwIfFailed before going on.
     */
    override fun invokeSuspend(data: Any?): Any? {
        // A call that returns this marker has suspended, and it must be returned unchanged so the
        // caller suspends too.
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (variant) {
            0 -> {
                when (label) {
                    0 -> {
                        CommonUtils.throwIfFailed(data)
                        val s = argument as String?
                        argument = null
                        // label is set before the call so that a resume enters the label-1 branch;
                        // if handleUserId returns at once, the body falls through to Unit.
                        label = 1
                        if (AccountService.Companion.handleUserId(s, this) === suspended) return suspended
                    }
                    1 -> CommonUtils.throwIfFailed(data)
                    else -> {
                        // Reached only with a label this variant never sets.
                        CoroutineErrors.instance.report("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            // Awaits StepAction(6) again and again until the scope's context is no longer active.
            1 -> {
                val s: CoroutineScope
                when (label) {
                    0 -> {
                        CommonUtils.throwIfFailed(data)
                        s = argument as CoroutineScope
                    }
                    1 -> {
                        s = argument as CoroutineScope
                        CommonUtils.throwIfFailed(data)
                    }
                    else -> {
                        CoroutineErrors.instance.report("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // repeats the step for as long as the scope stays active
                while (CoroutineState.isActive(s.coroutineContext)) {
                    val step = StepAction(6)
                    // The scope is stored before each await because on resume the local is gone
                    // and the label-1 branch reads it back from argument.
                    argument = s
                    label = 1
                    if (ContextLookup.resolve(context).await(step, this) === suspended) return suspended
                }
                return Unit
            }
            // Acts only when the current Parse user's objectId equals the given id; with no
            // current user the left side is null, so only a null id matches.
            2 -> {
                when (label) {
                    0 -> {
                        CommonUtils.throwIfFailed(data)
                        val s = argument as String?
                        if (ParseUser.getCurrentUser()?.objectId == s) {
                            try {
                                argument = null
                                label = 1
                                // A ParseException thrown while starting the background job goes
                                // to the catch below; a failure delivered on resume is handled in
                                // the label-1 branch.
                                if (CoroutineContexts.withContext(AppDispatchers.background, CoroutineJob(2, 8, null), this) === suspended) {
                                    return suspended
                                }
                            } catch (e: ParseException) {
                                // the failure is ignored once the user has logged out
                                if (ParseUser.getCurrentUser() != null) throw e
                            }
                        }
                    }
                    1 -> {
                        try {
                            CommonUtils.throwIfFailed(data)
                        } catch (e: ParseException) {
                            // The same rule applies when the failure arrives on resume: it is
                            // rethrown only while a user is still logged in.
                            if (ParseUser.getCurrentUser() != null) throw e
                        }
                    }
                    else -> {
                        CoroutineErrors.instance.report("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            3 -> {
                when (label) {
                    0 -> {
                        CommonUtils.throwIfFailed(data)
                        val s = argument as FlowCollector<Boolean>
                        val userObject = AccountSession.currentUserObject()
                        // With no user object nothing is emitted and the flow body just returns
                        // Unit.
                        if (userObject != null) {
                            val obj = userObject.getJSONObject("progress")
                            // true only when the finished episodes add up to exactly two
                            var count = 0
                            // A null progress object leaves count at 0, so false is emitted.
                            val keys = obj?.keys()
                            if (keys != null) {
                                while (keys.hasNext()) {
                                    val inner = obj.getJSONObject(keys.next())
                                    if (inner.has("finishedEpisodes")) {
                                        count += inner.getInt("finishedEpisodes")
                                        // Stops early because the total can no longer be exactly
                                        // two: entries of 1 and 1 emit true, while 1 then 2 stops
                                        // at 3 and emits false.
                                        if (count > 2) break
                                    }
                                }
                            }
                            argument = null
                            label = 1
                            if (s.emit(count == 2, this) === suspended) return suspended
                        }
                    }
                    1 -> CommonUtils.throwIfFailed(data)
                    else -> {
                        CoroutineErrors.instance.report("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            // Saves the user only if it has unsaved changes, then fetches it in every case.
            // Through the save, the user stays in argument so that the label-1 branch can still
            // fetch it.
            4 -> {
                val s: ParseUser
                when (label) {
                    0 -> {
                        CommonUtils.throwIfFailed(data)
                        s = argument as ParseUser
                        if (s.isDirty) {
                            argument = s
                            label = 1
                            if (TaskAwait.await(s.saveInBackground(), this) === suspended) return suspended
                        }
                    }
                    1 -> {
                        s = argument as ParseUser
                        CommonUtils.throwIfFailed(data)
                    }
                    2 -> {
                        CommonUtils.throwIfFailed(data)
                        // Label 2 is the resume after the fetch; its result becomes the lambda's
                        // return value.
                        return data
                    }
                    else -> {
                        CoroutineErrors.instance.report("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                argument = null
                label = 2
                // Returns either the suspension marker or, if the fetch finished at once, its
                // result.
                return TaskAwait.await(s.fetchInBackground(), this)
            }
            // Saves the user with no dirty check and returns the save result, either directly or
            // through data at label 1.
            5 -> {
                when (label) {
                    0 -> {
                        CommonUtils.throwIfFailed(data)
                        val s = argument as ParseUser
                        argument = null
                        label = 1
                        return TaskAwait.await(s.saveInBackground(), this)
                    }
                    1 -> {
                        CommonUtils.throwIfFailed(data)
                        return data
                    }
                    else -> {
                        CoroutineErrors.instance.report("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            // Save-if-dirty with nothing fetched afterwards; a clean user finishes without
            // suspending.
            6 -> {
                when (label) {
                    0 -> {
                        CommonUtils.throwIfFailed(data)
                        val s = argument as ParseUser
                        if (s.isDirty) {
                            argument = null
                            label = 1
                            if (TaskAwait.await(s.saveInBackground(), this) === suspended) return suspended
                        }
                    }
                    1 -> CommonUtils.throwIfFailed(data)
                    else -> {
                        CoroutineErrors.instance.report("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            7 -> {
                when (label) {
                    0 -> {
                        CommonUtils.throwIfFailed(data)
                        val s = argument as FlowCollector<String>
                        val userObject = AccountSession.currentUserObject()
                        if (userObject != null) {
                            // Emits displayName when it is non-null, otherwise the commentNickname
                            // preference; with no user object the preference is emitted as well.
                            val displayName = userObject.getString("displayName")
                            if (displayName != null) {
                                argument = s
                                label = 1
                                if (s.emit(displayName, this) === suspended) return suspended
                            } else {
                                val nickname = AccountSession.settings().preferences.getString("commentNickname", "")
                                argument = null
                                // Labels 1, 2 and 3 only record which emit suspended; all of them
                                // resume the same way below.
                                label = 2
                                if (s.emit(nickname, this) === suspended) return suspended
                            }
                        } else {
                            val nickname = AccountSession.settings().preferences.getString("commentNickname", "")
                            argument = null
                            label = 3
                            if (s.emit(nickname, this) === suspended) return suspended
                        }
                    }
                    1, 2, 3 -> CommonUtils.throwIfFailed(data)
                    else -> {
                        CoroutineErrors.instance.report("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            // Emits one RefreshRequest and finishes.
            8 -> {
                val s: FlowCollector<Any?>
                val mode: LaunchMode?
                when (label) {
                    0 -> {
                        CommonUtils.throwIfFailed(data)
                        s = argument as FlowCollector<Any?>
                        // From label 0 mode is null, so the emitted request has its
                        // initial-refresh flag set to false.
                        mode = null
                    }
                    1 -> {
                        s = argument as FlowCollector<Any?>
                        CommonUtils.throwIfFailed(data)
                        // When the body is resumed at label 1, the mode is taken from data.
                        mode = data as LaunchMode?
                    }
                    2 -> {
                        CommonUtils.throwIfFailed(data)
                        return Unit
                    }
                    else -> {
                        CoroutineErrors.instance.report("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                argument = null
                label = 2
                // The flag is true only when mode is LAUNCH_INITIAL_REFRESH; the source is always
                // RefreshSource.DEFAULT.
                if (s.emit(RefreshRequest(mode == LaunchMode.LAUNCH_INITIAL_REFRESH, RefreshSource.DEFAULT), this) === suspended) {
                    return suspended
                }
                return Unit
            }
            9 -> {
                when (label) {
                    0 -> {
                        CommonUtils.throwIfFailed(data)
                        // Label 1 is set before the owner check, but a failed check returns null
                        // without suspending, so no resume follows.
                        val s = argument as Account
                        argument = null
                        label = 1
                        // the save only goes on while the same account still owns it
                        val session = AccountSession.saveOwner()?.takeIf { it.userId == s.userId && it.generation == s.generation }
                        if (session == null) {
                            // Reached when there is no save owner, or its userId or generation
                            // differs from the account's.
                            Checks.fail("Save owner has changed")
                            return null
                        }
                        // Hands a new variant-6 task (save the user if dirty) with no completion
                        // to runForOwner for that session, then awaits the result.
                        if (AccountSession.runForOwner(session, SuspendLambdaTask(2, 6, null)).await(this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> CommonUtils.throwIfFailed(data)
                    else -> {
                        CoroutineErrors.instance.report("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            else -> {
                // Function-wrapper form: wraps the stored function in a FunctionCall and returns
                // the outcome wrapped in a ResultFactory.
                val value: Any?
                when (label) {
                    0 -> {
                        CommonUtils.throwIfFailed(data)
                        label = 1
                        // If h returns without suspending, its return value is wrapped as it is.
                        value = ru.evtatia.sdk.kassa.payments.api.a.h(FunctionCall(argument, null, 17), this)
                        if (value === suspended) return suspended
                    }
                    1 -> {
                        CommonUtils.throwIfFailed(data)
                        // On resume data is cast to ResultFactory and its value is taken, so the
                        // final result holds the inner value and not a ResultFactory inside
                        // another.
                        value = (data as ResultFactory<*>).value
                    }
                    else -> {
                        CoroutineErrors.instance.report("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return ResultFactory(value)
            }
        }
    }
}
