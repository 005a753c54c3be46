package ru.evtatia.sdk.auth.email.confirm

import ru.evtatia.sdk.auth.api.ProcessType

/**
 * The e-mail confirmation action that carries the route's process type, which EmailConfirmProcessTypeSender hands the
 * screen's store once when the screen starts (the controller's SendAnalyticsForScreen, in the shrunk action form).
 */
data class ProcessTypeAction(@JvmField val processType: ProcessType) : ErrorDialogModel()
