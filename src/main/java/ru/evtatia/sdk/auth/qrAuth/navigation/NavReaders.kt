// The sign-in nav types' readers of their string argument, under the names the compiled nav types call them by
//. The compiled calls carry the parameter names of the inlined null checks ("bundle", "key",
// "decode(...)") beside the values.
package ru.evtatia.sdk.auth.qrAuth.navigation

import android.net.Uri
import android.os.Bundle
import kotlinx.serialization.json.Json

/** Reads a nav argument's JSON text from the Bundle: the string stored under the key, null when none is. */
object BundleArgumentReader {
    @Suppress("UNUSED_PARAMETER")
    fun read(bundle: Bundle, bundleName: String, key: String, keyName: String, storedKey: String): String? =
        bundle.getString(storedKey)
}

/**
 * Undoes the route encoding of a nav argument: serializeAsValue wrote `Uri.encode` of the JSON text, so parseValue
 * decodes it with `Uri.decode` before the JSON is parsed (as the other versions of these nav types do).
 */
object NavStringDecoder {
    @Suppress("UNUSED_PARAMETER")
    fun decode(value: String, resultName: String, json: Json): String = Uri.decode(value)
}
