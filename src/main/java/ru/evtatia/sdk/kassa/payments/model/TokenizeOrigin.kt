package ru.evtatia.sdk.kassa.payments.model

/** Where tokenizing was started from (the tree names only the contract screen). */
enum class TokenizeOrigin {
    CONTRACT,
}
