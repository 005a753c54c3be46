package unnamed

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** The catalog's dates: the backend's ISO 8601 form in UTC (as Parse writes them). */
object DateSerializer {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
}
