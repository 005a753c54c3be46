package ru.evtatia.sdk.auth.auxToken.impl

/** The aux token screen's server calls; they are not in the tree and nothing implements it. */
interface AuxTokenInteractor
