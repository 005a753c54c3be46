/*
 * Moves one nullable CountryCallingCode through navigation as JSON. All four methods use
 * CountryCallingCode.serializer().nullable, so a null value is written as the JSON literal null
 * and read back as null. serializeAsValue and parseValue wrap that JSON in URI encoding, while put
 * and get keep it plain.
 */
package ru.evtatia.sdk.auth.router.account

import android.net.Uri
import android.os.Bundle

import androidx.navigation.NavType

import kotlinx.serialization.json.Json

import kotlinx.serialization.builtins.nullable

import ru.evtatia.sdk.auth.api.model.CountryCallingCode

internal class CountryCallingCodeListNavType(
    isNullableAllowed: Boolean,
    val json: Json,
) : NavType<CountryCallingCode?>(isNullableAllowed) {
    override fun parseValue(value: String): CountryCallingCode? {
        // Example: a null argument serializes to null, Uri.encode leaves it as null, and this line
        // decodes it back to null.
        return json.decodeFromString(CountryCallingCode.serializer().nullable, Uri.decode(value))
    }

    override fun put(bundle: Bundle, key: String, value: CountryCallingCode?): Unit =
        bundle.putString(key, json.encodeToString(CountryCallingCode.serializer().nullable, value))

    override fun get(bundle: Bundle, key: String): CountryCallingCode? {
        // Null comes back either when the key is absent or when put stored the text null.
        return bundle.getString(key)
            ?.let { serializedData ->
                json.decodeFromString(CountryCallingCode.serializer().nullable, serializedData)
            }
    }

    override fun serializeAsValue(value: CountryCallingCode?): String = Uri.encode(
        json.encodeToString(
            CountryCallingCode.serializer().nullable,
            value
        )
    )
}
