package ru.evtatia.sdk.auth.router.auth

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import im.c
import n7.t1_2
import ru.evtatia.sdk.auth.api.model.ProcessError

/**
 * Passes a ProcessError as a string, exactly as ProcessErrorNavType does.
 */
class ProcessErrorNavType2(
    isNullableAllowed: Boolean,
    private val json: c
) : NavType<ProcessError?>(isNullableAllowed) {
    override fun get(bundle: Bundle, key: String): ProcessError? {
        // A missing key returns null without decoding.
        return bundle.getString(key)?.let {
            json.a(t1_2.p(ProcessError.serializer()), it)
        }
    }
    override fun parseValue(value: String): ProcessError {
        // serializeAsValue percent-encodes, so decode before parsing.
        val valueDecoded = Uri.decode(value)
        return json.a(ProcessError.serializer(), valueDecoded)
    }
    override fun put(bundle: Bundle, key: String, value: ProcessError?) {
        bundle.putString(key, json.b(t1_2.p(ProcessError.serializer()), value))
    }
    override fun serializeAsValue(value: ProcessError?) =
        Uri.encode(json.b(t1_2.p(ProcessError.serializer()), value))
}
