/*
 * Renders IdentificationInfoScreen in the IDE preview, passing an empty lambda as its only
 * argument.
 */
package ru.evtatia.sdk.auth.identification.info.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

/**
 * Preview for identification info screen
 * */
@Composable
@Preview
private fun IdentificationInfoScreenPreview() {
    IdentificationInfoScreen({})
}
