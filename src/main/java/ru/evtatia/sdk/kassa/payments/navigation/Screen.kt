package ru.evtatia.sdk.kassa.payments.navigation

/** A screen of the payment SDK that its [Router] shows. */
interface Screen
