// The identification info screen as the sign-in's nav host shows it: back leaves it through the router.
package ru.evtatia.sdk.auth.router.auth

import androidx.compose.runtime.Composable
import ru.evtatia.sdk.auth.identification.info.presentation.IdentificationInfoScreen

@Composable
internal fun IdentificationInfoDestination(navigationAction: NavigationActions) {
    IdentificationInfoScreen(onBack = navigationAction::back)
}
