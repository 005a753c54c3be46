// The release build's short name for the sign-in part's logger: a level, the caller's tag, a message and the error.
package ru.evtatia.sdk.logging

import android.util.Log

fun b_2(level: Int, tag: String, message: String, error: Throwable?) {
    Log.e(tag, "[$level] $message", error)
}
