package ru.evtatia.sdk.auth.api.login.method

/** The body of LoginApi.enterPassword; no caller in the tree sets its fields. */
class LoginEnterPasswordRequest
