/*
 * Holds two suspend blocks, chosen by caseIndex, and invoke starts a fresh copy made by create.
 * Case 0 waits for the first value of owner.updates and returns it. Case 1 loads the story with
 * owner.storyId through owner.stories and returns it as a BookItem. The state field records
 * whether the single suspension point has been passed, so a resumed run returns the delivered
 * result.
 */
package unnamed

import fenbenor.me.core.AppError

class ContentLoader(
    val owner: StoryCommentsViewModel,
    completion: Continuation2?,
    val caseIndex: Int
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * State 0 means not started and 1 means resumed after the one suspension. Any other value logs
     * an illegal state and returns null.
     */
    var state: Int = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as WorkScope?, p2 as Continuation2?) as ContentLoader).invokeSuspend(
            Unit
        )
    }

    /**
     * The copy keeps the block choice: caseIndex 0 stays 0, and every other value becomes 1.
     */
    override fun create(p1: Any?, p2: kotlin.coroutines.Continuation<Any?>): Continuation2? {
        return if (caseIndex == 0) {
            ContentLoader(
                owner,
                p2,
                0
            )
        } else {
            ContentLoader(
                owner,
                p2,
                1
            )
        }
    }

    override fun invokeSuspend(`$result`: Any?): Any? {
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        if (caseIndex == 0) {
            when (state) {
                0 -> {
                    ResultSupport.throwOnFailure(`$result`)
                    state = 1
                    // firstValue's return is passed straight back. It is either the suspension
                    // marker, in which case the value later arrives in state 1, or the value
                    // itself.
                    return CollectionUtils.firstValue(owner.updates, this)
                }
                1 -> {
                    ResultSupport.throwOnFailure(`$result`)
                    return `$result`
                }
                else -> {
                    LogService.instance.reportIllegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
        }
        else {
            var result = `$result`
            // Load failures end in a null story instead of an error
            when (state) {
                0 -> {
                    ResultSupport.throwOnFailure(result)
                    try {
                        val story = owner.stories.value as Stories
                        val id = owner.storyId
                        // State is advanced before the call, so a resumption triggered by
                        // loadStory lands in state 1.
                        state = 1
                        result = (story as StoriesImpl).loadStory(id, this)
                        if (result === suspended) {
                            return suspended
                        }
                    } catch (ex: AppError) {
                        return null
                    }
                }
                1 -> {
                    try {
                        // A failure delivered on resume is rethrown here, and an AppError ends in
                        // null just as it does when thrown synchronously in state 0.
                        ResultSupport.throwOnFailure(result)
                    } catch (ex: AppError) {
                        return null
                    }
                }
                else -> {
                    LogService.instance.reportIllegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }

            // result is either loadStory's immediate return value or the value delivered on
            // resume.
            return result as BookItem?
        }
    }

}
