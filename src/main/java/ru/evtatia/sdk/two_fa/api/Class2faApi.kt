package ru.evtatia.sdk.two_fa.api

/**
 * The two-factor service's Retrofit API (create2faApi makes it). Its request methods, their request bodies and the
 * ApiResponse they answer with are lost, so it declares none here; the steps run on AuthenticatorServiceStandIn.
 */
interface Class2faApi
