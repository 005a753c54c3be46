/*
 * Keeps a nullable WrappedOffsetDateTime in navigation arguments as JSON. Writing uses
 * WrappedOffsetDateTime.serializer().nullable, but both read paths hand the text to
 * wrapIfJsonPrimitive with the companion and json. That helper must therefore accept whatever put
 * and serializeAsValue produce. Route values are URI-encoded; bundle values are not.
 */
package ru.evtatia.sdk.auth.router.account

import android.net.Uri
import android.os.Bundle

import androidx.navigation.NavType

import kotlinx.serialization.json.Json

import kotlinx.serialization.builtins.nullable

import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime

internal class OffsetDateTimeBundleNavType(
    isNullableAllowed: Boolean,
    val json: Json,
) : NavType<WrappedOffsetDateTime?>(
    isNullableAllowed,
) {
    override fun parseValue(value: String): WrappedOffsetDateTime? {
        // Uri.decode reverses serializeAsValue; get skips it because put stores unencoded JSON.
        return wrapIfJsonPrimitive(WrappedOffsetDateTime.Companion, json, Uri.decode(value))
    }

    override fun put(bundle: Bundle, key: String, value: WrappedOffsetDateTime?): Unit =
        bundle.putString(key, json.encodeToString(WrappedOffsetDateTime.serializer().nullable, value))

    override fun get(bundle: Bundle, key: String): WrappedOffsetDateTime? {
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
