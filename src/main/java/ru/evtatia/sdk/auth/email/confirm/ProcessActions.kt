package ru.evtatia.sdk.auth.email.confirm

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.ProcessType

/**
 * The e-mail confirmation action that carries the route's process type, which EmailConfirmProcessTypeSender hands the
 * screen's store once when the screen starts (the controller's SendAnalyticsForScreen, in the shrunk action form).
 */
data class ProcessTypeAction(@JvmField val processType: ProcessType) : ErrorDialogModel()

// The e-mail confirmation actions about the route's process that EmailConfirmRouteAction hands the screen's store (its
// indices 0, 1 and the rest). The controller's other version names them EmailConfirm.Action.Retry(processType,
// processId), Forgot(processType, processId) and CheckExpiration(processType, processId, expireAt); the first two
// carry the same fields, so which of them is ProcessAction and which ProcessRequest is read from the screen's order
// of its callbacks (retry before forgot).

/** Send the code again for the process (Retry). */
data class ProcessAction(@JvmField val processType: ProcessType, @JvmField val processId: String) : ErrorDialogModel()

/** The user forgot the access to the e-mail: go on with the process another way (Forgot). */
data class ProcessRequest(@JvmField val processType: ProcessType, @JvmField val processId: String) : ErrorDialogModel()

/** Check whether the process has expired at [expireAt] (CheckExpiration). */
data class ExpiringProcessRequest(
    @JvmField val processType: ProcessType,
    @JvmField val processId: String,
    @JvmField val expireAt: OffsetDateTime,
) : ErrorDialogModel()
