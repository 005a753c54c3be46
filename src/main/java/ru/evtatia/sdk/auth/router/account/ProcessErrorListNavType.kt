/*
 * Passes one non-null ProcessError through navigation as JSON. serializeAsValue and parseValue add
 * and remove URI encoding around ProcessError.serializer() output for routes. put writes the same
 * JSON unencoded into a Bundle, and get reads it back with a nullable serializer.
 */
package ru.evtatia.sdk.auth.router.account

import android.net.Uri
import android.os.Bundle

import androidx.navigation.NavType

import kotlinx.serialization.json.Json

import kotlinx.serialization.builtins.nullable

import ru.evtatia.sdk.auth.api.model.ProcessError

internal class ProcessErrorListNavType(
    isNullableAllowed: Boolean,
    val json: Json,
) : NavType<ProcessError>(
    isNullableAllowed,
) {
    override fun parseValue(value: String): ProcessError {
        // Uri.decode undoes serializeAsValue; JSON that ProcessError.serializer() rejects makes
        // this throw.
        return json.decodeFromString(ProcessError.serializer(), Uri.decode(value))
    }

    override fun put(bundle: Bundle, key: String, value: ProcessError): Unit =
        bundle.putString(key, json.encodeToString(ProcessError.serializer(), value))

    override fun get(bundle: Bundle, key: String): ProcessError? {
        // A missing key or a stored JSON null both come back as null, while put itself never
        // writes null.
        return bundle.getString(key)
            ?.let { serializedData ->
                json.decodeFromString(ProcessError.serializer().nullable, serializedData)
            }
    }

    override fun serializeAsValue(value: ProcessError): String = Uri.encode(
        json.encodeToString(
            ProcessError.serializer(),
            value
        )
    )
}
