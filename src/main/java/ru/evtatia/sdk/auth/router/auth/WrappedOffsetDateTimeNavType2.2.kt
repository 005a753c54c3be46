/*
 * Moves a non-null WrappedOffsetDateTime between navigation arguments and text using the injected
 * json of type c. put and serializeAsValue hand the value with its serializer to json.b, and
 * serializeAsValue then URI-encodes that string. parseValue feeds NavStringDecoder's result to
 * json.a. get decodes stored text with AccountJsonDecoding.
 */
package ru.evtatia.sdk.auth.router.auth

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import im.c
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime
import ru.evtatia.sdk.auth.qrAuth.navigation.BundleArgumentReader
import ru.evtatia.sdk.auth.qrAuth.navigation.NavStringDecoder
import ru.evtatia.sdk.auth.router.account.AccountJsonDecoding

internal class WrappedOffsetDateTimeNavType2(
    isNullableAllowed: Boolean,
    private val json: c
) : NavType<WrappedOffsetDateTime>(isNullableAllowed = isNullableAllowed) {

    /**
     * The declared result is nullable: when BundleArgumentReader returns no string, the result is
     * null and no decoding is attempted.
     */
    override fun get(bundle: Bundle, key: String): WrappedOffsetDateTime? {
        val jsonString = BundleArgumentReader.read(bundle, "bundle", key, "key", key)
        return jsonString?.let { AccountJsonDecoding.decode(WrappedOffsetDateTime.Companion, json, it) }
    }

    override fun parseValue(value: String): WrappedOffsetDateTime {
        val decodedValue = NavStringDecoder.decode(value, "decode(...)", json)
        return json.a(WrappedOffsetDateTime.serializer(), decodedValue)
    }

    override fun put(bundle: Bundle, key: String, value: WrappedOffsetDateTime) {
        bundle.putString(key, json.b(WrappedOffsetDateTime.serializer(), value))
    }

    override fun serializeAsValue(value: WrappedOffsetDateTime): String {
        val encodedValue = json.b(WrappedOffsetDateTime.serializer(), value)
        return Uri.encode(encodedValue)
    }
}
