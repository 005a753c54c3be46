package ru.evtatia.sdk.auth.router.auth

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import im.c
import n7.t1_2
import ru.evtatia.sdk.auth.api.model.Account
import ru.evtatia.sdk.auth.qrAuth.navigation.BundleArgumentReader
import ru.evtatia.sdk.auth.qrAuth.navigation.NavStringDecoder

/**
 * Route argument type for an optional Account, carried as a string in both the Bundle and the
 * route.
 */
internal class AccountNavType(
    isNullableAllowed: Boolean,
    private val json: c
) : NavType<Account?>(isNullableAllowed = isNullableAllowed) {

    override fun get(bundle: Bundle, key: String): Account? {
        // When no string is stored under key, null is returned without any decoding.
        val jsonString = BundleArgumentReader.read(bundle, "bundle", key, "key", key)
        return jsonString?.let {
            json.a(t1_2.p(Account.serializer()), it)
        }
    }

    override fun parseValue(value: String): Account? {
        val decodedValue = NavStringDecoder.decode(value, "decode(...)", json)
        return json.a(t1_2.p(Account.serializer()), decodedValue)
    }

    override fun put(bundle: Bundle, key: String, value: Account?) {
        bundle.putString(
            key,
            json.b(t1_2.p(Account.serializer()), value)
        )
    }

    override fun serializeAsValue(value: Account?): String {
        // Uri.encode escapes the text so its characters cannot split or end the route; parseValue
        // reverses this with NavStringDecoder.
        val encodedValue = json.b(t1_2.p(Account.serializer()), value)
        return Uri.encode(encodedValue)
    }
}
