package unnamed

import android.content.Context

/**
 * How many times the app has been started: the first call in a process counts this start (kept in
 * the "app_launches" preferences), later calls in the same process answer the same number, so the
 * very first start answers 1.
 */
object AppLaunches {
    private var current: Int? = null

    @JvmStatic
    @Synchronized
    fun count(context: Context): Int {
        current?.let { return it }
        val prefs = context.applicationContext.getSharedPreferences("app_launches", Context.MODE_PRIVATE)
        val launches = prefs.getInt("count", 0) + 1
        prefs.edit().putInt("count", launches).apply()
        current = launches
        return launches
    }
}
