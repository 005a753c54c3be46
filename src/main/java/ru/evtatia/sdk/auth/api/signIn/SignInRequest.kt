// What the QR sign-in's screens are built from (QrAuthRouteContent's information destination): its server calls and
// the access token of the signed-in user who scanned the code.
package ru.evtatia.sdk.auth.api.signIn

class SignInRequest(
    @JvmField val repository: SignInRepository,
    @JvmField val token: String,
)
