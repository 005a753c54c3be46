package ru.evtatia.sdk.two_fa.phoneCall.impl

/** What the two-factor phone-call step's start is made with: whether the off logic is skipped and the incoming-call card shows. */
class PhoneCallViewModelFactory(
    @JvmField val ignoreOffLogic: Boolean,
    @JvmField val showIncomingCard: Boolean,
)
