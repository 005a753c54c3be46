package ru.evtatia.sdk.kassa.payments.userAuth

/** The result that AuthSuspendLambda's bodies give; what it stands for in the user sign-in is not in the tree. */
object DefaultAuthResult
