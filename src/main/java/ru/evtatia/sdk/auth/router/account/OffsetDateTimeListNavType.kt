/*
 * Stores a nullable WrappedOffsetDateTime as JSON for navigation. Output from put and
 * serializeAsValue comes from WrappedOffsetDateTime.serializer().nullable. Input from parseValue
 * and get goes through wrapIfJsonPrimitive instead of a serializer call, so a change to the
 * written format has to be matched in that helper.
 */
package ru.evtatia.sdk.auth.router.account

import android.net.Uri
import android.os.Bundle

import androidx.navigation.NavType

import kotlinx.serialization.json.Json

import kotlinx.serialization.builtins.nullable

import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime

internal class OffsetDateTimeListNavType(
    isNullableAllowed: Boolean,
    val json: Json,
) : NavType<WrappedOffsetDateTime?>(
    isNullableAllowed,
) {
    override fun parseValue(value: String): WrappedOffsetDateTime? {
        // Route text arrives URI-encoded by serializeAsValue, so it is decoded before parsing.
        return wrapIfJsonPrimitive(WrappedOffsetDateTime.Companion, json, Uri.decode(value))
    }

    override fun put(bundle: Bundle, key: String, value: WrappedOffsetDateTime?): Unit =
        bundle.putString(key, json.encodeToString(WrappedOffsetDateTime.serializer().nullable, value))

    override fun get(bundle: Bundle, key: String): WrappedOffsetDateTime? {
        // getString returns null for a missing key, which short-circuits the helper call.
        return bundle.getString(key)
            ?.let { serializedData ->
                wrapIfJsonPrimitive(WrappedOffsetDateTime.Companion, json, serializedData)
            }
    }

    override fun serializeAsValue(value: WrappedOffsetDateTime?): String = Uri.encode(
        json.encodeToString(
            WrappedOffsetDateTime.serializer().nullable,
            value
        )
    )
}
