/*
 * Declares a Retrofit POST to create-process that sends a CreateProcessRequest body with the given
 * Authorization header and returns an untyped Call that the caller must execute or enqueue.
 */
package ru.evtatia.sdk.auth.api.oauth

import ru.evtatia.sdk.auth.api.oauth.domain.CreateProcessRequest
import retrofit2.http.Header
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface OAuthApi {
    @POST("create-process")
    fun createProcess(@Header("Authorization") authorization: String,
                      @Body createProcessRequest: CreateProcessRequest): Call<Any>
}
