/*
 * Turns failures into user notices, sends error and success notices into a channel, and looks up
 * keyed ViewModels in Compose. A too-frequent-resend feature error goes to the wait-sheet callback
 * with its next resend time. Every other failure is mapped to text through ResourceMapper and sent
 * as an error notice. Each send suspends until the channel accepts the item.
 */
package ru.evtatia.sdk.auth.utils

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

import java.util.Date

import org.threeten.bp.OffsetDateTime

import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem

import ru.evtatia.sdk.auth.api.model.ErrorTooFrequentlyResend
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.model.FeatureFailure
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheetData

internal suspend fun handleFailure(
    notices: Channel<NoticeItem>,
    failure: Failure,
    resourceMapper: ResourceMapper,
    showWaitConfirmationBottomSheet: (Date?) -> Unit
) {
    // Non-feature failures and feature errors other than the resend limit take the same
    // mapped-error path.
    if (failure is FeatureFailure) {
        when (val error = failure.error) {
            is ErrorTooFrequentlyResend -> {
                // The next resend time may be null and is passed on unchanged.
                showWaitConfirmationBottomSheet(error.nextResendFrom)
            }

            else -> {
                noticeError(notices, resourceMapper.map(failure))
            }
        }
    } else {
        noticeError(notices, resourceMapper.map(failure))
    }
}

/** The same, as the controllers call it on their notices' channel; the wait sheet gets the failure's time (now without one). */
@JvmName("handleFailureOn")
internal suspend fun Channel<NoticeItem>.handleFailure(
    failure: Failure,
    resourceMapper: ResourceMapper,
    showWaitConfirmationBottomSheet: (OffsetDateTime) -> Unit
) = handleFailure(this, failure, resourceMapper) { showWaitConfirmationBottomSheet(WaitConfirmationBottomSheetData(it).estimation) }

internal suspend fun noticeError(
    notices: Channel<NoticeItem>,
    message: String,
) {
    notices.send(NoticeItem.error(message))
}

/** The same, as the controllers call it on their notices' channel. */
@JvmName("noticeErrorOn")
internal suspend fun Channel<NoticeItem>.noticeError(message: String) = noticeError(this, message)

internal suspend fun noticeSuccess(
    notices: Channel<NoticeItem>,
    message: String,
) {
    notices.send(NoticeItem.success(message))
}

/**
 * Gets the ViewModel of class T stored under key in the owner's store, so two different keys give
 * two separate instances. The factory lambda runs on every call, but the provider uses the factory
 * only when no instance exists yet. The owner defaults to the composition's local store owner, and
 * checkNotNull throws IllegalStateException when none is present.
 */
@Composable
internal inline fun <reified T : ViewModel> viewModel(
    key: String,
    owner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "CompositionLocal LocalViewModelStoreOwner not present"
    },
    viewModelFactory: () -> ViewModelProvider.Factory,
): T {
    val provider = ViewModelProvider(owner.viewModelStore, viewModelFactory())
    return provider.get(key, T::class.java)
}
