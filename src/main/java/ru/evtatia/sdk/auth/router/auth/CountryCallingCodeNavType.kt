package ru.evtatia.sdk.auth.router.auth

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import im.c
import n7.t1_2
import ru.evtatia.sdk.auth.api.model.CountryCallingCode

/**
 * Passes one CountryCallingCode as a string through bundles and routes.
 */
class CountryCallingCodeNavType(
    isNullableAllowed: Boolean,
    private val json: c
) : NavType<CountryCallingCode?>(isNullableAllowed) {
    override fun get(bundle: Bundle, key: String): CountryCallingCode? {
        // A missing key returns null without decoding.
        return bundle.getString(key)?.let {
            json.a(t1_2.p(CountryCallingCode.serializer()), it)
        }
    }
    override fun parseValue(value: String): CountryCallingCode? {
        // Route values are percent-encoded, e.g. a quote becomes %22, so decode first.
        val valueDecoded = Uri.decode(value)
        return json.a(t1_2.p(CountryCallingCode.serializer()), valueDecoded)
    }
    override fun put(bundle: Bundle, key: String, value: CountryCallingCode?) {
        bundle.putString(key, json.b(t1_2.p(CountryCallingCode.serializer()), value))
    }
    override fun serializeAsValue(value: CountryCallingCode?) =
        Uri.encode(json.b(t1_2.p(CountryCallingCode.serializer()), value))
}
