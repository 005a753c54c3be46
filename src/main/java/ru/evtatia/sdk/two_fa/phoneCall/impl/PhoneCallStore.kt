package ru.evtatia.sdk.two_fa.phoneCall.impl

/** What the host gives the two-factor phone-call step (its screen, PhoneCallContent, is not built). */
class PhoneCallStore
