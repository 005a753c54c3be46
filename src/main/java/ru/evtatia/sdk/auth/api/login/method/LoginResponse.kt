package ru.evtatia.sdk.auth.api.login.method

/** The answer to LoginApi.login; nothing in the tree reads its fields. */
class LoginResponse
