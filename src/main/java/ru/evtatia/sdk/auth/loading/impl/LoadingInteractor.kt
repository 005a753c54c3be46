package ru.evtatia.sdk.auth.loading.impl

/** ActionMapper's name for the loading screen's interactor, which AuthViewModelFactory names AuthLoadingComponent. */
typealias LoadingInteractor = AuthLoadingComponent
