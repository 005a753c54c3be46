/*
 * Reads and writes an optional WrappedOffsetDateTime for navigation arguments. Encoding uses json
 * with the nullable WrappedOffsetDateTime serializer, keeping the JSON raw in a Bundle and
 * percent-encoded in a route. Decoding on both paths is left to OffsetDateTimeDecoder.decode,
 * which is given WrappedOffsetDateTime, json and the text.
 */
package ru.evtatia.sdk.auth.router.auth

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.json.Json
import kotlinx.serialization.builtins.nullable
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime
import ru.evtatia.sdk.auth.router.account.OffsetDateTimeDecoder

class WrappedOffsetDateTimeNavType(isNullableAllowed: Boolean, private val json: Json) :
    NavType<WrappedOffsetDateTime?>(isNullableAllowed) {
    override fun get(bundle: Bundle, key: String): WrappedOffsetDateTime? {
        return bundle.getString(key)?.let {
            OffsetDateTimeDecoder.decode(WrappedOffsetDateTime, json, it)
        }
    }
    override fun parseValue(value: String): WrappedOffsetDateTime? {
        val valueDecoded = Uri.decode(value)
        // Uri.decode has to run first, because serializeAsValue percent-encoded the text and the
        // decoder must receive it as it was before encoding.
        return OffsetDateTimeDecoder.decode(WrappedOffsetDateTime, json, valueDecoded)
    }
    override fun put(bundle: Bundle, key: String, value: WrappedOffsetDateTime?) {
        bundle.putString(key, json.encodeToString(WrappedOffsetDateTime.serializer().nullable, value))
    }
    override fun serializeAsValue(value: WrappedOffsetDateTime?) =
        Uri.encode(json.encodeToString(WrappedOffsetDateTime.serializer().nullable, value))
}
