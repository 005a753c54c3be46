package ru.evtatia.sdk.auth.router.auth

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import im.c
import n7.t1_2
import ru.evtatia.sdk.auth.api.account.socialAccount.model.BindSocialAccountResult

/**
 * Passes a BindSocialAccountResult as a string through bundles and routes.
 */
class BindSocialAccountResultNavType(
    isNullableAllowed: Boolean,
    private val json: c
) : NavType<BindSocialAccountResult?>(isNullableAllowed) {
    override fun get(bundle: Bundle, key: String): BindSocialAccountResult? {
        // A missing key returns null without decoding.
        return bundle.getString(key)?.let {
            json.a(t1_2.p(BindSocialAccountResult.serializer()), it)
        }
    }
    override fun parseValue(value: String): BindSocialAccountResult? {
        // Route values are percent-encoded, e.g. a colon becomes %3A, so decode first.
        val valueDecoded = Uri.decode(value)
        return json.a(t1_2.p(BindSocialAccountResult.serializer()), valueDecoded)
    }
    override fun put(bundle: Bundle, key: String, value: BindSocialAccountResult?) {
        bundle.putString(key, json.b(t1_2.p(BindSocialAccountResult.serializer()), value))
    }
    override fun serializeAsValue(value: BindSocialAccountResult?) =
        Uri.encode(json.b(t1_2.p(BindSocialAccountResult.serializer()), value))
}
