package unnamed

import com.parse.ParseException
import fenbenor.me.core.AppError
import fenbenor.me.core.OtherError

/** Turns a failure into the app's error: an app error stays, a Parse failure is mapped, anything else becomes OtherError. */
object ErrorMapper {
    fun map(e: Throwable): Throwable = when (e) {
        is AppError -> e
        is ParseException -> ParseToAppMapper.mapException(e)
        else -> OtherError(e)
    }
}
