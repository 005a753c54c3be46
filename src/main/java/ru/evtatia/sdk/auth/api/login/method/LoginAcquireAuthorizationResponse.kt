package ru.evtatia.sdk.auth.api.login.method

/** The answer to LoginApi.acquireAuthorization; nothing in the tree reads its fields. */
class LoginAcquireAuthorizationResponse
