package ru.evtatia.sdk.two_fa.entryPoint.impl

/** What the two-factor entry step is given by its host: the interactor that loads the process's confirmations. */
class EntryPointState(@JvmField val interactor: EntryPointInteractor)
