package unnamed

import android.content.SharedPreferences
import com.parse.ParseUser

/**
 * Another version's classes that SwitchDispatchFunction's cases cast to where the tree's classes of
 * the same names have other members (the cover adapter, its state and model, the premium status
 * manager, the load state): only the members called; nothing implements them. SwitchDispatchFunction
 * imports these by name.
 */
object SwitchDispatchFunctionFaces {
    /** Case 1: a load state whose loaded value is set. */
    object LoadState {
        object Loaded
    }

    /** Case 8: a holder of a current value (read with two indexes). */
    interface FlowHolder {
        fun currentValue(): Any?
    }

    /** Case 20: the cover adapter of the listen button: its subscription, navigator and host. */
    interface StoryCoverAdapter {
        val isSubscribed: Boolean
        val navigator: Navigator
        val host: Host

        interface Navigator {
            fun open(from: Any?, screen: Any?, callback: Any?)
        }

        interface Host {
            val viewModel: Any?
            val activity: Any?
        }
    }

    /** Case 20: the cover's state, with its lock. */
    interface CoverViewModelStateData {
        val lockState: Int
    }

    /** Case 20: the cover's model, which takes a listen request. */
    interface CoverViewModel {
        fun handle(request: ListenRequest)
    }

    /** Case 23: the premium status manager of the progress offset. */
    interface PremiumStatusManager {
        val lock: Any
        var version: Long
        val preferences: Preferences
        var offsetState: ProgressOffsetState?
        fun applyUser(user: ParseUser)
        fun notifyChanged()

        interface Preferences {
            val prefs: SharedPreferences
        }
    }
}

/** SwitchDispatchFunction's case 20: a request to listen (activity, episode, source label, trailer mode). */
class ListenRequest(val activity: Any?, val episode: Any?, val source: String, val mode: Any?)

/** Case 20: the screens another version's navigator opens (the subscription screen). */
interface Screens {
    companion object {
        val subscription: Any? = null
    }
}

/** Case 20: the navigator's callback. */
class NavCallback(val kind: Int)

/** Case 22: another version's account status that counts as enabled; nothing implements it. */
interface StatusEnabled

/** Case 23: another version's model with its user; nothing implements it. */
interface PlayableModel {
    val user: ParseUser
}

/** Case 23: whether the user's creation time matches the stored offset, and whether it was applied. */
data class ProgressOffsetState(val matches: Boolean, val applied: Boolean)
