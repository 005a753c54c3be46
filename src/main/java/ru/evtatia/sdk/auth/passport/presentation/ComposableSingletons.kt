/*
 * Hands the avatar content lambda a receiver scope to PassportProfileLambda.
 */
package ru.evtatia.sdk.auth.passport.presentation

import androidx.compose.runtime.Composable
import coil.compose.SubcomposeAsyncImageScope

internal val lambda1: @Composable SubcomposeAsyncImageScope.() -> Unit =
    { PassportProfileLambda(this) }
