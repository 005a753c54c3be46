/*
 * Renders a Compose screen for an ErrorOauthAccountNotConnected, offering an enrollment button and
 * a login button. The class receives its data and callbacks in its constructor, and its invoke
 * composable lays out a scrolling content column above two buttons that stay fixed in place. The
 * provider in the error selects both the display name, through serviceNameMapper, and a logo. Each
 * text uses the RemoteConfig value when it is present and falls back to a string resource
 * otherwise. ActionButtonsState drives the progress and enabled state of both buttons, and a click
 * only calls the supplied lambda.
 */
package ru.evtatia.sdk.auth.oauth.notFound.presentation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.api.model.ErrorOauthAccountNotConnected
import ru.evtatia.sdk.auth.utils.AuthErrorMessages
import ru.evtatia.sdk.guiCompose.views.icons.IconShapeType

/**
 * The class keeps no state of its own, so showing changed button progress or a different error
 * needs a new instance. A null remoteConfig means every text comes from resources.
 */
internal class OauthNotFoundScreen(
    val remoteConfig: RemoteConfig?,
    val actionButtons: ActionButtonsState,
    val onEnrollmentClick: () -> Unit,
    val onLoginClick: () -> Unit,
    val serviceNameMapper: AuthErrorMessages,
    val error: ErrorOauthAccountNotConnected,
) {

    @Composable
    fun invoke(paddingValues: PaddingValues) {
        StyledColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // weight(1f) gives this column all the height left after the two buttons.
            // verticalScroll lets long text scroll here instead of pushing the buttons off the
            // screen.
            StyledColumn(
                modifier = Modifier
                    .weight(1f, fill = true)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                val service = error.service
                val serviceName = serviceNameMapper.getName(service)
                // Only SBER, VK and ESIA have a logo. Any other provider gives null, which skips
                // the image block below, while the texts still use serviceName.
                val logoRes = when (error.service) {
                    OauthServiceProvider.SBER -> R.drawable.ic_sber_logo
                    OauthServiceProvider.VK -> R.drawable.ic_vk_logo
                    OauthServiceProvider.ESIA -> R.drawable.ic_esia_logo
                    else -> null
                }
                // A non-null remoteConfig.oauthNotFoundTitle is shown as it is, with no
                // serviceName inserted. Otherwise the resource is formatted with serviceName.
                StyledText(
                    modifier = Modifier.padding(horizontal = AuthTheme.dimensions.mediumLarge),
                    text = remoteConfig?.oauthNotFoundTitle
                        ?: stringResource(R.string.auth_oauth_not_found_title, serviceName),
                    style = AuthTheme.typography.headlineStrong,
                )
                if (logoRes != null) {
                    // The subtitle prefers the phone, then the email, and is empty when both are
                    // null.
                    PlaceholderImage(
                        modifier = Modifier.padding(top = AuthTheme.dimensions.mediumLarge),
                        title = serviceName,
                        subtitle = error.phone ?: error.email ?: "",
                        placeholder = painterResource(logoRes),
                        type = IconShapeType.CIRCLE
                    )
                }
                // The body text follows the same override-then-resource rule as the title and is
                // tinted with the secondary neutral color.
                StyledText(
                    modifier = Modifier
                        .padding(
                            start = AuthTheme.dimensions.mediumLarge,
                            top = AuthTheme.dimensions.mediumLarge,
                            end = AuthTheme.dimensions.mediumLarge
                        ),
                    text = remoteConfig?.oauthNotFoundText
                        ?: stringResource(R.string.auth_oauth_not_found_subtitle, serviceName),
                    style = AuthTheme.typography.body.copy(
                        color = AuthTheme.colors.foregroundNeutralSecondary
                    )
                )
            }
            // Each button is disabled while the other one is in progress.
            StyledOutlinedButton(
                modifier = Modifier
                    .padding(
                        start = AuthTheme.dimensions.mediumLarge,
                        end = AuthTheme.dimensions.mediumLarge,
                        bottom = AuthTheme.dimensions.mediumLarge
                    )
                    .fillMaxWidth(),
                text = remoteConfig?.oauthNotFoundEnrollmentTitle
                    ?: stringResource(R.string.auth_oauth_not_found_action_text),
                progress = actionButtons.progressEnroll,
                active = !actionButtons.progressLogin,
                onClick = onEnrollmentClick
            )
            // When progressEnroll is true, this button is inactive and the outlined button shows
            // progress. If both flags are true, both buttons are disabled.
            StyledRegularButton(
                modifier = Modifier
                    .padding(
                        start = AuthTheme.dimensions.mediumLarge,
                        end = AuthTheme.dimensions.mediumLarge,
                        bottom = AuthTheme.dimensions.mediumLarge
                    )
                    .fillMaxWidth(),
                text = remoteConfig?.oauthNotFoundLoginTitle
                    ?: stringResource(R.string.auth_oauth_not_found_secondary_action_text),
                progress = actionButtons.progressLogin,
                active = !actionButtons.progressEnroll,
                onClick = onLoginClick
            )
        }
    }
}
