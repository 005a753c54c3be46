package ru.evtatia.sdk.two_fa.smsConfirm.impl

/** What the host gives the two-factor SMS step (its screen, SmsConfirmScreenKt, is not built). */
class SmsConfirmMapper
