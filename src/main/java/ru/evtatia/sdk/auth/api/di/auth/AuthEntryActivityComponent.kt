// The auth entry activity's dependency component as its screens' destinations read it: the factory of each
// screen's view model (the sign-in runtime), which ViewModelProvider asks for the screen's key.
package ru.evtatia.sdk.auth.api.di.auth

import androidx.lifecycle.ViewModelProvider

interface AuthEntryActivityComponent {
    val acceptTermsViewModelFactory: ViewModelProvider.Factory
    val authFinishingSuccessViewModelFactory: ViewModelProvider.Factory
    val authLoadingViewModelFactory: ViewModelProvider.Factory
    val emailConfirmViewModelFactory: ViewModelProvider.Factory
    val emailEnterViewModelFactory: ViewModelProvider.Factory
    val loginEnterViewModelFactory: ViewModelProvider.Factory
    val passwordCreateViewModelFactory: ViewModelProvider.Factory
    val passwordEnterViewModelFactory: ViewModelProvider.Factory
    val passwordFinishViewModelFactory: ViewModelProvider.Factory
    val phoneConfirmViewModelFactory: ViewModelProvider.Factory
    val phoneEnterViewModelFactory: ViewModelProvider.Factory
    val selectAccountViewModelFactory: ViewModelProvider.Factory
}
