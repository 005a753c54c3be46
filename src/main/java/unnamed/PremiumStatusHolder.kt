package unnamed

import android.content.SharedPreferences
import com.parse.ParseUser

/**
 * DeferredAction's case 11: another version's premium status manager taking the server's answer to its
 * latest request (the built PremiumStatusManager does this in refreshPremiumStatus). Only the members that
 * case calls; nothing implements it, and its premium check stays as the case wrote it.
 */
interface PremiumStatusHolder {
    val lock: Any
    val requestId: Long
    var state: PremiumRecord
    val preferences: Preferences
    val events: Events

    fun notifyChanged()
    fun isPremium(): Boolean

    /** Where the manager keeps its values. */
    interface Preferences {
        val sharedPreferences: SharedPreferences
    }

    /** The manager's events. */
    interface Events {
        fun emit(event: PremiumEvent)
    }

    /** The signed-in user the answer is for. */
    interface User {
        val user: ParseUser
    }
}
