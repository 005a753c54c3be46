/*
 * Passes an optional BindSocialAccountResult between screens as JSON text, made by the injected
 * json with the nullable BindSocialAccountResult serializer in every method. put and get hold that
 * text in a Bundle, and serializeAsValue and parseValue percent-encode and decode it so it can sit
 * inside a route.
 */
package ru.evtatia.sdk.auth.router.auth

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.json.Json
import kotlinx.serialization.builtins.nullable
import ru.evtatia.sdk.auth.api.account.socialAccount.model.BindSocialAccountResult

class BindSocialAccountResultNavType(
    isNullableAllowed: Boolean,
    private val json: Json
) : NavType<BindSocialAccountResult?>(isNullableAllowed) {
    override fun get(bundle: Bundle, key: String): BindSocialAccountResult? {
        return bundle.getString(key)?.let {
            json.decodeFromString(BindSocialAccountResult.serializer().nullable, it)
        }
    }
    override fun parseValue(value: String): BindSocialAccountResult? {
        val valueDecoded = Uri.decode(value)
        return json.decodeFromString(BindSocialAccountResult.serializer().nullable, valueDecoded)
    }
    override fun put(bundle: Bundle, key: String, value: BindSocialAccountResult?) {
        bundle.putString(key, json.encodeToString(BindSocialAccountResult.serializer().nullable, value))
    }
    override fun serializeAsValue(value: BindSocialAccountResult?) =
        Uri.encode(json.encodeToString(BindSocialAccountResult.serializer().nullable, value))
}
