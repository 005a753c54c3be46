// The nav types' argument readers that no file declared (issue 5, wave 22c).
package ru.evtatia.sdk.auth.qrAuth.navigation

import android.net.Uri
import android.os.Bundle
import kotlinx.serialization.json.Json

/**
 * Reads a nav type's string argument from the Bundle: the string stored under key, null when there is none. The name
 * arguments are the checked parameters' names ("bundle", "key") that the compiled null checks carried.
 */
object BundleArgumentReader {
    fun read(bundle: Bundle, bundleName: String, key: String, keyName: String, stringKey: String): String? =
        bundle.getString(stringKey)
}

/**
 * Undoes the Uri.encode that a nav type's serializeAsValue applies to its JSON text; expression is the checked call's
 * text ("decode(...)") that the null check names. The Json that will parse the text is handed along and not needed here.
 */
object NavStringDecoder {
    fun decode(value: String, expression: String, json: Json): String =
        checkNotNull(Uri.decode(value)) { "$expression must not be null" }
}
