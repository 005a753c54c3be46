package ru.evtatia.sdk.auth.transferData

/**
 * The sign-in part's store of the data handed over to the payment user's sign-in (TransferDataHolder holds it).
 * Its members are not in the tree; nothing implements it.
 */
interface TransferDataRepository
