// The QR sign-in's server calls (the process's information, its accept and decline), which the QR information screen's
// view model is given; the calls are not in the tree and nothing implements it.
package ru.evtatia.sdk.auth.api.signIn

interface SignInRepository
