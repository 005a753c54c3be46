/*
 * Carries a non-null WrappedOffsetDateTime as a navigation argument in JSON form. Routes get
 * URI-encoded JSON from serializeAsValue and parse it back with the plain serializer. Bundles get
 * the unencoded JSON from put, but get hands it to wrapIfJsonPrimitive, so the stored format must
 * suit both decoders.
 */
package ru.evtatia.sdk.auth.router.account

import android.net.Uri
import android.os.Bundle

import androidx.navigation.NavType

import kotlinx.serialization.json.Json

import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime

internal class OffsetDateTimeSerializerNavType(
    isNullableAllowed: Boolean,
    val json: Json,
) : NavType<WrappedOffsetDateTime>(
    isNullableAllowed,
) {
    override fun parseValue(value: String): WrappedOffsetDateTime {
        // Uri.decode is needed only here; bundle strings never pass through Uri.encode.
        return json.decodeFromString(WrappedOffsetDateTime.serializer(), Uri.decode(value))
    }

    override fun put(bundle: Bundle, key: String, value: WrappedOffsetDateTime): Unit =
        bundle.putString(key, json.encodeToString(WrappedOffsetDateTime.serializer(), value))

    override fun get(bundle: Bundle, key: String): WrappedOffsetDateTime? {
        // Declared nullable although put accepts only non-null values: an absent key still yields
        // null.
        return bundle.getString(key)
            ?.let { serializedData ->
                wrapIfJsonPrimitive(WrappedOffsetDateTime.Companion, json, serializedData)
            }
    }

    override fun serializeAsValue(value: WrappedOffsetDateTime): String = Uri.encode(
        json.encodeToString(
            WrappedOffsetDateTime.serializer(),
            value
        )
    )
}
