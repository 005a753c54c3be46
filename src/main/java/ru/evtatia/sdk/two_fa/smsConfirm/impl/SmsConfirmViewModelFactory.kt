package ru.evtatia.sdk.two_fa.smsConfirm.impl

/** What the two-factor SMS step's start is made with: the phone the code goes to and whether it is the first step. */
class SmsConfirmViewModelFactory(
    @JvmField val phoneNumber: String?,
    @JvmField val isMainEntry: Boolean,
)
