package ru.evtatia.sdk.auth.api.login.method

/** The answer to LoginApi.confirmEmailResend; nothing in the tree reads its fields. */
class LoginConfirmEmailResendResponse
