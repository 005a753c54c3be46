// The sign-in screens' bodies under the name the confirmation help's content lambda calls them by: the OAuth
// failure's and the password change's done content, held by AuthScreensKt of the payments' api package.
package ru.evtatia.sdk.auth.net.utils

typealias ComposeScreens = ru.evtatia.sdk.kassa.payments.api.AuthScreensKt
