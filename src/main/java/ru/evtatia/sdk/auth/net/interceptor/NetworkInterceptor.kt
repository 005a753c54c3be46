package ru.evtatia.sdk.auth.net.interceptor

/** The optional network logger that the host hands the sign-in client: an OkHttp interceptor. */
typealias NetworkInterceptor = okhttp3.Interceptor
