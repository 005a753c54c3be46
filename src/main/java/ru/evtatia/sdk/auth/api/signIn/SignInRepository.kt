// The QR sign-in's server calls (the process's information, its accept and decline), which the QR information screen's
// view model is given: the sign-in service's QR calls.
package ru.evtatia.sdk.auth.api.signIn

interface SignInRepository : f
