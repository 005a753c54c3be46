package ru.evtatia.sdk.kassa.payments.navigation

/** The payment SDK's screen for a payment confirmed (tokenized). */
object TokenizeSuccessScreen : Screen
