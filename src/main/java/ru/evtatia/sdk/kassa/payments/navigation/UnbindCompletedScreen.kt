package ru.evtatia.sdk.kassa.payments.navigation

/** The payment SDK's screen for a card unbound. */
class UnbindCompletedScreen : Screen
