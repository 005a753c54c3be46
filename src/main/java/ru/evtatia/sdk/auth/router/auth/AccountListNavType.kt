/*
 * Carries a list of Account through navigation arguments as JSON text, made by the injected json
 * with the serializer returned by d(Account.serializer(), 0). put and get keep that text as a
 * Bundle string, while serializeAsValue and parseValue percent-encode it for route strings and
 * decode it back.
 */
package ru.evtatia.sdk.auth.router.auth

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import hm.d
import kotlinx.serialization.json.Json
import kotlinx.serialization.builtins.nullable
import ru.evtatia.sdk.auth.api.model.Account

class AccountListNavType(
    isNullableAllowed: Boolean,
    private val json: Json
) : NavType<List<Account>?>(isNullableAllowed) {
    override fun get(bundle: Bundle, key: String): List<Account>? {
        // If the key is absent, getString gives null and let is skipped, so get returns null
        // without decoding anything.
        return bundle.getString(key)?.let {
            json.decodeFromString(d(Account.serializer(), 0).nullable, it)
        }
    }
    override fun parseValue(value: String): List<Account> {
        val valueDecoded = Uri.decode(value)
        return json.decodeFromString(d(Account.serializer(), 0), valueDecoded)
    }
    override fun put(bundle: Bundle, key: String, value: List<Account>?) {
        bundle.putString(key, json.encodeToString(d(Account.serializer(), 0).nullable, value))
    }
    override fun serializeAsValue(value: List<Account>?) =
        Uri.encode(json.encodeToString(d(Account.serializer(), 0).nullable, value))
}
