package ru.evtatia.sdk.kassa.payments.contract

/** The contract screen's content: the payment option picked. */
interface ContractContent : ContractState {
    val selectedOption: SelectedOption

    interface SelectedOption {
        val paymentOption: Any?
    }
}
