package ru.evtatia.sdk.auth.api.login.method

/** The answer to LoginApi.confirmEmail; nothing in the tree reads its fields. */
class LoginConfirmEmailResponse
