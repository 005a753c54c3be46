package ru.evtatia.sdk.kassa.payments.navigation

/** What the card unbinding screen hands back to the payment screen (through the fragment result): the card's name. */
data class UnbindCardResult(val name: String) : java.io.Serializable
