// The loading view model's states under the name its error state gives them.
package ru.evtatia.sdk.auth.loading.presentation

import ru.evtatia.sdk.auth.loading.AuthLoading

typealias LoadingViewState = AuthLoading.State
