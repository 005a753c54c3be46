package ru.evtatia.sdk.auth.acceptTerms.impl

/** ActionMapper's name for the screens' analytics adapter, which the navigation hosts build as LoggerAdapter. */
typealias ResultDataHolder = LoggerAdapter
