package app.spay

import unnamed.ResultChecks

/** kotlin.Result's failure box for [error], as a compiled suspend body returns it as its result. */
@Suppress("FunctionName")
fun FailureResult(error: Throwable): Any = ResultChecks.failure(error)
