package ru.evtatia.sdk.core_api

/** The body of an API's error answer. */
interface ApiErrorBodyResponse
