package ru.evtatia.sdk.kassa.payments.contract

/** A contract info that knows whether its option is the selected one. */
interface ExtendedContractInfo : ContractBusinessLogic.ContractInfo {
    val isSelected: Boolean
}
