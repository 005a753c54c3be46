package ru.evtatia.sdk.kassa.payments.contract

/** The contract screen's state. */
interface ContractState
