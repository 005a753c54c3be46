package ru.evtatia.sdk.auth.router.auth

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import im.c
import n7.t1_2
import ru.evtatia.sdk.auth.api.model.ApplicationInfo

/**
 * Passes an ApplicationInfo as a string through bundles and routes.
 */
class ApplicationInfoNavType(
    isNullableAllowed: Boolean,
    private val json: c
) : NavType<ApplicationInfo?>(isNullableAllowed) {
    override fun get(bundle: Bundle, key: String): ApplicationInfo? {
        // A missing key returns null without decoding.
        return bundle.getString(key)?.let {
            json.a(t1_2.p(ApplicationInfo.serializer()), it)
        }
    }
    override fun parseValue(value: String): ApplicationInfo? {
        // Undo the Uri.encode applied by serializeAsValue before parsing.
        val valueDecoded = Uri.decode(value)
        return json.a(t1_2.p(ApplicationInfo.serializer()), valueDecoded)
    }
    override fun put(bundle: Bundle, key: String, value: ApplicationInfo?) {
        bundle.putString(key, json.b(t1_2.p(ApplicationInfo.serializer()), value))
    }
    override fun serializeAsValue(value: ApplicationInfo?) =
        Uri.encode(json.b(t1_2.p(ApplicationInfo.serializer()), value))
}
