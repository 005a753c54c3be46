package unnamed

import android.content.SharedPreferences

/** Writes [value] under [key], or removes the key when there is no value (the payment id's store). */
fun SharedPreferences.setPreference(key: String, value: String?) = putStringOrRemove(key, value)
