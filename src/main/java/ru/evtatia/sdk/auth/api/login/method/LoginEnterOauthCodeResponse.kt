package ru.evtatia.sdk.auth.api.login.method

/** The answer to LoginApi.enterOauthCode; nothing in the tree reads its fields. */
class LoginEnterOauthCodeResponse
