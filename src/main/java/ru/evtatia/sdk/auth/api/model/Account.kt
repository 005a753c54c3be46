package ru.evtatia.sdk.auth.api.model

import java.io.Serializable
import ru.evtatia.sdk.auth.api.account.model.Service

/** An account that the user may sign in with: its id, title (login), avatar and the services it is used in. */
@kotlinx.serialization.Serializable
data class Account(
    val uid: String,
    val title: String,
    val logoUrl: String?,
    val migrationRequired: Boolean?,
    val services: List<Service>,
) : Serializable
