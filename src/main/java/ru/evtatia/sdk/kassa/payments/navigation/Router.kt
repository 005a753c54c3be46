package ru.evtatia.sdk.kassa.payments.navigation

/** The payment SDK's navigation between its screens; the SDK's router is not in the tree and nothing implements it. */
interface Router {
    fun navigateTo(screen: Screen)
}
