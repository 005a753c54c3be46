package ru.evtatia.sdk.auth.api.login.method

/** The answer to LoginApi.enterPassword; nothing in the tree reads its fields. */
class LoginEnterPasswordResponse
