package ru.evtatia.sdk.auth.api.login.method

/** The answer to LoginApi.chooseAccount; nothing in the tree reads its fields. */
class LoginChooseAccountResponse
