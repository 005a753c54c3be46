package ru.evtatia.sdk.auth.finishing.failure.impl

/** What the sign-in's failure screen starts from: whether the failure offers technical support (its state's hasSupport). */
class FailureDependencies(@JvmField val failureData: Boolean)
