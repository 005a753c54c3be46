/*
 * Runs the same four steps as ProcessErrorNavType: an optional ProcessError travels as JSON text
 * built by the injected json, kept raw in a Bundle and percent-encoded in routes. get, put and
 * serializeAsValue use the nullable serializer. parseValue uses ProcessError.serializer() itself
 * and so returns a non-null value.
 */
package ru.evtatia.sdk.auth.router.auth

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.json.Json
import kotlinx.serialization.builtins.nullable
import ru.evtatia.sdk.auth.api.model.ProcessError

class ProcessErrorNavType2(
    isNullableAllowed: Boolean,
    private val json: Json
) : NavType<ProcessError?>(isNullableAllowed) {
    override fun get(bundle: Bundle, key: String): ProcessError? {
        return bundle.getString(key)?.let {
            json.decodeFromString(ProcessError.serializer().nullable, it)
        }
    }
    override fun parseValue(value: String): ProcessError {
        val valueDecoded = Uri.decode(value)
        return json.decodeFromString(ProcessError.serializer(), valueDecoded)
    }
    override fun put(bundle: Bundle, key: String, value: ProcessError?) {
        bundle.putString(key, json.encodeToString(ProcessError.serializer().nullable, value))
    }
    override fun serializeAsValue(value: ProcessError?) =
        Uri.encode(json.encodeToString(ProcessError.serializer().nullable, value))
}
