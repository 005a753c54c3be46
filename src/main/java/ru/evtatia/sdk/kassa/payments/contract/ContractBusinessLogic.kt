package ru.evtatia.sdk.kassa.payments.contract

import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import unnamed.ActionSource

/**
 * The contract screen's logic as the alfapay DispatchingSuspendLambda (body 6) uses it to start
 * tokenizing: its action input, the payment's parameters, the contract info of the picked option,
 * whether to save the payment instrument and the option's confirmation. The logic's class is not
 * in the tree; nothing implements it.
 */
interface ContractBusinessLogic {
    val source: ActionSource
    val paymentParameters: PaymentParameters
    val getConfirmation: (Any?) -> Any?

    fun createContractInfo(option: ContractContent.SelectedOption): ContractInfo

    fun isSavePaymentInstrument(paymentOption: Any?, info: ContractInfo, savePaymentMethod: Boolean): Boolean

    /** The contract's view of a payment option: the option and its id. */
    interface ContractInfo {
        fun paymentOption(): PaymentOptionRef
    }

    interface PaymentOptionRef {
        val id: Int
    }
}
