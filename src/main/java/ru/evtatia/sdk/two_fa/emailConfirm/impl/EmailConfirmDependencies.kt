package ru.evtatia.sdk.two_fa.emailConfirm.impl

/** The two-factor e-mail step's dependencies: the interactor that has the service start its session and check codes. */
class EmailConfirmDependencies internal constructor(@JvmField internal val interactor: EmailConfirmInteractor)
