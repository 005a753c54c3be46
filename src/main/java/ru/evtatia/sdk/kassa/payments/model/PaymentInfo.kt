package ru.evtatia.sdk.kassa.payments.model

/** A payment's information as the card view takes it (BankCardView.onPaymentInfo); its members are not in the tree. */
interface PaymentInfo
