// The account entry activity's dependency component as its screens' destinations read it: the factory of each
// screen's view model (the sign-in runtime), which ViewModelProvider asks for the screen's key.
package ru.evtatia.sdk.auth.api.di.account

import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.passport.impl.PassportProfileAnalyticsLogger
import ru.evtatia.sdk.auth.passport.impl.PassportProfileInteractor

interface AccountEntryActivityComponent {
    val emailConfirmViewModelFactory: ViewModelProvider.Factory
    val emailEnterViewModelFactory: ViewModelProvider.Factory
    val loginEnterViewModelFactory: ViewModelProvider.Factory
    val nicknameViewModelFactory: ViewModelProvider.Factory
    val passwordCreateViewModelFactory: ViewModelProvider.Factory
    val passwordEnterViewModelFactory: ViewModelProvider.Factory
    val passwordFinishViewModelFactory: ViewModelProvider.Factory
    val phoneConfirmViewModelFactory: ViewModelProvider.Factory
    val phoneEnterViewModelFactory: ViewModelProvider.Factory
    val selectAccountViewModelFactory: ViewModelProvider.Factory
    val passportProfileInteractor: PassportProfileInteractor
    val passportProfileAnalyticsLogger: PassportProfileAnalyticsLogger?
}
