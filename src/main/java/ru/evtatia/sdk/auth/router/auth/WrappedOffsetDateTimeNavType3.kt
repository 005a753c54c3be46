/*
 * Converts a non-null WrappedOffsetDateTime between navigation arguments and JSON text with a
 * kotlinx Json instance. put and serializeAsValue encode with the non-nullable serializer, and
 * serializeAsValue also URI-encodes. parseValue decodes NavStringDecoder's output with that same
 * serializer. get decodes Bundle text through AccountJsonDecoding.
 */
package ru.evtatia.sdk.auth.router.auth

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.json.Json
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime
import ru.evtatia.sdk.auth.qrAuth.navigation.BundleArgumentReader
import ru.evtatia.sdk.auth.qrAuth.navigation.NavStringDecoder
import ru.evtatia.sdk.auth.router.account.AccountJsonDecoding

internal class WrappedOffsetDateTimeNavType3(
    isNullableAllowed: Boolean,
    private val json: Json
) : NavType<WrappedOffsetDateTime>(isNullableAllowed = isNullableAllowed) {

    override fun get(bundle: Bundle, key: String): WrappedOffsetDateTime? {
        // A null from BundleArgumentReader short-circuits to a null result without decoding.
        val jsonString = BundleArgumentReader.read(bundle, "bundle", key, "key", key)
        return jsonString?.let { AccountJsonDecoding.decode(WrappedOffsetDateTime.Companion, json, it) }
    }

    override fun parseValue(value: String): WrappedOffsetDateTime {
        val decodedValue = NavStringDecoder.decode(value, "decode(...)", json)
        return json.decodeFromString(WrappedOffsetDateTime.serializer(), decodedValue)
    }

    override fun put(bundle: Bundle, key: String, value: WrappedOffsetDateTime) {
        bundle.putString(key, json.encodeToString(WrappedOffsetDateTime.serializer(), value))
    }

    override fun serializeAsValue(value: WrappedOffsetDateTime): String {
        // Uri.encode percent-escapes JSON punctuation, so the text can sit inside a route; for
        // example, a double quote becomes %22.
        val encodedValue = json.encodeToString(WrappedOffsetDateTime.serializer(), value)
        return Uri.encode(encodedValue)
    }
}
