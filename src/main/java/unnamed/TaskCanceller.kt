package unnamed

/** What LambdaDispatcher2 case 10 cancels when the awaiting coroutine completes or is cancelled. */
fun interface TaskCanceller {
    fun cancel()
}
