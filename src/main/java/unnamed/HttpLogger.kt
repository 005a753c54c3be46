package unnamed

import android.util.Log
import okhttp3.logging.HttpLoggingInterceptor

/** Writes the lines of OkHttp's HTTP logging interceptor to Android's log. */
class HttpLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Log.d("OkHttp", message)
    }
}
