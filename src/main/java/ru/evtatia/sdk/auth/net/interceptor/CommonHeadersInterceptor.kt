package ru.evtatia.sdk.auth.net.interceptor

import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The headers every sign-in request carries: it takes JSON ("Accept") in the device's language
 * ("Accept-Language"). [defaults] is the compiler's default-argument mask that the decompiled caller passes; it is
 * unused.
 */
class CommonHeadersInterceptor(@Suppress("UNUSED_PARAMETER") defaults: Int = 0) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("Accept", "application/json")
                .header("Accept-Language", Locale.getDefault().toLanguageTag())
                .build()
        )
}
