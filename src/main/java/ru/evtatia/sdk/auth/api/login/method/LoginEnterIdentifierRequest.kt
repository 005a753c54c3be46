package ru.evtatia.sdk.auth.api.login.method

import com.google.gson.annotations.SerializedName

/** The identifier (login, e-mail or phone) typed on the login entry screen. */
data class LoginEnterIdentifierRequest(
    @SerializedName("login")
    val login: String
)
