/*
 * Lets a nullable Account travel as a navigation argument stored as JSON. Bundles hold the raw
 * JSON, while route strings hold the same JSON URI-encoded, so parseValue must URI-decode before
 * parsing.
 */
package ru.evtatia.sdk.auth.router.account

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import ru.evtatia.sdk.auth.api.model.Account

internal class AccountNavType(
    isNullableAllowed: Boolean,
    private val json: Json
) : NavType<Account?>(isNullableAllowed) {
    /**
     * A missing key yields null without decoding, and a stored JSON null literal also decodes back
     * to null.
     */
    override fun get(bundle: Bundle, key: String): Account? =
        bundle.getString(key)?.let { json.decodeFromString(Account.serializer().nullable, it) }

    override fun parseValue(value: String) = json.decodeFromString(Account.serializer().nullable, Uri.decode(value))

    override fun put(bundle: Bundle, key: String, value: Account?) =
        bundle.putString(key, json.encodeToString(Account.serializer().nullable, value))

    override fun serializeAsValue(value: Account?): String =
        Uri.encode(json.encodeToString(Account.serializer().nullable, value))
}
