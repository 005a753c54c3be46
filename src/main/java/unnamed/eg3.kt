package unnamed

/** kotlin.ResultKt under its shrunk name: X is Result's failure check on a resumed coroutine's result. */
object eg3 {
    @JvmStatic
    fun X(result: Any?) = ResultChecks.throwOnFailure(result)
}
