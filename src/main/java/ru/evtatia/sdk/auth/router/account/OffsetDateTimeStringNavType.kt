/*
 * Keeps a nullable WrappedOffsetDateTime in navigation arguments as JSON text. Writers use
 * WrappedOffsetDateTime.serializer().nullable, and serializeAsValue adds URI encoding for routes.
 * Both readers pass the text, URI-decoded for routes and raw for bundles, to wrapIfJsonPrimitive
 * along with the companion and json.
 */
package ru.evtatia.sdk.auth.router.account

import android.net.Uri
import android.os.Bundle

import androidx.navigation.NavType

import kotlinx.serialization.json.Json

import kotlinx.serialization.builtins.nullable

import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime

internal class OffsetDateTimeStringNavType(
    isNullableAllowed: Boolean,
    val json: Json,
) : NavType<WrappedOffsetDateTime?>(
    isNullableAllowed,
) {
    override fun parseValue(value: String): WrappedOffsetDateTime? {
        // Decoding first matters: JSON punctuation escaped by Uri.encode would otherwise reach the
        // helper still escaped.
        return wrapIfJsonPrimitive(WrappedOffsetDateTime.Companion, json, Uri.decode(value))
    }

    override fun put(bundle: Bundle, key: String, value: WrappedOffsetDateTime?): Unit =
        bundle.putString(key, json.encodeToString(WrappedOffsetDateTime.serializer().nullable, value))

    override fun get(bundle: Bundle, key: String): WrappedOffsetDateTime? {
        // Only a missing key skips wrapIfJsonPrimitive and returns null directly.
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
