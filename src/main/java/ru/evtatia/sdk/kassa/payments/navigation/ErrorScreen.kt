package ru.evtatia.sdk.kassa.payments.navigation

/** The payment SDK's error screen with its message. */
class ErrorScreen(val message: String) : Screen
