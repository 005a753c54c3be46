// AuthScreensKt's names for its screens' state mappers: each store state as its screen shows it (the QR sign-in
// information, the nickname with its progress, the country list with its selection, and any OAuth failure as the
// failure screen's one content state).
package unnamed

import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.nickname.NicknameEvent2
import ru.evtatia.sdk.auth.oauth.notFound.OAuthNotFoundCancel
import ru.evtatia.sdk.auth.oauth.notFound.OAuthNotFoundEvent
import ru.evtatia.sdk.auth.oauth.notFound.OAuthNotFoundRetry
import ru.evtatia.sdk.auth.oauth.notFound.OAuthNotFoundState
import ru.evtatia.sdk.auth.oauth.notFound.presentation.ActionButtonsState
import ru.evtatia.sdk.auth.password.finish.PasswordFinishEvent
import ru.evtatia.sdk.auth.password.finish.PasswordFinishFailure
import ru.evtatia.sdk.auth.password.finish.PasswordFinishSuccess
import ru.evtatia.sdk.auth.password.finish.presentation.PasswordFinishUiState
import ru.evtatia.sdk.auth.qrAuth.failure.presentation.QrAuthFailureUiState
import ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthRoute
import ru.evtatia.sdk.auth.nickname.presentation.NicknameContentState
import ru.evtatia.sdk.auth.nickname.presentation.mapToUiState
import ru.evtatia.sdk.auth.oauth.failure.presentation.OauthFailureUiState
import ru.evtatia.sdk.auth.phone.countries.PhoneCountries
import ru.evtatia.sdk.auth.phone.countries.presentation.PhoneCountriesUiState
import ru.evtatia.sdk.auth.phone.countries.presentation.mapToUiState
import ru.evtatia.sdk.auth.qrAuth.info.QrAuthInfo
import ru.evtatia.sdk.auth.qrAuth.info.presentation.QrAuthInfoUiState
import ru.evtatia.sdk.auth.qrAuth.info.presentation.mapToUiState
import ru.evtatia.sdk.auth.utils.ErrorMapper

internal fun qrAuthInfoErrorState(state: Any?, errorMapper: ErrorMapper): QrAuthInfoUiState =
    (state as QrAuthInfo.State).mapToUiState(errorMapper)

internal fun nicknameErrorState(state: Any?): NicknameContentState =
    mapToUiState(state as NicknameEvent2).let { NicknameContentState(it.nickname, it.isProgress) }

internal fun countriesErrorState(state: Any?, selectedCountry: CountryCallingCode?): PhoneCountriesUiState.Content =
    (state as PhoneCountries.State).mapToUiState(selectedCountry)

@Suppress("UNUSED_PARAMETER")
internal fun oauthFailureErrorState(state: Any?): OauthFailureUiState.Content = OauthFailureUiState.Content

/** The "account not found" screen's buttons: the login's or the enrolment's progress (as ResultMapper maps them). */
internal fun oauthNotFoundErrorState(state: Any?): ActionButtonsState = when (state as OAuthNotFoundEvent) {
    OAuthNotFoundState -> ActionButtonsState(isCurrentAction = false, isAnotherAction = false)
    OAuthNotFoundRetry -> ActionButtonsState(isCurrentAction = false, isAnotherAction = true)
    OAuthNotFoundCancel -> ActionButtonsState(isCurrentAction = true, isAnotherAction = false)
}

/** The password change's last screen: the done message, or nothing while it goes on to sign in (as ResultMapper). */
internal fun passwordFinishErrorState(state: Any?): PasswordFinishUiState = when (state as PasswordFinishEvent) {
    PasswordFinishSuccess -> PasswordFinishUiState.Content
    PasswordFinishFailure -> PasswordFinishUiState.Login
}

/** The QR sign-in failure screen has one state, the route's failure, whatever the store holds. */
@Suppress("UNUSED_PARAMETER")
internal fun qrAuthFailureErrorState(state: Any?, failure: QrAuthRoute.AuthFailure): QrAuthFailureUiState.Content =
    QrAuthFailureUiState.Content(failure.failure)
