/*
 * Shows a one-button reset-process dialog whose title and button label are fixed string resources,
 * with the body text taken from ResourceMapper for the given process type. Both callbacks are
 * passed straight through to OneAnswerDialog.
 */
package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.views.dialogs.OneAnswerDialog

@Composable
fun ExpireDialog(
    resourceMapper: ResourceMapper,
    processType: ProcessType,
    onPositiveClick: () -> Unit,
    onDismissRequest: () -> Unit
) {
    OneAnswerDialog(
        title = stringResource(id = R.string.auth_reset_process_dialog_title),
        body = resourceMapper.resetProcessDialog(processType),
        positiveButtonText = stringResource(
            id = R.string.auth_reset_process_dialog_action
        ),
        positiveAction = onPositiveClick,
        onDismissRequest = onDismissRequest,
    )
}
