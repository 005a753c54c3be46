package ru.evtatia.sdk.auth.api.login.method

/** The answer to LoginApi.confirmPhoneResend; nothing in the tree reads its fields. */
class LoginConfirmPhoneResendResponse
