package unnamed

import com.parse.ParseException
import java.io.IOException

/** Sorts a social sign-in's failure into the failure codes that the sign-in reports. */
object ErrorClassifier {
    @JvmStatic
    fun classify(failure: Throwable): FailureCode = when {
        failure is IOException -> FailureCode.NETWORK
        failure is ParseException -> when (failure.code) {
            ParseException.CONNECTION_FAILED -> FailureCode.NETWORK
            ParseException.INVALID_SESSION_TOKEN -> FailureCode.SESSION_INVALID
            ParseException.SCRIPT_ERROR -> FailureCode.BACKEND_CONFIGURATION
            else -> FailureCode.BACKEND_REJECTED
        }
        else -> FailureCode.UNKNOWN
    }
}
