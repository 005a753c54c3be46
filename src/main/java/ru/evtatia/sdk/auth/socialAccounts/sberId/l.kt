package ru.evtatia.sdk.auth.socialAccounts.sberId

/** An effect of the SberID sign-in page (its host acts on it; ReceiverDispatchFunction kind 3). */
abstract class l
