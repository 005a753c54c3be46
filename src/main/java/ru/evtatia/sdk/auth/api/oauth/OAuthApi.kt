package ru.evtatia.sdk.auth.api.oauth

import ru.evtatia.sdk.auth.api.oauth.domain.CreateProcessRequest
import unnamed.a27
import unnamed.juc
import unnamed.xi1
import unnamed.z6b

interface OAuthApi {
    /**
     * The caller passes the complete Authorization header value unchanged.
     */
    @z6b("create-process")
    fun createProcess(@a27("Authorization") authorization: String,
                      @xi1 createProcessRequest: CreateProcessRequest): juc<Any>
}
