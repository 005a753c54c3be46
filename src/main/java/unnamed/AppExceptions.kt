package unnamed

import fenbenor.me.core.AppError

/** [toAppException] as an extension, as the comment repository calls it on a Parse failure. */
fun Throwable.toAppException(): AppError = toAppException(this)
