package ru.evtatia.sdk.kassa.payments.model

/** A card linked to the user's account, as the payment option list offers it. */
interface LinkedCard
