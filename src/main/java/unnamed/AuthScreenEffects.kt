// AuthScreensKt's names for its screens' effect handlers: what each screen's store tells its host, handled as the
// built screens and routes handle it.
package unnamed

import android.content.Context
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.nickname.ShowError
import ru.evtatia.sdk.auth.oauth.notFound.ShowFailure
import ru.evtatia.sdk.auth.oauth.notFound.ShowNextRegistrationStep
import ru.evtatia.sdk.auth.oauth.notFound.ShowNextStep
import ru.evtatia.sdk.auth.phone.countries.PhoneCountries
import ru.evtatia.sdk.auth.qrAuth.info.QrAuthInfo
import ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthRoute
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.auth.AuthNavigator
import ru.evtatia.sdk.auth.utils.ErrorMapper
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem

/** The country picker closes with the chosen country, which goes to [onAccept] (as PhoneCountriesBottomSheet). */
fun handleCountryEffect(effect: Any?, onAccept: (CountryCallingCode) -> Unit) {
    if (effect is PhoneCountries.Effect.CloseScreen) onAccept(effect.selected)
}

/**
 * The "account not found" screen: a failure shows as an error notice (as OauthNotFoundController shows it); the
 * next step of the registration or of the sign-in goes to the navigator, from this screen's route.
 */
suspend fun handleOauthNotFoundEffect(
    effect: Any?,
    messages: ItemSource,
    errorMapper: ErrorMapper,
    router: AuthNavigator,
    route: AuthRoute.OauthNotFound
) {
    when (effect) {
        is ShowFailure -> messages.send(NoticeItem.error(errorMapper.map(effect.failure)))
        is ShowNextRegistrationStep -> router.showRegistration(effect.process, route)
        is ShowNextStep -> router.showOauth(effect.process, route)
    }
}

/**
 * The QR sign-in's information screen: an accepted sign-in goes on to the done screen, a failed one to the
 * failure screen with its failure ([navigate] takes the QR sign-in route to open).
 */
@Suppress("UNUSED_PARAMETER")
fun handleQrAuthInfoEffect(
    effect: Any?,
    activity: android.app.Activity?,
    navigate: (Any) -> Unit,
    onClose: () -> Unit,
    info: QrAuthRoute.AuthInfo,
    config: ru.evtatia.sdk.auth.Config,
    context: android.content.Context
) {
    when (effect) {
        QrAuthInfo.Effect.ShowSuccess -> navigate(QrAuthRoute.AuthSuccess)
        is QrAuthInfo.Effect.ShowFailure -> navigate(QrAuthRoute.AuthFailure(effect.failure))
    }
}

/**
 * The nickname screen: a failed request shows its message as an error notice (as NicknameController shows it).
 * ShowError is the only effect of the nickname store in the tree.
 */
@Suppress("UNUSED_PARAMETER")
suspend fun handleNicknameEffect(
    effect: Any?,
    messages: ItemSource,
    data: ResultData,
    onResult: (Any, Any) -> Unit,
    errorMapper: ErrorMapper,
    context: Context,
    route: AuthRoute.Nickname
) {
    if (effect is ShowError) messages.send(NoticeItem.error(errorMapper.map(effect.failure)))
}

/**
 * The social sign-in failure screen: its store's one effect (the shrunk oauth.failure.b its business logic sends)
 * closes the sign-in, as the compiled handler calls the navigator's b (close); there is no other effect.
 */
fun handleOauthFailureEffect(effect: Any?, router: AuthNavigator) {
    if ((effect as ru.evtatia.sdk.auth.oauth.failure.b?) == null) throw NoWhenBranchMatchedException()
    router.close()
}

/** The QR sign-in's done screen: its store's one effect (the shrunk qrAuth.success.b) ends the QR sign-in's activity. */
fun handleQrAuthResultEffect(effect: Any?, activity: android.app.Activity?) {
    if (effect is ru.evtatia.sdk.auth.qrAuth.success.b) activity?.finish()
}

/**
 * The QR sign-in's failure screen: whatever its store tells the host (leave, or scan a code again), the QR
 * sign-in's activity ends; the handler is given nothing but the activity.
 */
@Suppress("UNUSED_PARAMETER")
fun handleQrAuthFailureEffect(effect: Any?, activity: android.app.Activity?) {
    activity?.finish()
}

/**
 * The password finish screen: its store's effects (what follows the user's "go on to sign in": a route or an activity
 * started with [launcher]) are not in the tree; the screen's contract names none and its business logic is lost.
 */
@Suppress("UNUSED_PARAMETER")
fun handlePasswordFinishEffect(
    effect: Any?,
    config: ru.evtatia.sdk.auth.Config,
    router: AuthNavigator,
    context: Context,
    launcher: androidx.activity.result.ActivityResultLauncher<android.content.Intent>,
    activity: android.app.Activity?,
) {
    throw NotImplementedError("lost: the password finish screen's effects")
}
