// The account screen's widgets (AppHelpers.AccountScreen: its labelled fields, birthdate dialog, gender chips and
// avatar), written once as plain Compose; AccountComposeCalls hands them the composer.
package unnamed

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import fenbenor.me.R
import java.io.File
import java.util.Date

/** A field under the string [titleRes]; edits go into [value] (a String?), cut at [maxLength] when it is set.
 *  [modifier] goes on the whole field, so a read-only field passes its clicks and key events to it. */
@Composable
fun AccountLabeledField(
    modifier: Modifier, titleRes: Int, placeholder: String?, value: MutableState<Any?>, minHeight: Int, maxLines: Int,
    minLines: Int, readOnly: Boolean, isError: Boolean, password: Boolean, maxLength: Int, onAction: (() -> Any?)?,
) {
    // The caller's modifier wraps the whole column, title included, so a clickable or key handler
    // passed in covers the label as well as the text box.
    Column(modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Text(stringResource(titleRes), Modifier.padding(bottom = 4.dp))
        // An edit that would make the text longer than maxLength is dropped whole, not cut: with
        // maxLength 20, pasting 30 characters leaves the old text. A maxLength of 0 or less means
        // no limit. A null value shows as empty text. The field is single-line only when minHeight
        // and maxLines are both 0. A maxLines of 0 allows any number of lines, and minLines below
        // 1 is raised to 1.
        OutlinedTextField(
            value = value.value as String? ?: "",
            onValueChange = { if (maxLength <= 0 || it.length <= maxLength) value.value = it },
            modifier = Modifier.fillMaxWidth().heightIn(min = minHeight.dp),
            enabled = !readOnly,
            readOnly = readOnly,
            placeholder = placeholder?.let { { Text(it) } },
            isError = isError,
            visualTransformation = if (password) PasswordVisualTransformation() else VisualTransformation.None,
            keyboardActions = KeyboardActions { onAction?.invoke() },
            singleLine = minHeight == 0 && maxLines == 0,
            maxLines = if (maxLines > 0) maxLines else Int.MAX_VALUE,
            minLines = maxOf(minLines, 1),
        )
    }
}

/** The birthdate picker: confirming stores the picked day in [date], hides the dialog and calls [onPicked]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountDatePickerDialog(date: MutableState<Any?>, visible: MutableState<Any?>, onPicked: () -> Any?) {
    // The initial selection is read only when the state is first remembered, so later changes to
    // date do not move the picker. A null date opens with no day selected.
    val state = rememberDatePickerState(initialSelectedDateMillis = (date.value as Date?)?.time)
    // Dismissing or cancelling hides the dialog and leaves date alone without calling onPicked.
    // Confirming with no day selected still hides the dialog and calls onPicked, but keeps the old
    // date.
    DatePickerDialog(
        onDismissRequest = { visible.value = false },
        confirmButton = {
            TextButton(onClick = {
                state.selectedDateMillis?.let { date.value = Date(it) }
                visible.value = false
                onPicked()
            }) { Text(stringResource(android.R.string.ok)) }
        },
        dismissButton = { TextButton(onClick = { visible.value = false }) { Text(stringResource(android.R.string.cancel)) } },
    ) { DatePicker(state) }
}

/** One chip per [Gender]; the selected one is checked, and a tap selects it in [gender]. */
@Composable
fun AccountGenderSelector(gender: MutableState<Any?>) {
    // The chips sit in one full-width row with 8 dp between them.
    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Chips follow the declaration order of Gender's entries.
        for (option in Gender.entries) {
            // Selection is plain equality with the stored value, so a null or non-Gender value
            // leaves every chip unchecked.
            val selected = gender.value == option
            // FEMALE gets the female label and every other entry the male one. The check icon
            // appears only on the selected chip and takes the selected text colour.
            FilterChip(
                selected = selected,
                onClick = { gender.value = option },
                label = { Text(stringResource(if (option == Gender.FEMALE) R.string.account_gender_female else R.string.account_gender_male)) },
                leadingIcon = if (selected) { { Icon(painterResource(R.drawable.ic_check_24px), null) } } else null,
                colors = FilterChipDefaults.filterChipColors(
                    containerColor = colorResource(R.color.account_gender_chip_bg_color),
                    labelColor = colorResource(R.color.account_gender_chip_text_color),
                    selectedContainerColor = colorResource(R.color.account_gender_chip_selected_bg_color),
                    selectedLabelColor = colorResource(R.color.account_gender_chip_selected_text_color),
                    selectedLeadingIconColor = colorResource(R.color.account_gender_chip_selected_text_color),
                ),
            )
        }
    }
}

/** The round avatar of [sizeDp]: [picture], else the saved "temp_user_pic.jpg", else a person icon of [iconDp].
 *  A tap calls [onClick] and opens the image picker; a picked image's Uri goes to [onPicked]. */
@Composable
fun AccountProfileAvatar(
    modifier: Modifier, picture: Any?, sizeDp: Int, iconDp: Int, borderDp: Int, disabled: Boolean,
    onClick: () -> Any?, onPicked: (Any?) -> Any?,
) {
    // GetContent hands back null when the user leaves the picker without choosing, and then
    // onPicked is not called.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri -> if (uri != null) onPicked(uri) }
    // The file's existence is checked on each recomposition, so a picture saved later appears on
    // the next one.
    val saved = File(LocalContext.current.filesDir, "temp_user_pic.jpg")
    // An explicit picture always wins over the saved file. The file is used only when picture is
    // null and the file exists, and otherwise model stays null.
    val model = picture ?: saved.takeIf { it.exists() }
    // When disabled, a tap does nothing at all. Otherwise onClick runs first and then the picker
    // opens, limited to image MIME types.
    Box(
        modifier.size(sizeDp.dp).clip(CircleShape).border(BorderStroke(borderDp.dp, Color.White), CircleShape)
            .clickable(enabled = !disabled) { onClick(); launcher.launch("image/*") },
        contentAlignment = Alignment.Center,
    ) {
        // The model is either the caller's picture, in any form the image loader accepts, or the
        // saved File.
        if (model != null) {
            // Crop scaling fills the whole circle, trimming whatever overflows.
            AsyncImage(model, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        } else {
            // The fallback icon uses iconDp, so it can be smaller than the sizeDp circle around
            // it.
            Icon(Icons.Filled.Person, null, Modifier.size(iconDp.dp))
        }
    }
}
