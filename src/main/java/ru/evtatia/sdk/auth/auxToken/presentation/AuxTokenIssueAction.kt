/*
 * Packs either of two deferred jobs into one Function0 so that it can be handed around as a
 * callback: back navigation from the passport profile, or dispatching a LoadAuxAuthorizationInfo
 * action through the view model. The arguments are stored untyped and cast back in invoke.
 */
package ru.evtatia.sdk.auth.auxToken.presentation

import android.app.Activity
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.auxToken.LoadAuxAuthorizationInfo
import ru.evtatia.sdk.auth.router.AuthRoute.PassportProfile
import unnamed.CountryCodeViewModel

// kind 1 handles back navigation from the passport profile, kind 0 requests aux authorization info
internal class AuxTokenIssueAction private constructor(
    private val kind: Int,
    private val viewModel: CountryCodeViewModel,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?
) : Function0<Unit> {

    constructor(
        activity: Activity,
        resultData: ResultData,
        passportProfile: PassportProfile,
        viewModel: CountryCodeViewModel
    ) : this(1, viewModel, activity, resultData, passportProfile)

    /**
     * Stores the client id second and the scopes third, which differs from the parameter order;
     * invoke reads them back in that order.
     */
    constructor(
        viewModel: CountryCodeViewModel,
        token: String,
        scopes: List<String>,
        authCenterClientId: String
    ) : this(0, viewModel, token, authCenterClientId, scopes)

    override fun invoke() {
        // Any non-zero kind takes this branch, not only 1.
        if (kind != 0) {
            ru.evtatia.sdk.auth.passport.presentation.PassportProfileNavigation.onBack(
                firstArg as Activity,
                secondArg as ResultData,
                thirdArg as PassportProfile,
                viewModel
            )
        } else {
            // These casts hold because only the matching public constructor sets kind 0.
            viewModel.actions.dispatch(
                LoadAuxAuthorizationInfo(
                    token = firstArg as String,
                    authCenterClientId = secondArg as String,
                    scopes = thirdArg as List<String>
                )
            )
        }
    }
}
