package ru.evtatia.sdk.auth.router.auth

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import hm.d
import im.c
import n7.t1_2
import ru.evtatia.sdk.auth.api.model.CountryCallingCode

/**
 * Passes a CountryCallingCode list as a string, both through bundles and through routes.
 */
class CountryCallingCodeListNavType(
    isNullableAllowed: Boolean,
    private val json: c
) : NavType<List<CountryCallingCode>?>(isNullableAllowed) {
    override fun get(bundle: Bundle, key: String): List<CountryCallingCode>? {
        // A missing key returns null without decoding.
        return bundle.getString(key)?.let {
            json.a(t1_2.p(d(CountryCallingCode.serializer(), 0)), it)
        }
    }
    override fun parseValue(value: String): List<CountryCallingCode> {
        // Undo the Uri.encode of serializeAsValue before parsing.
        val valueDecoded = Uri.decode(value)
        return json.a(d(CountryCallingCode.serializer(), 0), valueDecoded)
    }
    override fun put(bundle: Bundle, key: String, value: List<CountryCallingCode>?) {
        bundle.putString(key, json.b(t1_2.p(d(CountryCallingCode.serializer(), 0)), value))
    }
    override fun serializeAsValue(value: List<CountryCallingCode>?) =
        Uri.encode(json.b(t1_2.p(d(CountryCallingCode.serializer(), 0)), value))
}
