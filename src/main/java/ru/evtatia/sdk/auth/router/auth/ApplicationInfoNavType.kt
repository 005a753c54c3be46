/*
 * Moves an optional ApplicationInfo through navigation arguments as JSON, with the nullable form
 * of ApplicationInfo.serializer() and the injected json in all four methods. The Bundle keeps the
 * raw JSON string, and route values add percent-encoding on top, which parseValue strips with
 * Uri.decode before decoding.
 */
package ru.evtatia.sdk.auth.router.auth

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.json.Json
import kotlinx.serialization.builtins.nullable
import ru.evtatia.sdk.auth.api.model.ApplicationInfo

class ApplicationInfoNavType(
    isNullableAllowed: Boolean,
    private val json: Json
) : NavType<ApplicationInfo?>(isNullableAllowed) {
    override fun get(bundle: Bundle, key: String): ApplicationInfo? {
        return bundle.getString(key)?.let {
            json.decodeFromString(ApplicationInfo.serializer().nullable, it)
        }
    }
    override fun parseValue(value: String): ApplicationInfo? {
        val valueDecoded = Uri.decode(value)
        return json.decodeFromString(ApplicationInfo.serializer().nullable, valueDecoded)
    }
    override fun put(bundle: Bundle, key: String, value: ApplicationInfo?) {
        // A null value is written as the JSON text null, which get decodes back to null rather
        // than treating it as a missing key.
        bundle.putString(key, json.encodeToString(ApplicationInfo.serializer().nullable, value))
    }
    override fun serializeAsValue(value: ApplicationInfo?) =
        Uri.encode(json.encodeToString(ApplicationInfo.serializer().nullable, value))
}
