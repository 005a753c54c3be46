package ru.evtatia.sdk.auth.net.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import ru.evtatia.sdk.auth.net.DeviceInfo
import ru.evtatia.sdk.auth.net.UserAgent

/**
 * Tells the server which client calls: the device type ("Device-Type": phone or tablet) and, when the host gave
 * one, its user agent ("User-Agent"). The header names are not in the tree.
 */
class ClientInfoInterceptor(private val deviceInfo: DeviceInfo, private val userAgent: UserAgent?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder().header("Device-Type", deviceInfo.deviceType)
        userAgent?.let { request.header("User-Agent", it.value) }
        return chain.proceed(request.build())
    }
}
