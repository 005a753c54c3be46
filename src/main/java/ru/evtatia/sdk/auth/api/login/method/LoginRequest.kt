package ru.evtatia.sdk.auth.api.login.method

/** The body of LoginApi.login, which starts a sign-in process; no caller in the tree sets its fields. */
class LoginRequest
