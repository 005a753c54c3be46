/*
 * Converts an optional WrappedOffsetDateTime to and from navigation argument text. put and
 * serializeAsValue encode with json and the nullable WrappedOffsetDateTime serializer, and
 * serializeAsValue adds Uri.encode for routes. get and parseValue hand the text to
 * OffsetDateTimeDecoder.decode with WrappedOffsetDateTime and json, after Uri.decode in the route
 * case.
 */
package ru.evtatia.sdk.auth.router.auth

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.json.Json
import kotlinx.serialization.builtins.nullable
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime
import ru.evtatia.sdk.auth.router.account.OffsetDateTimeDecoder

class WrappedOffsetDateTimeNavType2(isNullableAllowed: Boolean, private val json: Json) :
    NavType<WrappedOffsetDateTime?>(isNullableAllowed) {
    override fun get(bundle: Bundle, key: String): WrappedOffsetDateTime? {
        // A key missing from the Bundle skips decoding and returns null, while a stored null value
        // arrives as the text null and is passed to the decoder.
        return bundle.getString(key)?.let {
            OffsetDateTimeDecoder.decode(WrappedOffsetDateTime, json, it)
        }
    }
    override fun parseValue(value: String): WrappedOffsetDateTime? {
        val valueDecoded = Uri.decode(value)
        return OffsetDateTimeDecoder.decode(WrappedOffsetDateTime, json, valueDecoded)
    }
    override fun put(bundle: Bundle, key: String, value: WrappedOffsetDateTime?) {
        bundle.putString(key, json.encodeToString(WrappedOffsetDateTime.serializer().nullable, value))
    }
    override fun serializeAsValue(value: WrappedOffsetDateTime?) =
        Uri.encode(json.encodeToString(WrappedOffsetDateTime.serializer().nullable, value))
}
