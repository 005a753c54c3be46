/*
 * Converts a nullable WrappedOffsetDateTime between navigation arguments and JSON text with the
 * given json instance. Both read paths decode through AccountJsonDecoding: get from the Bundle,
 * and parseValue from route text after NavStringDecoder. Both write paths encode with the nullable
 * serializer, and serializeAsValue also URI-encodes the result for use in a route.
 */
package ru.evtatia.sdk.auth.router.auth

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.json.Json
import kotlinx.serialization.builtins.nullable
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime
import ru.evtatia.sdk.auth.qrAuth.navigation.BundleArgumentReader
import ru.evtatia.sdk.auth.qrAuth.navigation.NavStringDecoder
import ru.evtatia.sdk.auth.router.account.AccountJsonDecoding

internal class NullableWrappedOffsetDateTimeNavType(
    isNullableAllowed: Boolean,
    private val json: Json
) : NavType<WrappedOffsetDateTime?>(isNullableAllowed = isNullableAllowed) {

    override fun get(bundle: Bundle, key: String): WrappedOffsetDateTime? {
        // When BundleArgumentReader yields null, get returns null without attempting to decode
        // anything.
        val jsonString = BundleArgumentReader.read(bundle, "bundle", key, "key", key)
        return jsonString?.let {
            AccountJsonDecoding.decode(WrappedOffsetDateTime.Companion, json, it)
        }
    }

    override fun parseValue(value: String): WrappedOffsetDateTime? {
        val decodedValue = NavStringDecoder.decode(value, "decode(...)", json)
        return AccountJsonDecoding.decode(WrappedOffsetDateTime.Companion, json, decodedValue)
    }

    override fun put(bundle: Bundle, key: String, value: WrappedOffsetDateTime?) {
        // A null value is stored as the JSON literal null.
        bundle.putString(
            key,
            json.encodeToString(WrappedOffsetDateTime.serializer().nullable, value)
        )
    }

    override fun serializeAsValue(value: WrappedOffsetDateTime?): String {
        val encodedValue = json.encodeToString(WrappedOffsetDateTime.serializer().nullable, value)
        return Uri.encode(encodedValue)
    }
}
