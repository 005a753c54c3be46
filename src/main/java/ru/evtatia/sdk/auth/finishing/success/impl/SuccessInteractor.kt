package ru.evtatia.sdk.auth.finishing.success.impl

/** The sign-in's finishing screen's server calls; they are not in the tree and nothing implements it. */
interface SuccessInteractor
