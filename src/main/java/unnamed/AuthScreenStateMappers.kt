// AuthScreensKt's names for its screens' state mappers: each store state as its screen shows it (the QR sign-in
// information, the nickname with its progress, the country list with its selection, and any OAuth failure as the
// failure screen's one content state).
package unnamed

import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.nickname.NicknameEvent2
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
