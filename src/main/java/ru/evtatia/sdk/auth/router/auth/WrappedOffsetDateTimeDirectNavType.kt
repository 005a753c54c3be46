/*
 * Moves an optional WrappedOffsetDateTime through navigation arguments, with reading and writing
 * taking different paths. get hands WrappedOffsetDateTime, json and the Bundle string to
 * OffsetDateTimeDecoder.decode. parseValue percent-decodes the route text and decodes it directly
 * with WrappedOffsetDateTime.serializer(). put and serializeAsValue pass that serializer and the
 * value to json.b, then store or percent-encode the String it returns.
 */
package ru.evtatia.sdk.auth.router.auth

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.json.Json
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime
import ru.evtatia.sdk.auth.router.account.OffsetDateTimeDecoder

class WrappedOffsetDateTimeDirectNavType(isNullableAllowed: Boolean, private val json: Json) :
    NavType<WrappedOffsetDateTime?>(isNullableAllowed) {
    override fun get(bundle: Bundle, key: String): WrappedOffsetDateTime? {
        return bundle.getString(key)?.let {
            OffsetDateTimeDecoder.decode(WrappedOffsetDateTime, json, it)
        }
    }
    override fun parseValue(value: String): WrappedOffsetDateTime {
        val valueDecoded = Uri.decode(value)
        return json.decodeFromString(WrappedOffsetDateTime.serializer(), valueDecoded)
    }
    override fun put(bundle: Bundle, key: String, value: WrappedOffsetDateTime?) {
        bundle.putString(key, json.b(WrappedOffsetDateTime.serializer(), value))
    }
    override fun serializeAsValue(value: WrappedOffsetDateTime?) =
        Uri.encode(json.b(WrappedOffsetDateTime.serializer(), value))
}
