package ru.evtatia.sdk.auth.api.login.method

/** The body of LoginApi.confirmEmail; no caller in the tree sets its fields. */
class LoginConfirmEmailRequest
