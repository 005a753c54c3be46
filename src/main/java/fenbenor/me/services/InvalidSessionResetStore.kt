package fenbenor.me.services

import android.content.Context

/** The user id whose invalid session is being reset, kept so that the reset resumes. */
class InvalidSessionResetStore(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences("invalid_session_reset", Context.MODE_PRIVATE)

    fun read(): String? = prefs.getString("userId", null)

    fun write(userId: String) {
        prefs.edit().putString("userId", userId).commit()
    }

    fun clear() {
        prefs.edit().remove("userId").commit()
    }

    fun isResetPending(): Boolean = read() != null
}
