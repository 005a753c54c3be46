package ru.evtatia.sdk.auth.api.login.method

/** The body of LoginApi.chooseAccount; no caller in the tree sets its fields. */
class LoginChooseAccountRequest
