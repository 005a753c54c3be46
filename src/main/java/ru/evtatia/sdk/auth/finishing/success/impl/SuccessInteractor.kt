package ru.evtatia.sdk.auth.finishing.success.impl

/** The sign-in's finishing screen's server calls (not in the tree): the sign-in service's stand-in stands for them. */
interface SuccessInteractor
