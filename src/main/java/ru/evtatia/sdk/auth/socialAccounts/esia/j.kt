package ru.evtatia.sdk.auth.socialAccounts.esia

/** An effect of the ESIA sign-in page (its host acts on it: EsiaResultEffectHandler). */
abstract class j
