// The sign-in part's logger: a level, the caller's tag, a message and the error.
package ru.evtatia.sdk.logging

import android.util.Log

fun log(level: Int, tag: String, message: String, error: Throwable?) {
    Log.e(tag, "[$level] $message", error)
}
