// AuthScreensKt's calls on its screens' view model (the merged CountryCodeViewModel): each sends the action of the
// screen's store that the built screens send for the same thing.
package ru.evtatia.sdk.auth.net.utils

import androidx.activity.result.ActivityResult
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.nickname.NicknameChanged
import ru.evtatia.sdk.auth.nickname.Submit
import ru.evtatia.sdk.auth.oauth.notFound.StartLogin
import ru.evtatia.sdk.auth.oauth.notFound.StartRegistration
import ru.evtatia.sdk.auth.password.finish.PasswordFinish
import ru.evtatia.sdk.auth.phone.countries.PhoneCountries
import ru.evtatia.sdk.auth.qrAuth.info.QrAuthInfo
import ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthRoute
import ru.evtatia.sdk.auth.router.AuthRoute
import unnamed.CountryCodeViewModel

/** A country was tapped in the picker. */
fun CountryCodeViewModel.select(country: CountryCallingCode) = accept(PhoneCountries.Action.PhoneCountrySelected(country))

/** The QR sign-in's information screen loads the information on its process. */
fun CountryCodeViewModel.start(info: QrAuthRoute.AuthInfo) = accept(QrAuthInfo.Action.LoadInfo(info.processId))

/** The QR sign-in is denied. */
@Suppress("UNUSED_PARAMETER")
fun CountryCodeViewModel.deny(info: QrAuthRoute.AuthInfo) = accept(QrAuthInfo.Action.Deny)

/** The "account not found" screen: enrol (register) for the route's process. */
internal fun CountryCodeViewModel.enroll(route: AuthRoute.OauthNotFound) = accept(StartRegistration(route.processId))

/** The "account not found" screen: sign in for the route's process. */
internal fun CountryCodeViewModel.login(route: AuthRoute.OauthNotFound) = accept(StartLogin(route.processId))

/** The nickname field changed. */
internal fun CountryCodeViewModel.input(nickname: String) = accept(NicknameChanged(nickname))

/** The nickname is sent with the access token the route was opened with (none: nothing to send). */
internal fun CountryCodeViewModel.submit(accessToken: String?) {
    if (accessToken != null) accept(Submit(accessToken))
}

/** The password finish screen was shown: its store reports it for the route's flow (as PasswordFinishController). */
fun CountryCodeViewModel.start(finish: AuthRoute.PasswordFinish) = accept(PasswordFinish.Action.SendAnalyticsForScreen(finish.processType))

/**
 * What the QR sign-in's screens and the password finish and social sign-in failure screens send for their buttons:
 * leave the screen (close), the system back (back), try again (retry) and an activity's answer (onActivityResult).
 * The merged view model keeps one method each, so the action is the same for every screen; its logic reads it.
 */
fun CountryCodeViewModel.close() = accept(AuthScreenCommand.Close)

fun CountryCodeViewModel.back() = accept(AuthScreenCommand.Back)

fun CountryCodeViewModel.retry() = accept(AuthScreenCommand.Retry)

fun CountryCodeViewModel.onActivityResult(result: ActivityResult) = accept(AuthScreenCommand.ActivityResult(result))
