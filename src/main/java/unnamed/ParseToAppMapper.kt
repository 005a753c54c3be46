package unnamed

import com.parse.ParseException
import fenbenor.me.core.AppError
import fenbenor.me.core.NetworkError
import fenbenor.me.core.OtherError

/** Turns a Parse failure into the app's error: a lost connection is a NetworkError, the rest OtherError. */
object ParseToAppMapper {
    fun mapException(e: ParseException): AppError =
        if (e.code == ParseException.CONNECTION_FAILED) NetworkError(e) else OtherError(e)
}
