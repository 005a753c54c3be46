package ru.evtatia.sdk.auth.api.model

import java.io.Serializable

/** An access right that an application asks for: its id and the lines that describe it. */
@kotlinx.serialization.Serializable
data class Scope(val title: List<String>, val id: String) : Serializable {
    val titles: List<String> get() = title
}

/** The application that asks for access, with its title and the rights it asks for. */
@kotlinx.serialization.Serializable
data class ApplicationInfo(val title: String, val scopes: List<Scope>) : Serializable
