package ru.evtatia.sdk.auth.api.login.method

/** The body of LoginApi.confirmPhone; no caller in the tree sets its fields. */
class LoginConfirmPhoneRequest
