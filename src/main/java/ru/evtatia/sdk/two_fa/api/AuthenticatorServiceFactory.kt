/*
 * Builds the Retrofit client for the authenticator v1 API on the given OkHttp client.
 */
package ru.evtatia.sdk.two_fa.api

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import ru.evtatia.sdk.core_api.EnumJecksonRetrofitConverterFactory
import ru.evtatia.sdk.core_api.Serializer
import ru.evtatia.sdk.core_api.calladapter.ApiResponseAdapterFactory

fun create2faApi(
    host: String,
    httpClient: OkHttpClient
): Class2faApi = Retrofit.Builder().apply {
    // Retrofit requires a base URL ending in a slash, otherwise build() throws.
    baseUrl("$host/api/authenticator/v1/")
    client(httpClient)
    // Retrofit tries converter factories in the order added, so this one precedes Jackson.
    addConverterFactory(EnumJecksonRetrofitConverterFactory())
    addConverterFactory(JacksonConverterFactory.create(Serializer.jacksonObjectMapper))
    addCallAdapterFactory(ApiResponseAdapterFactory)
}
    .build()
    .create(Class2faApi::class.java)
