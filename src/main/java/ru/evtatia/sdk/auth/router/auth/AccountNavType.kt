/*
 * Converts a nullable Account between navigation arguments and JSON text, all through the one json
 * instance: put stores the JSON string in the Bundle, get reads it back through
 * BundleArgumentReader and decodes it, serializeAsValue URI-encodes the JSON for use in a route,
 * and parseValue passes route text through NavStringDecoder before decoding it.
 */
package ru.evtatia.sdk.auth.router.auth

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.json.Json
import kotlinx.serialization.builtins.nullable
import ru.evtatia.sdk.auth.api.model.Account
import ru.evtatia.sdk.auth.qrAuth.navigation.BundleArgumentReader
import ru.evtatia.sdk.auth.qrAuth.navigation.NavStringDecoder

internal class AccountNavType(
    isNullableAllowed: Boolean,
    private val json: Json
) : NavType<Account?>(isNullableAllowed = isNullableAllowed) {

    override fun get(bundle: Bundle, key: String): Account? {
        val jsonString = BundleArgumentReader.read(bundle, "bundle", key, "key", key)
        return jsonString?.let {
            json.decodeFromString(Account.serializer().nullable, it)
        }
    }

    override fun parseValue(value: String): Account? {
        val decodedValue = NavStringDecoder.decode(value, "decode(...)", json)
        return json.decodeFromString(Account.serializer().nullable, decodedValue)
    }

    /**
     * A null account is written as the JSON literal null, which get decodes back to null, so the
     * null state survives a round trip through the Bundle.
     */
    override fun put(bundle: Bundle, key: String, value: Account?) {
        bundle.putString(
            key,
            json.encodeToString(Account.serializer().nullable, value)
        )
    }

    override fun serializeAsValue(value: Account?): String {
        val encodedValue = json.encodeToString(Account.serializer().nullable, value)
        return Uri.encode(encodedValue)
    }
}
