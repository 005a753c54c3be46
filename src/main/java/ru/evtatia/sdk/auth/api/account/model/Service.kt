package ru.evtatia.sdk.auth.api.account.model

import java.io.Serializable

/** What kind of service an account is used in. */
enum class ServiceType { WALLET }

/** A service that an account is used in, with its title and logo, as the account list shows it. */
@kotlinx.serialization.Serializable
data class Service(val type: ServiceType, val title: String, val logoUrl: String) : Serializable
