/*
 * Passes a List<CountryCallingCode> between destinations as JSON, using the serializer hm.d
 * returns for CountryCallingCode.serializer() and 0. Route values are URI-encoded by
 * serializeAsValue and decoded by parseValue. Bundle values are written unencoded by put and read
 * back by get, so the two paths must not be mixed.
 */
package ru.evtatia.sdk.auth.router.account

import android.net.Uri
import android.os.Bundle

import androidx.navigation.NavType

import kotlinx.serialization.json.Json

import kotlinx.serialization.builtins.nullable

import ru.evtatia.sdk.auth.api.model.CountryCallingCode

internal class CountryCallingCodeArrayNavType(
    isNullableAllowed: Boolean,
    val json: Json,
) : NavType<List<CountryCallingCode>>(
    isNullableAllowed,
) {
    override fun parseValue(value: String): List<CountryCallingCode> {
        return json.decodeFromString(hm.d(CountryCallingCode.serializer(), 0), Uri.decode(value))
    }

    /**
     * Nothing is URI-encoded here, which is why get decodes the stored string without Uri.decode.
     */
    override fun put(bundle: Bundle, key: String, value: List<CountryCallingCode>): Unit =
        bundle.putString(key, json.encodeToString(hm.d(CountryCallingCode.serializer(), 0), value))

    override fun get(bundle: Bundle, key: String): List<CountryCallingCode>? {
        // If the key has no string, json is never called and null comes back.
        return bundle.getString(key)
            ?.let { serializedData ->
                json.decodeFromString(hm.d(CountryCallingCode.serializer(), 0).nullable, serializedData)
            }
    }

    override fun serializeAsValue(value: List<CountryCallingCode>): String = Uri.encode(
        json.encodeToString(
            hm.d(CountryCallingCode.serializer(), 0),
            value
        )
    )
}
