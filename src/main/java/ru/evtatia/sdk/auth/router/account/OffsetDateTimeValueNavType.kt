/*
 * Moves a nullable WrappedOffsetDateTime between destinations as JSON. put and serializeAsValue
 * write with WrappedOffsetDateTime.serializer().nullable. parseValue and get read through
 * wrapIfJsonPrimitive, the first after URI-decoding route text and the second straight from the
 * Bundle. Writers and the helper must therefore agree on one textual format.
 */
package ru.evtatia.sdk.auth.router.account

import android.net.Uri
import android.os.Bundle

import androidx.navigation.NavType

import kotlinx.serialization.json.Json

import kotlinx.serialization.builtins.nullable

import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime

internal class OffsetDateTimeValueNavType(
    isNullableAllowed: Boolean,
    val json: Json,
) : NavType<WrappedOffsetDateTime?>(
    isNullableAllowed,
) {
    override fun parseValue(value: String): WrappedOffsetDateTime? {
        // Reverses the Uri.encode applied by serializeAsValue before handing the text on.
        return wrapIfJsonPrimitive(WrappedOffsetDateTime.Companion, json, Uri.decode(value))
    }

    override fun put(bundle: Bundle, key: String, value: WrappedOffsetDateTime?): Unit =
        bundle.putString(key, json.encodeToString(WrappedOffsetDateTime.serializer().nullable, value))

    override fun get(bundle: Bundle, key: String): WrappedOffsetDateTime? {
        // getString gives null for an absent key, and let then returns null without parsing.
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
