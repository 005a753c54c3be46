/*
 * Shows a static information screen about identification: a top bar with a back arrow and an empty
 * title, a scrollable title and body text, and a close button below them. The back arrow and the
 * close button both call the same onBack callback, so the screen keeps no state of its own and
 * leaves navigation to the caller. Spacing, fonts and the body color all come from the AppTheme2
 * theme object.
 */
package ru.evtatia.sdk.auth.identification.info.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.acceptTerms.presentation.ComposeColors
import ru.evtatia.sdk.auth.acceptTerms.presentation.ContentColorProvider
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.views.buttons.ActionButton
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar

@Composable
fun IdentificationInfoScreen(
    onBack: () -> Unit
) {
    val theme = AppTheme2
    // safeDrawingPadding keeps the whole scaffold, top bar included, clear of system bars and
    // cutouts. The background comes from the content color provider rather than from the theme.
    Scaffold(
        modifier = Modifier
            .safeDrawingPadding(),
        topBar = {
            TopBar(
                title = "",
                onBack = onBack,
            )
        }, backgroundColor = ru.evtatia.sdk.auth.acceptTerms.presentation.ContentColorProvider()
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives this column only the height left after the button, so long text
            // scrolls inside it while the button stays at the bottom. Without the weight, the text
            // could take all the height and squeeze the button out.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier.padding(
                        horizontal = theme.spaces.m
                    ),
                    text = stringResource(
                        R.string.auth_identification_info_title
                    ),
                    style = theme.typography.title
                )
                // Only the body gets the larger x3 top gap and the accent color, while the title
                // keeps the colour of the theme's title style.
                Text(
                    modifier = Modifier.padding(
                        start = theme.spaces.m,
                        end = theme.spaces.m,
                        top = theme.spaces.x3,
                    ),
                    text = stringResource(
                        R.string.auth_identification_info_text
                    ),
                    style = theme.typography.m.copy(
                        color = ComposeColors.ContentAccentPrimary(theme)
                    )
                )
            }
            ActionButton(
                text = stringResource(
                    R.string.auth_identification_info_close_button_action
                ),
                modifier = Modifier
                    .padding(
                        start = theme.spaces.m,
                        top = theme.spaces.l,
                        end = theme.spaces.m,
                        bottom = theme.spaces.m,
                    )
                    .fillMaxWidth(),
                onClick = onBack
            )
        }
    }
}
