/*
 * Carries a List<Account> as a navigation argument in JSON form, built with the serializer hm.d
 * returns for Account.serializer() and 0. serializeAsValue and parseValue handle route text and
 * add or strip URI encoding. put and get keep the plain JSON in a Bundle.
 */
package ru.evtatia.sdk.auth.router.account

import android.net.Uri
import android.os.Bundle

import androidx.navigation.NavType

import kotlinx.serialization.json.Json

import kotlinx.serialization.builtins.nullable

import ru.evtatia.sdk.auth.api.model.Account

internal class AccountArrayNavType(
    isNullableAllowed: Boolean,
    val json: Json,
) : NavType<List<Account>>(
    isNullableAllowed,
) {
    override fun parseValue(value: String): List<Account> {
        // Uri.decode undoes the encoding from serializeAsValue; malformed JSON makes
        // decodeFromString throw.
        return json.decodeFromString(hm.d(Account.serializer(), 0), Uri.decode(value))
    }

    override fun put(bundle: Bundle, key: String, value: List<Account>): Unit =
        bundle.putString(key, json.encodeToString(hm.d(Account.serializer(), 0), value))

    override fun get(bundle: Bundle, key: String): List<Account>? {
        // A missing key gives null, and the nullable serializer also reads a stored JSON null as
        // null.
        return bundle.getString(key)
            ?.let { serializedData ->
                json.decodeFromString(hm.d(Account.serializer(), 0).nullable, serializedData)
            }
    }

    override fun serializeAsValue(value: List<Account>): String = Uri.encode(
        json.encodeToString(
            hm.d(Account.serializer(), 0),
            value
        )
    )
}
