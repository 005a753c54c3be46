package ru.evtatia.sdk.auth.api.login.method

/** The answer to LoginApi.confirmPhone; nothing in the tree reads its fields. */
class LoginConfirmPhoneResponse
