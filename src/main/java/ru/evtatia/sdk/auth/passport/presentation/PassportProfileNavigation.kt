// Leaving the passport profile as the account flow does it (AccountNavHostNavigationActions.back on the profile): the
// hosting activity ends with RESULT_CANCELED. The profile's result data, route and view model are handed in by its
// callers; the flow's leaving reads none of them.
package ru.evtatia.sdk.auth.passport.presentation

import android.app.Activity
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.router.AuthRoute
import unnamed.CountryCodeViewModel

object PassportProfileNavigation {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun onBack(activity: Activity, resultData: ResultData, passportProfile: AuthRoute.PassportProfile, viewModel: CountryCodeViewModel) {
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }
}
