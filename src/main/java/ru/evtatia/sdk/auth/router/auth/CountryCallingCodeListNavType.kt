/*
 * Sends a list of CountryCallingCode through navigation arguments as JSON, with the injected json
 * and the serializer returned by d(CountryCallingCode.serializer(), 0). The Bundle pair stores the
 * plain JSON text, and the route pair percent-encodes it. get, put and serializeAsValue add
 * .nullable, so a null list is kept as the text null. parseValue uses the serializer without it
 * and declares a non-null list.
 */
package ru.evtatia.sdk.auth.router.auth

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import hm.d
import kotlinx.serialization.json.Json
import kotlinx.serialization.builtins.nullable
import ru.evtatia.sdk.auth.api.model.CountryCallingCode

class CountryCallingCodeListNavType(
    isNullableAllowed: Boolean,
    private val json: Json
) : NavType<List<CountryCallingCode>?>(isNullableAllowed) {
    override fun get(bundle: Bundle, key: String): List<CountryCallingCode>? {
        return bundle.getString(key)?.let {
            json.decodeFromString(d(CountryCallingCode.serializer(), 0).nullable, it)
        }
    }
    override fun parseValue(value: String): List<CountryCallingCode> {
        val valueDecoded = Uri.decode(value)
        return json.decodeFromString(d(CountryCallingCode.serializer(), 0), valueDecoded)
    }
    override fun put(bundle: Bundle, key: String, value: List<CountryCallingCode>?) {
        bundle.putString(key, json.encodeToString(d(CountryCallingCode.serializer(), 0).nullable, value))
    }
    override fun serializeAsValue(value: List<CountryCallingCode>?) =
        Uri.encode(json.encodeToString(d(CountryCallingCode.serializer(), 0).nullable, value))
}
