/*
 * Carries one optional CountryCallingCode through navigation arguments as JSON text, with the
 * nullable CountryCallingCode serializer and the injected json in every method. put stores the
 * text in a Bundle for get to read back. serializeAsValue percent-encodes it into a route value,
 * which parseValue decodes with Uri.decode before parsing.
 */
package ru.evtatia.sdk.auth.router.auth

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.json.Json
import kotlinx.serialization.builtins.nullable
import ru.evtatia.sdk.auth.api.model.CountryCallingCode

class CountryCallingCodeNavType(
    isNullableAllowed: Boolean,
    private val json: Json
) : NavType<CountryCallingCode?>(isNullableAllowed) {
    override fun get(bundle: Bundle, key: String): CountryCallingCode? {
        // Only a present key reaches decoding, because an absent one makes getString yield null.
        return bundle.getString(key)?.let {
            json.decodeFromString(CountryCallingCode.serializer().nullable, it)
        }
    }
    override fun parseValue(value: String): CountryCallingCode? {
        val valueDecoded = Uri.decode(value)
        return json.decodeFromString(CountryCallingCode.serializer().nullable, valueDecoded)
    }
    override fun put(bundle: Bundle, key: String, value: CountryCallingCode?) {
        bundle.putString(key, json.encodeToString(CountryCallingCode.serializer().nullable, value))
    }
    override fun serializeAsValue(value: CountryCallingCode?) =
        Uri.encode(json.encodeToString(CountryCallingCode.serializer().nullable, value))
}
