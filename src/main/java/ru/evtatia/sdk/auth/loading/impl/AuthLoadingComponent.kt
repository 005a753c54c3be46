package ru.evtatia.sdk.auth.loading.impl

/** The sign-in's loading screen's server calls (AuthViewModelFactory's type 4); not in the tree, nothing implements it. */
interface AuthLoadingComponent
