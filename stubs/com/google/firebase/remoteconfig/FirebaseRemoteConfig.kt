// Stand-in for Firebase Remote Config (no server): a fetch completes at once with no new values,
// so the values read are the ones last fetched and activated, or none.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {
    private val fetched = HashMap<String, String>()
    private val active = HashMap<String, String>()

    /** Fetches the config; with no server the fetched set stays as it is. */
    fun fetch(): Task<Void?> = Tasks.forResult(null)

    /** Makes the last fetched values the ones read; true when they differed. */
    @Synchronized
    fun activate(): Boolean {
        val changed = active != fetched
        active.clear()
        active.putAll(fetched)
        return changed
    }

    /** The active value under [key], or null when there is none. */
    @Synchronized
    fun getConfigValue(key: String): Any? = active[key]

    companion object {
        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}
