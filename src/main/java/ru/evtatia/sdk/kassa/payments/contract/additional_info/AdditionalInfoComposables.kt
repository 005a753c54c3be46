@file:JvmName("AdditionalInfoComposables")

package ru.evtatia.sdk.kassa.payments.contract.additional_info

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import unnamed.SectionModel

/** The additional-info screen's main section: its heading over its text. */
@Composable
fun PrimarySection(model: SectionModel) {
    Column {
        Text(model.title, style = MaterialTheme.typography.titleMedium)
        Text(model.text, style = MaterialTheme.typography.bodyMedium)
    }
}

/** A further section, in the smaller type. */
@Composable
fun SecondarySection(model: SectionModel) {
    Column {
        Text(model.title, style = MaterialTheme.typography.labelLarge)
        Text(model.text, style = MaterialTheme.typography.bodySmall)
    }
}

/** The screen's title, with a button that runs onAction (the screen's close). */
@Composable
fun AdditionalInfoContent(title: String, onAction: () -> Unit) {
    Column {
        Text(title, style = MaterialTheme.typography.titleLarge)
        TextButton(onClick = onAction) { Text(stringResource(android.R.string.ok)) }
    }
}
