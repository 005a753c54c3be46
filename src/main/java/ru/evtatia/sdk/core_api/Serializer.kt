package ru.evtatia.sdk.core_api

import com.fasterxml.jackson.databind.ObjectMapper

/** The services' JSON (de)serializer: Jackson's object mapper (its settings are lost; Jackson's defaults). */
object Serializer {
    @JvmField
    val jacksonObjectMapper: ObjectMapper = ObjectMapper()
}
