/*
 * Describes a service by its ApiOrigin type, display title and logo URL, with all three fields
 * required.
 */
package ru.evtatia.sdk.auth.api.registrationV2.api.model

import unnamed.JsonName

data class Service(
    @JsonName("type")
    val type: ApiOrigin,
    @JsonName("title")
    val title: String,
    @JsonName("logoUrl")
    val logoUrl: String
)
